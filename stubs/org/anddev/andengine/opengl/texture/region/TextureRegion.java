// AndEngine stand-in.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	private final int mTexturePositionX, mWidth, mHeight;
	/**
	 * No texture or vertical position is held here, unlike AndEngine's region.
	 */
	public TextureRegion(int pTexturePositionX, int pWidth, int pHeight) { mTexturePositionX = pTexturePositionX; mWidth = pWidth; mHeight = pHeight; }
	public int getTexturePositionX() { return mTexturePositionX; }
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
}
