// AndEngine stand-in.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;

import java.io.*;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	private static String sAssetBasePath = "";
	public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	public static TextureRegion createFromAsset(Texture pTexture, Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY) {
		try(DataInputStream in = new DataInputStream(pContext.getAssets().open(sAssetBasePath + pAssetPath))) {
			in.skipBytes(16);
			// This stub reads only the PNG header size and drops the Y position, unlike AndEngine.
			return new TextureRegion(pTexturePositionX, in.readInt(), in.readInt());
		} catch(IOException e) {
			throw new IllegalArgumentException(pAssetPath, e);
		}
	}
}
