// AndEngine stand-in.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class ParallaxBackground {
	public static class ParallaxEntity {
		public ParallaxEntity(float pParallaxFactor, Sprite pSprite) { }
	}

	/**
	 * Nothing is attached here, whereas AndEngine keeps each entity and draws it with the
	 * background.
	 */
	public void attachParallaxEntity(ParallaxEntity pParallaxEntity) { }
}
