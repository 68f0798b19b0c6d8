// AndEngine stand-in.
package org.anddev.andengine.engine.options;

public enum WakeLockOptions { SCREEN_ON }
