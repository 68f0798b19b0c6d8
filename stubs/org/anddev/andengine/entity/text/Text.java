// AndEngine stand-in.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Entity {
	/**
	 * This stub gives zero size, while AndEngine sizes Text from its font and string.
	 */
	public Text(float pX, float pY, Font pFont, String pText) { super(pX, pY, 0, 0); }
}
