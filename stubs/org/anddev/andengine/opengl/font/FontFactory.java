// AndEngine stand-in.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class FontFactory {
	private static String sAssetBasePath = "";
	public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	/**
	 * Size, antialiasing and colour are ignored in this stub; AndEngine renders glyphs with them.
	 */
	public static Font createFromAsset(Texture pTexture, Context pContext, String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
		return new Font(Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath));
	}
}
