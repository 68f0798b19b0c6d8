// AndEngine stand-in.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.*;
import com.badlogic.gdx.utils.Array;

public class PhysicsWorld {
	private final World mWorld;
	/**
	 * This stub never steps the world, while AndEngine's PhysicsWorld steps it on every update.
	 */
	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) { mWorld = new World(pGravity, pAllowSleep); }
	public Body createBody(BodyDef pBodyDef) { return mWorld.createBody(pBodyDef); }
	public Joint createJoint(JointDef pJointDef) { return mWorld.createJoint(pJointDef); }
	public void getBodies(Array<Body> pBodies) { mWorld.getBodies(pBodies); }
}
