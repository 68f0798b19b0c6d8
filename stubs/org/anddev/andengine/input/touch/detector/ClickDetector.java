// AndEngine stand-in.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ClickDetector {
	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent);
	}

	private final IClickDetectorListener mListener;
	public ClickDetector(IClickDetectorListener pListener) { mListener = pListener; }

	public void onTouchEvent(TouchEvent pTouchEvent) {
		if(pTouchEvent.isActionUp() && pTouchEvent.getMotionEvent().getEventTime() - pTouchEvent.getMotionEvent().getDownTime() <= 200) {
			mListener.onClick(this, pTouchEvent);
		}
	}
}
