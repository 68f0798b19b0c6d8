// AndEngine stand-in.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	public abstract Engine onLoadEngine();
	public abstract void onLoadResources();
	public abstract Scene onLoadScene();
	public abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		// This stub uses a plain View, while AndEngine uses a render surface view that draws the
		// engine.
		View view = new View(this);
		view.setOnTouchListener(mEngine);
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(mEngine.getScene() == null) {
			onLoadResources();
			mEngine.setScene(onLoadScene());
			onLoadComplete();
		}
	}

	public Engine getEngine() { return mEngine; }
}
