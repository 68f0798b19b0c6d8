/*
 * A sprite that, once given a body and a mouse joint, pulls that physics body along with every
 * position change, keeping sprite and body together.
 */
package com.game.monstercandy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LinkedSprite extends Sprite {

	private Body mBody;
	private MouseJoint mJoint = null;
	
	public LinkedSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);

	}

	@Override
	public void setPosition(float pX, float pY) {
		this.mX = pX;
		this.mY = pY;

		// Without a joint only the sprite moves. With one, the body is moved to the sprite centre
		// and its velocities are cleared, so the simulation does not carry it away from the placed
		// position.
		if (mJoint != null) {
			// Sprite center converted from pixels to meters (32 pixels per meter)
			final Vector2 v = Vector2Pool.obtain((mX + this.mWidth / 2)
					/ 32.0f, (mY
					+ this.mHeight / 2) / 32.0f);
			mJoint.setTarget(v);

			mBody.setTransform(v, 0);

			// Pooled vectors are returned to the pool after use.
			Vector2Pool.recycle(v);

			Vector2 vel = Vector2Pool.obtain(0.0f, 0.0f);
			mBody.setLinearVelocity(vel);
			Vector2Pool.recycle(vel);

			mBody.setAngularVelocity(0.0f);

		}
	}

	public void setBody(Body pBody) {
		mBody = pBody;
	}

	public void setJoint(MouseJoint pJoint) {
		mJoint = pJoint;
	}

}
