/*
 * Runs one level in which the player drags the candy sprite onto the monster sprite to win, then
 * saves progress and reopens the level menu. Chapter and level come from intent extras read in
 * onCreate. onLoadResources must run before onLoadScene, which builds both sprites from the loaded
 * regions. A drag lasts from a down on the candy to the next up, and a missed drop costs an
 * attempt and puts the candy back.
 */
package com.game.monstercandy;

import android.content.*;
import android.os.Bundle;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.*;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.*;
import org.anddev.andengine.opengl.texture.region.*;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class ParticlyActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener
{
	protected static int CAMERA_WIDTH = 800;
	protected static int CAMERA_HEIGHT = 480;
	
	protected static int CANDY_X = 100;
	protected static int CANDY_Y = 208;

	/**
	 * Must be set before a level is won, because levelComplete updates and saves it.
	 */
	public static Stats sStats;

	private int mChapter;
	private int mLevel;
	/**
	 * Drops by one per missed drop but never below 1, and is stored as the level's result on a
	 * win.
	 */
	private int mAttempts = 3;
	private boolean mDragging;

	private TextureRegion mCandyRegion;
	private TextureRegion mMonsterRegion;

	protected PhysicsWorld mPhysicsWorld;
	private LinkedSprite mCandy;
	private Sprite mMonster;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mChapter = getIntent().getIntExtra("chapter", 1);
		mLevel = getIntent().getIntExtra("level", 1);
	}

	@Override
	public void onBackPressed() {
		Intent newIntent = new Intent(getBaseContext(), LevelMenuScrollerActivity.class);
		newIntent.putExtras(getIntent());
		startActivity(newIntent);
		finish();
	}

	public void onLoadResources() {
		TextureRegionFactory.setAssetBasePath("gfx/");
		// Candy at x 0 and monster at x 128 share this texture, so each image must fit in 128x128.
		Texture texture = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mCandyRegion = TextureRegionFactory.createFromAsset(texture, this, "candy.png", 0, 0);
		mMonsterRegion = TextureRegionFactory.createFromAsset(texture, this, "monster.png", 128, 0);
		mEngine.getTextureManager().loadTexture(texture);
	}

	public Engine onLoadEngine() {
		return WorldMenuScrollerActivity.createEngine();
	}

	public Scene onLoadScene() {
		Scene scene = new Scene(1);
		scene.setOnSceneTouchListener(this);

		// With 800x480, the monster's top-left corner is at (600, 176).
		mMonster = new Sprite(CAMERA_WIDTH - 200, CAMERA_HEIGHT / 2 - 64, mMonsterRegion);
		scene.attachChild(mMonster);

		// The candy's body follows it by a mouse joint to the ground
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 0), false);
		// One definition makes both bodies: first the static ground end of the joint, then, after
		// the type switch, the candy's dynamic body.
		BodyDef bodyDef = new BodyDef();
		MouseJointDef jointDef = new MouseJointDef();
		jointDef.bodyA = mPhysicsWorld.createBody(bodyDef);
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		jointDef.bodyB = mPhysicsWorld.createBody(bodyDef);
		jointDef.maxForce = 1000;

		mCandy = new LinkedSprite(CANDY_X, CANDY_Y, mCandyRegion);
		mCandy.setBody(jointDef.bodyB);
		mCandy.setJoint((MouseJoint) mPhysicsWorld.createJoint(jointDef));
		mCandy.setPosition(CANDY_X, CANDY_Y);
		scene.attachChild(mCandy);
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Always returns true. A move centres the candy on the finger: at (300, 240), a 64x64 region
	 * puts its corner at (268, 208).
	 */
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		if(pSceneTouchEvent.isActionDown()) {
			// A down elsewhere also clears the flag, so later moves are ignored.
			mDragging = mCandy.contains(x, y);
		} else if(mDragging && pSceneTouchEvent.isActionMove()) {
			mCandy.setPosition(x - mCandyRegion.getWidth() / 2, y - mCandyRegion.getHeight() / 2);
		} else if(mDragging && pSceneTouchEvent.isActionUp()) {
			mDragging = false;
			// The finger's point decides the outcome, not the candy's bounds.
			if(mMonster.contains(x, y)) {
				levelComplete();
			} else {
				mAttempts = Math.max(1, mAttempts - 1);
				mCandy.setPosition(CANDY_X, CANDY_Y);
			}
		}
		return true;
	}

	private void levelComplete() {
		// Chapter 1 keys have no suffix, while chapter 2 uses currentLevel_chapter2.
		String preFix = "";
		if(mChapter > 1) preFix = "_chapter" + mChapter;

		SharedPreferences settings = getSharedPreferences("BoxPref", MODE_PRIVATE);
		// Only raises the unlocked level, so replaying an earlier level never lowers it.
		if(mLevel + 1 > settings.getInt("currentLevel" + preFix, 1)) {
			settings.edit().putInt("currentLevel" + preFix, mLevel + 1).commit();
			sStats.setMaxLevel(mLevel + 1);
		}
		sStats.setLevel(mLevel, mAttempts);
		sStats.writeObject(this);
		onBackPressed();
	}
}
