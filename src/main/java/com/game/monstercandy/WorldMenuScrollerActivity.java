/*
 * Shows the chapter menu, one numbered box per CHAPTER_LEVELS entry in a row, where a touch on a
 * box opens the level menu for that chapter with its level count. It also supplies createEngine,
 * the 800x480 landscape engine setup that the level screen reuses. Resources must load before the
 * scene, because the box region's height centres the row.
 */
package com.game.monstercandy;

import android.content.Intent;
import android.graphics.Color;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.*;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.*;
import org.anddev.andengine.opengl.texture.*;
import org.anddev.andengine.opengl.texture.region.*;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class WorldMenuScrollerActivity extends BaseGameActivity
{
	protected static int CAMERA_WIDTH = 800;
	protected static int CAMERA_HEIGHT = 480;
	
	protected static int FONT_SIZE = 58;
	
	/**
	 * One entry per chapter giving its level count; the array's length sets how many boxes are
	 * drawn.
	 */
	protected static final int[] CHAPTER_LEVELS = { 15, 15 };

	private TextureRegion mChapterBoxRegion;
	private Font mDroidFont;
	
	public void onLoadResources() {
		TextureRegionFactory.setAssetBasePath("gfx/");
		
		Texture boxTexture = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mChapterBoxRegion = TextureRegionFactory.createFromAsset(boxTexture, this, "level_box.png", 0, 0);

		FontFactory.setAssetBasePath("font/");
		Texture fontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mDroidFont = FontFactory.createFromAsset(fontTexture, this, "font.ttf", FONT_SIZE, true, Color.WHITE);
		mEngine.getTextureManager().loadTextures(boxTexture, fontTexture);
		mEngine.getFontManager().loadFonts(mDroidFont);
	}

	public Engine onLoadEngine() {
		return createEngine();
	}

	// The camera and engine setup of the menus and levels
	static Engine createEngine() {
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT));
		// Touch handlers then run on the engine's update thread instead of the UI thread.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return new Engine(engineOptions);
	}

	public Scene onLoadScene() {
		Scene scene = new Scene(1);

		int boxX = 15;
		// Centres the row vertically; with a 128-high box and a 480 camera height, boxY is 176.
		int boxY = (CAMERA_HEIGHT - mChapterBoxRegion.getHeight()) / 2;
		for(int chapter = 1; chapter <= CHAPTER_LEVELS.length; chapter++) {
			final int chapterToLoad = chapter;
			Sprite item = new Sprite(boxX, boxY, mChapterBoxRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Acts only on the down event and not once finishing, so rapid taps can't open
					// the level menu twice.
					if(pSceneTouchEvent.isActionDown() && !isFinishing()) {
						final Intent intent = new Intent(getBaseContext(), LevelMenuScrollerActivity.class);
						intent.putExtra("chapter", chapterToLoad);
						// Chapters count from 1 while the array counts from 0.
						intent.putExtra("levels", CHAPTER_LEVELS[chapterToLoad - 1]);
						startActivity(intent);
						finish();
					}
					return true;
				};
			};
			scene.attachChild(item);
			scene.attachChild(new Text(boxX + 48, boxY + 35, this.mDroidFont, String.valueOf(chapter)));
			// Only registered areas receive onAreaTouched; attaching the sprite only draws it.
			scene.registerTouchArea(item);
			// Boxes are a fifth of the width apart, at x 15, 175, 335 and so on.
			boxX += CAMERA_WIDTH / 5;
		}
		return scene;
	}
	
	@Override
	public void onLoadComplete() {
	}
}
