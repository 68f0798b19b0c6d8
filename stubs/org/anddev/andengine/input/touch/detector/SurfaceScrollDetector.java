// AndEngine stand-in.
package org.anddev.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

public class SurfaceScrollDetector extends ScrollDetector {
	private final IScrollDetectorListener mListener;
	private float mLastX, mLastY;
	public SurfaceScrollDetector(IScrollDetectorListener pListener) { mListener = pListener; }

	public void onTouchEvent(TouchEvent pTouchEvent) {
		MotionEvent event = pTouchEvent.getMotionEvent();
		// Every move is reported here, whereas AndEngine's detector waits until the finger passes
		// a minimum trigger distance.
		if(pTouchEvent.isActionMove()) mListener.onScroll(this, pTouchEvent, event.getX() - mLastX, event.getY() - mLastY);
		mLastX = event.getX();
		mLastY = event.getY();
	}
}
