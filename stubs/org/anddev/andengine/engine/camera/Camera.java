// AndEngine stand-in.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

/** Scrolls up and down only. */
public class Camera {
	private float mMinY;
	private HUD mHUD;
	/**
	 * Keeps only pY, while AndEngine's Camera keeps all four bounds.
	 */
	public Camera(float pX, float pY, float pWidth, float pHeight) { mMinY = pY; }
	public float getMinY() { return mMinY; }
	public void offsetCenter(float pX, float pY) { mMinY += pY; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD pHUD) { mHUD = pHUD; }
}
