// AndEngine stand-in.
package org.anddev.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {
	/**
	 * The colour and scroll speed are ignored here, whereas AndEngine's background scrolls its
	 * layers by itself.
	 */
	public AutoParallaxBackground(float pRed, float pGreen, float pBlue, float pParallaxChangePerSecond) { }
}
