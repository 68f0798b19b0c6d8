// AndEngine stand-in.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final float mX, mY;
	private final MotionEvent mMotionEvent;
	public TouchEvent(float pX, float pY, MotionEvent pMotionEvent) { mX = pX; mY = pY; mMotionEvent = pMotionEvent; }
	public float getX() { return mX; }
	public float getY() { return mY; }
	public MotionEvent getMotionEvent() { return mMotionEvent; }
	public boolean isActionDown() { return mMotionEvent.getAction() == MotionEvent.ACTION_DOWN; }
	public boolean isActionMove() { return mMotionEvent.getAction() == MotionEvent.ACTION_MOVE; }
	public boolean isActionUp() { return mMotionEvent.getAction() == MotionEvent.ACTION_UP; }
}
