// AndEngine stand-in.
package org.anddev.andengine.engine;

import android.view.*;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

public class Engine implements View.OnTouchListener {
	private final Camera mCamera;
	private Scene mScene;
	public Engine(EngineOptions pEngineOptions) { mCamera = pEngineOptions.getCamera(); }
	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public Engine getTextureManager() { return this; }
	public Engine getFontManager() { return this; }
	/**
	 * Empty in this stub; AndEngine's texture manager queues the texture for loading to the GPU.
	 */
	public void loadTexture(Texture pTexture) { }
	public void loadTextures(Texture... pTextures) { }
	public void loadFonts(Font... pFonts) { }

	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		float x = pMotionEvent.getX(), y = pMotionEvent.getY();
		Scene hud = mCamera.getHUD();
		return hud != null && hud.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent))
				|| mScene.onSceneTouchEvent(new TouchEvent(x, y + mCamera.getMinY(), pMotionEvent));
	}
}
