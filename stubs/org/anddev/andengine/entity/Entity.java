// AndEngine stand-in.
package org.anddev.andengine.entity;

import org.anddev.andengine.input.touch.TouchEvent;

public class Entity {
	protected float mX, mY, mWidth, mHeight;
	private boolean mVisible = true;
	public Entity(float pX, float pY, float pWidth, float pHeight) { mX = pX; mY = pY; mWidth = pWidth; mHeight = pHeight; }
	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	/**
	 * Empty in this stub; AndEngine's setScale changes the drawn size.
	 */
	public void setScale(float pScale) { }
	public boolean contains(float pX, float pY) { return pX >= mX && pY >= mY && pX < mX + mWidth && pY < mY + mHeight; }
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { return false; }
}
