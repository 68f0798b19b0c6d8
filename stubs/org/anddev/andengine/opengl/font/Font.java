// AndEngine stand-in.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	/**
	 * The typeface is ignored here, whereas AndEngine's font renders its glyphs into a texture.
	 */
	public Font(Typeface pTypeface) { }
}
