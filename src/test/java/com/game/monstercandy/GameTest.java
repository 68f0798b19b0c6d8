/*
 * Robolectric tests drive the screens by sending MotionEvents to each activity's content view,
 * which the engine turns into scene touches. They then check which activity was started and which
 * sprites are visible. Sprites are told apart by region width and texture x, so the expected
 * counts depend on the sizes of the image assets. levelMenu always opens a chapter with 12 levels.
 */
package com.game.monstercandy;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import com.badlogic.gdx.physics.box2d.*;
import com.badlogic.gdx.utils.Array;
import java.util.stream.IntStream;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setup runs create, start and resume, so the scene is already built when this returns.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static LevelMenuScrollerActivity levelMenu(int chapter) {
		return start(LevelMenuScrollerActivity.class, new Intent().putExtra("chapter", chapter).putExtra("levels", 12));
	}

	/**
	 * Down time is always 0 and only an up gets event time 100, so a down-up pair lasts 100 ms,
	 * within ClickDetector's 200 ms limit; idling the looper afterwards runs posted work before
	 * the next step.
	 */
	private static void touch(Activity activity, int action, float x, float y) {
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, action == ACTION_UP ? 100 : 0, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void drag(Activity activity, float fromX, float toX, float y) {
		touch(activity, ACTION_DOWN, fromX, y);
		touch(activity, ACTION_MOVE, toX, y);
		touch(activity, ACTION_UP, toX, y);
	}

	/**
	 * Fails unless the next started activity has the given class and the source is finishing, then
	 * returns that intent so it can be passed to start.
	 */
	private static Intent started(Activity activity, Class<?> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		return intent;
	}

	/** Visible sprites by region width and texture x; width 0 counts texts. */
	private static long count(BaseGameActivity activity, int width, int textureX) {
		Scene scene = activity.getEngine().getScene();
		return IntStream.range(0, scene.getChildCount()).mapToObj(scene::getChild).filter(child -> {
			TextureRegion region = child instanceof Sprite ? ((Sprite) child).getTextureRegion() : new TextureRegion(0, 0, 0);
			return region.getWidth() == width && region.getTexturePositionX() == textureX && child.isVisible();
		}).count();
	}

	@Test
	public void launcherOpensTheLevelMenuOfAChapter() {
		var world = start(WorldMenuScrollerActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// x 239 falls inside the second box, whose left edge is at 175, so chapter 2 opens.
		drag(world, 239, 239, 240);
		Intent intent = started(world, LevelMenuScrollerActivity.class);
		assertEquals(2, intent.getIntExtra("chapter", 0));
		assertEquals(15, count(start(LevelMenuScrollerActivity.class, intent), 0, 0));
	}

	@Test
	public void levelMenuShowsLocksAndStars() {
		app.getSharedPreferences("BoxPref", Application.MODE_PRIVATE).edit().putInt("currentLevel_chapter2", 3).commit();
		// Stores best attempts of 3 and 2 for levels 1 and 2 under the chapter 2 file name before
		// the menu opens.
		var stats = new Stats(app, "stats_data", "_chapter2");
		stats.setLevel(1, 3);
		stats.setLevel(2, 2);
		stats.writeObject(app);
		var menu = levelMenu(2);
		assertEquals(9, count(menu, 64, 160));
		assertEquals(5, count(menu, 40, 64));
		assertEquals(1, count(menu, 40, 0));
	}

	@Test
	public void levelMenuScrollsWithinItsBounds() {
		var menu = levelMenu(1);
		touch(menu, ACTION_DOWN, 400, 400);
		// The finger moves by -100, -100 and then +250 in y.
		for(float y : new float[] { 300, 200, 450 }) touch(menu, ACTION_MOVE, 400, y);
		assertEquals(100, menu.getEngine().getCamera().getMinY(), 0);
	}

	@Test
	public void tapOnAnUnlockedLevelPlaysIt() {
		var menu = levelMenu(1);
		// A down with no up never completes a click.
		touch(menu, ACTION_DOWN, 79, 84);
		drag(menu, 159, 159, 84);
		drag(menu, 239, 239, 84);
		assertNull(shadowOf(menu).getNextStartedActivity());
		drag(menu, 79, 79, 84);
		assertEquals(1, started(menu, ParticlyActivity.class).getIntExtra("level", 0));
	}

	@Test
	public void backOpensTheWorldMenu() {
		var menu = levelMenu(1);
		drag(menu, 745, 745, 450);
		started(menu, WorldMenuScrollerActivity.class);
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		started(menu, WorldMenuScrollerActivity.class);
	}

	@Test
	public void candyOnTheMonsterFinishesTheLevel() {
		var menu = levelMenu(1);
		drag(menu, 79, 79, 84);
		var level = start(ParticlyActivity.class, started(menu, ParticlyActivity.class));
		// The first drop at x 300 misses the monster, which starts at x 600, so attempts fall to 2
		// and the candy resets; the second drop at 664 lands on the monster.
		drag(level, 132, 300, 240);
		drag(level, 132, 664, 240);
		menu = start(LevelMenuScrollerActivity.class, started(level, LevelMenuScrollerActivity.class));
		assertEquals(10, count(menu, 64, 160));
		assertEquals(2, count(menu, 40, 64));
	}

	@Test
	public void movingTheCandyMovesAndStopsItsBody() {
		var level = start(ParticlyActivity.class, new Intent());
		var bodies = new Array<Body>();
		level.mPhysicsWorld.getBodies(bodies);
		// The candy's body is the only dynamic one, because the joint's ground body is static.
		Body candy = bodies.select(body -> body.getType() == BodyDef.BodyType.DynamicBody).iterator().next();
		candy.setLinearVelocity(5, 5);
		touch(level, ACTION_DOWN, 132, 240);
		touch(level, ACTION_MOVE, 200, 304);
		// The world is never stepped in between, so only the move itself can have placed the body
		// and cleared its velocity.
		assertEquals(304 / 32f, candy.getPosition().y, 1e-4);
		assertEquals(0, candy.getLinearVelocity().len(), 0);
	}

	@Test
	public void statsKeepTheBestAttempts() {
		var stats = new Stats(app, "stats_data", "");
		stats.setLevel(1, 2);
		// A lower count must not replace the stored 2.
		stats.setLevel(1, 1);
		assertEquals(2, stats.getLevel(1).getAttemps());
	}
}
