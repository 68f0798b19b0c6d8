/*
 * Shows a scrollable grid of level boxes for one chapter and starts the chosen level. The engine
 * follows the BaseGameActivity order: onLoadEngine, then onLoadResources, then onLoadScene, which
 * builds the HUD back button and the boxes from saved stats and the highest unlocked level. A box
 * touch only records its level in iLevelClicked; onSceneTouchEvent then feeds the same event to
 * the click detector, whose onClick calls loadLevel, and to the scroll detector, which moves the
 * camera vertically. The shared start flag makes sure only one exit or level launch is ever begun.
 */
package com.game.monstercandy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Acts as its own scroll, click and scene-touch listener, so both detectors report back into this
 * activity.
 */
public class LevelMenuScrollerActivity extends BaseGameActivity implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, ClickDetector.IClickDetectorListener
{
	// ===========================================================
	// Constants
	// ===========================================================
	
	protected static int CAMERA_WIDTH = 800;
	protected static int CAMERA_HEIGHT = 480;
	
	protected static int FONT_SIZE = 58;
	
	/**
	 * Column count sets the horizontal step: itemX = 800/5 - 50 = 110, so boxes sit 50 + 110 = 160
	 * px apart.
	 */
	protected static int LEVEL_COLUMNS_PER_SCREEN = 5;
	/**
	 * Row count sets the vertical step: itemY = 480/2 - 50 = 190, so rows sit 25 + 190 = 215 px
	 * apart.
	 */
	protected static int LEVEL_ROWS_PER_SCREEN = 2;
	protected static int LEVEL_PADDING = 50;

	// ===========================================================
	// Fields
	// ===========================================================
	
	private HUD hud;
	private Sprite hud_back;

	/**
	 * Vertical scroll bounds for mCurrentY; mMaxY is set at the end of CreateLevelBoxes.
	 */
	private float mMinY   = 0;
	private float mMaxY   = 0; 
	/**
	 * Total camera offset applied by onScroll, measured from the starting view.
	 */
	private float mCurrentY   = 0;
	
	/**
	 * -1 means the current touch is not on an unlocked box, so loadLevel ignores it.
	 */
	private int iLevelClicked = -1;
	/**
	 * Highest unlocked level; boxes above it show a lock and cannot be chosen.
	 */
	private int mMaxLevelReached = 1;
	private int mChapter = 0;
	private int mLevels = 0;
	
	/**
	 * Boxes in level order, so level n is at index n - 1.
	 */
	private ArrayList<Sprite> itemsprites;

	private Camera mCamera;

	/**
	 * Reused for each atlas in onLoadResources; only the last one stays referenced.
	 */
	private Texture mBitmapTextureAtlas;
	private Texture mDroidFontTexture;
	
	private TextureRegion mParallaxLayerBack;
	private TextureRegion mLevelBoxRegion;
	private TextureRegion mLevelLockRegion;
	
	private TextureRegion mStarDarkRegion;
	private TextureRegion mStarGlowRegion;
	
	private TextureRegion mBackTextureRegion;
	
	private Font mDroidFont;
	
	protected PhysicsWorld mPhysicsWorld;
	private SurfaceScrollDetector mScrollDetector;
	private ClickDetector mClickDetector;

	private Scene mScene;
	
	/**
	 * Set by the first back press or level launch so that later touches are ignored.
	 */
	private boolean start = false;

	final Handler exitHandler = new Handler();
	final Runnable exitRunnable = new Runnable() {
		public void run() {
			
			exit();
			
		}
	};
	
	/**
	 * Returns to the world menu and closes this screen.
	 */
	private void exit() {
		Intent newIntent = new Intent(getBaseContext(), WorldMenuScrollerActivity.class);
		
		startActivity(newIntent);
		finish();
	}
	
	private void createHUD() {
		hud = new HUD();

		// Back button sits in the bottom-right corner with a 5 px margin; as part of the HUD it
		// stays fixed while the camera scrolls.
		hud_back = new Sprite(CAMERA_WIDTH - mBackTextureRegion.getWidth() - 5, CAMERA_HEIGHT - mBackTextureRegion.getHeight() - 5, mBackTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only the first down touch acts, and setting start also blocks any later level
				// launch.
				if(pSceneTouchEvent.isActionDown() && !start) {
					start = true;
					// Touch handling runs on the update thread (see onLoadEngine), so the exit is
					// handed to the UI thread.
					runOnUiThread(new Runnable() {
						  public void run() {
							hud_back.setScale(1.2f);
							exitHandler.post(exitRunnable);
						  }});
					
				}
				
				return true;
			};
		};
		
	     hud.attachChild(hud_back);
	     hud.registerTouchArea(hud_back);
	     mCamera.setHUD(hud);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras(); 
		// A stored value of 0 counts as absent: the intent extras are used next, and chapter 1 is
		// the default when there are none.
		mChapter = (savedInstanceState!=null) ? savedInstanceState.getInt("chapter") : 0;
		if(mChapter == 0) {
			mChapter = (extras!=null) ? extras.getInt("chapter") : 1;
		}
		// With levels left at 0, CreateLevelBoxes still draws box 1, because it breaks only after
		// placing it.
		mLevels = (savedInstanceState!=null) ? savedInstanceState.getInt("levels") : 0;
		if(mLevels == 0) {
			mLevels = (extras!=null) ? extras.getInt("levels") : 0;
		}
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);

		Bundle extras = newIntent.getExtras(); 
		
		// Overwrites both values from the new intent; unlike onCreate, missing extras reset levels
		// to 0.
		mChapter = (extras!=null) ? extras.getInt("chapter") : 1;
		mLevels = (extras!=null) ? extras.getInt("levels") : 0;

	}
	
	@Override
	public void onBackPressed() {
	    
	    Intent newIntent = new Intent(getBaseContext(), WorldMenuScrollerActivity.class);
		
		startActivity(newIntent);
		finish();
	}
	
	public void onLoadResources() {
		// Each atlas is created, filled at fixed pixel offsets and loaded before the field is
		// pointed at the next one.
		TextureRegionFactory.setAssetBasePath("gfx/");
		
		this.mBitmapTextureAtlas = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mParallaxLayerBack = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "levelselect.png", 0, 0);
		
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mLevelBoxRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "level_box.png", 0,0);
		// Lock image shares the atlas with the box, placed at x = 160.
		this.mLevelLockRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "lock.png", 160,0);

		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mStarDarkRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "star_dark.png", 0,0);
		this.mStarGlowRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "star_glow.png", 64,0);

		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "hud_back.png", 0,0);

		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		

		FontFactory.setAssetBasePath("font/");
		this.mDroidFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.mDroidFont = FontFactory.createFromAsset(this.mDroidFontTexture, this, "font.ttf", FONT_SIZE, true, Color.WHITE);
		
		this.mEngine.getTextureManager().loadTextures(this.mDroidFontTexture);
		this.mEngine.getFontManager().loadFonts(this.mDroidFont);
	}

	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		// Touch callbacks run on the update thread, which is why handlers switch to the UI thread
		// before starting activities.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return new Engine(engineOptions);
	}

	public Scene onLoadScene() {
		itemsprites = new ArrayList<Sprite>();
		
		// Scene with two layers.
		this.mScene = new Scene(2);
		
		// Parallax speed 0 makes this a static background image.
		final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 0);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0 ,0,CAMERA_WIDTH, CAMERA_HEIGHT, this.mParallaxLayerBack)));
		this.mScene.setBackground(autoParallaxBackground);

		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mClickDetector = new ClickDetector(this);
		

		this.mScene.setOnSceneTouchListener(this);
		// Binding keeps move and up events going to the touch area that received the down event.
		this.mScene.setTouchAreaBindingEnabled(true);

		createHUD();
		
		CreateLevelBoxes();
		
		return this.mScene;
	}
	
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// The click detector runs first, so onClick sees the level recorded by the box's touch
		// area for this same event.
		this.mClickDetector.onTouchEvent(pSceneTouchEvent);
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		// Cleared after both detectors, so a later tap on empty space cannot reuse an old level.
		iLevelClicked = -1;
		return true;
	}

	
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY) {
		// A step that would leave [mMinY, mMaxY] is dropped whole rather than clamped; dragging
		// down gives a positive distance and moves the camera up.
		if ((mCurrentY-pDistanceY<mMinY) ||(mCurrentY-pDistanceY>mMaxY) ) {
			
		} else {
			mCamera.offsetCenter(0.0f, -pDistanceY);
			mCurrentY -= pDistanceY;
		}
	}

	
	/**
	 * Acts on the level recorded during this touch; loadLevel does nothing for -1.
	 */
	public void onClick(ClickDetector pClickDetector,
			TouchEvent pTouchEvent) {
		
		loadLevel(iLevelClicked);
		
	}
	
	private void CreateLevelBoxes() {
		// For example, 12 levels give 12/5 + 1 = 3 rows (5, 5, 2); 10 levels also give 3, but the
		// loop breaks after level 10.
		int rows = (mLevels / LEVEL_COLUMNS_PER_SCREEN) + 1;
		
		int itemY = CAMERA_HEIGHT / LEVEL_ROWS_PER_SCREEN - LEVEL_PADDING;
		int itemX = CAMERA_WIDTH / LEVEL_COLUMNS_PER_SCREEN - LEVEL_PADDING;
		
		int iLevel = 1;
		
		String preFix = "";
		// Chapter 1 uses no suffix; other chapters get their own stats file and preference key,
		// such as "_chapter2".
		if(mChapter > 1) preFix = "_chapter" + mChapter;
		
		
		// Saved stats are loaded if present, otherwise an empty Stats is used; either way it
		// becomes the static ParticlyActivity.sStats shared with the game screen.
		Stats data = new Stats(this, "stats_data", preFix);
		Stats stats = data.readObject(this);
		if((stats != null)) {
			ParticlyActivity.sStats = stats;
			ParticlyActivity.sStats.setFile("stats_data", preFix);
		} else {
			ParticlyActivity.sStats = new Stats(this, "stats_data", preFix);
		}
		
		
		SharedPreferences settings = this.getSharedPreferences("BoxPref", MODE_PRIVATE);
		// Defaults to 1, so level 1 is always unlocked.
		mMaxLevelReached = settings.getInt("currentLevel" + preFix, 1);
		ParticlyActivity.sStats.setMaxLevel(mMaxLevelReached);
		
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();
	    // Writes back whatever sStats reports after setMaxLevel, so the preference and the stats
	    // agree.
	    prefsPrivateEditor.putInt("currentLevel" + preFix, ParticlyActivity.sStats.getMaxLevel());
	    prefsPrivateEditor.commit();
	    
		// First box is at (15, 20).
		int boxX = 15; // Padding for First
		int boxY = LEVEL_PADDING - 30;
		
		for(int row = 0; row < rows; row++) {
			for(int col = 0; col < LEVEL_COLUMNS_PER_SCREEN; col++) {
				// Final copy captured by the box's touch handler; iLevel keeps changing.
				final int levelToLoad = iLevel;
				
				
				
				Sprite item = new Sprite(boxX, boxY, mLevelBoxRegion) {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						// A locked box records -1, so the click that follows does nothing.
						if(levelToLoad > mMaxLevelReached) {
							iLevelClicked = -1;
						} else {
							iLevelClicked = levelToLoad;
						}
						
						// Returning false lets the event reach onSceneTouchEvent and the click and
						// scroll detectors.
						return false;
					};
				};
				
				mScene.attachChild(item);
				itemsprites.add(item);
				
				// Add Locks
				Sprite locksprite = new Sprite(mLevelBoxRegion.getWidth()/2 + boxX - mLevelLockRegion.getWidth()/2, mLevelBoxRegion.getHeight()/2  + boxY - mLevelLockRegion.getHeight()/2, mLevelLockRegion);
				
				// Lock is centred on its box by offsetting half of each size.
				mScene.attachChild(locksprite);
				
				
				if(iLevel > mMaxLevelReached) {
					locksprite.setVisible(true);
				} else {
					locksprite.setVisible(false);
				}
				
				
				// Null for a level with no saved stats; then no stars are drawn.
				Stats.StatsLevel level = ParticlyActivity.sStats.getLevel(iLevel);
				
				if(level != null) {
					int attempts = level.getAttemps();
					
					Log.i("~~~~~~~~~~~attempts",""+attempts);
					
					// 3 draws three glowing stars, 2 dims the rightmost, and 1 leaves only the
					// leftmost glowing. Stars are right-aligned along the box bottom, 5 px up; any
					// other value draws none.
					if(attempts == 3) {
						// All 3
						Sprite starsprite3 = new Sprite(mLevelBoxRegion.getWidth()  + boxX - mStarGlowRegion.getWidth(), mLevelBoxRegion.getHeight() + boxY - mStarGlowRegion.getHeight() - 5, mStarGlowRegion);
					
						mScene.attachChild(starsprite3);
						
						Sprite starsprite2 = new Sprite(mLevelBoxRegion.getWidth()  + boxX - mStarGlowRegion.getWidth()*2, mLevelBoxRegion.getHeight() + boxY - mStarGlowRegion.getHeight() - 5, mStarGlowRegion);
						
						mScene.attachChild(starsprite2);

						Sprite starsprite1 = new Sprite(mLevelBoxRegion.getWidth()  + boxX - mStarGlowRegion.getWidth()*3, mLevelBoxRegion.getHeight() + boxY - mStarGlowRegion.getHeight() - 5, mStarGlowRegion);
						
						mScene.attachChild(starsprite1);
					} else if(attempts == 2) {
						// Attempts 2
						Sprite starsprite3 = new Sprite(mLevelBoxRegion.getWidth()  + boxX - mStarDarkRegion.getWidth(), mLevelBoxRegion.getHeight() + boxY - mStarDarkRegion.getHeight() - 5, mStarDarkRegion);
					
						mScene.attachChild(starsprite3);
						
						Sprite starsprite2 = new Sprite(mLevelBoxRegion.getWidth()  + boxX - mStarGlowRegion.getWidth()*2, mLevelBoxRegion.getHeight() + boxY - mStarGlowRegion.getHeight() - 5, mStarGlowRegion);
						
						mScene.attachChild(starsprite2);
						
						Sprite starsprite1 = new Sprite(mLevelBoxRegion.getWidth()  + boxX - mStarGlowRegion.getWidth()*3, mLevelBoxRegion.getHeight() + boxY - mStarGlowRegion.getHeight() - 5, mStarGlowRegion);
						
						mScene.attachChild(starsprite1);
					} else if(attempts == 1) {
						// Attempts 1
						Sprite starsprite3 = new Sprite(mLevelBoxRegion.getWidth()  + boxX - mStarDarkRegion.getWidth(), mLevelBoxRegion.getHeight() + boxY - mStarDarkRegion.getHeight() - 5, mStarDarkRegion);
					
						mScene.attachChild(starsprite3);	
						
						Sprite starsprite2 = new Sprite(mLevelBoxRegion.getWidth()  + boxX - mStarDarkRegion.getWidth()*2, mLevelBoxRegion.getHeight() + boxY - mStarDarkRegion.getHeight() - 5, mStarDarkRegion);
						
						mScene.attachChild(starsprite2);
						
						Sprite starsprite1 = new Sprite(mLevelBoxRegion.getWidth()  + boxX - mStarGlowRegion.getWidth()*3, mLevelBoxRegion.getHeight() + boxY - mStarGlowRegion.getHeight() - 5, mStarGlowRegion);
						
						mScene.attachChild(starsprite1);
					}
				}
				
				// Single-digit numbers start further right (48 vs 36) so they sit near the box
				// centre.
				if(iLevel < 10) {
					mScene.attachChild(new Text(boxX + 48, boxY + 35, this.mDroidFont, String.valueOf(iLevel)));
				} else {
					mScene.attachChild(new Text(boxX + 36, boxY + 35, this.mDroidFont, String.valueOf(iLevel)));
				}
				
				// Only the box is touchable; lock, stars and text are not registered.
				mScene.registerTouchArea(item);
				
				iLevel++;
				boxX += LEVEL_PADDING + itemX;
				// Stops right after the last level; the outer check then leaves boxY unchanged for
				// the final row.
				if(iLevel > mLevels) {
					// No more levels
					break;
				}
			}
			
			if(iLevel > mLevels) {
				// No more levels
				break;
			}
			
			// Next row 215 px lower, back to the left edge.
			boxY += LEVEL_PADDING/2 + itemY;
			boxX = 15;
		}
		
		// For 12 levels, boxY ends at 20 + 215 + 215 = 450, so mMaxY = 450 - 480 + 200 = 170. For
		// 5 levels boxY stays 20, mMaxY = -260, and every scroll step is rejected.
		mMaxY = boxY - CAMERA_HEIGHT + 200;
	}
	
	@Override
	public void onLoadComplete() {
		
		
	}
	
	/**
	 * Closes this screen once the level activity has been started.
	 */
	private void reset() {

		finish();
	}
	
	private void loadLevel(final int iLevel) {
        // Ignores touches that were not on an unlocked box, and any launch after the first.
        if(iLevel == -1 || start) {
            return;
        }

        // Enlarges the chosen box as feedback, using the index level - 1.
        itemsprites.get(iLevel-1).setScale(1.2f);
        
        start = true;
        
        // Starts the game with chapter, level count and chosen level as extras, then closes this
        // screen.
        runOnUiThread(new Runnable() {
            public void run() {
                final Intent intent = new Intent(getBaseContext(), ParticlyActivity.class);
                intent.putExtra("chapter",mChapter);
                intent.putExtra("levels",mLevels);
                intent.putExtra("level",iLevel);
                startActivity(intent);
                reset();
                iLevelClicked = -1;
            }
        });
    }

}
