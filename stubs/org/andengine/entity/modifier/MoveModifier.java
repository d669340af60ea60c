/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves an entity in a straight line at an even speed over its duration. */
public class MoveModifier {
	private final float mDuration, mFromX, mToX, mFromY, mToY;
	private float mSecondsElapsed = -1;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		mDuration = pDuration;
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	protected void onModifierStarted(IEntity pItem) {
	}

	protected void onModifierFinished(IEntity pItem) {
	}

	/** Returns true once the move has finished. */
	public boolean onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mSecondsElapsed < 0) {
			mSecondsElapsed = 0;
			onModifierStarted(pItem);
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		float done = mSecondsElapsed / mDuration;
		pItem.setPosition(mFromX + (mToX - mFromX) * done, mFromY + (mToY - mFromY) * done);
		if (mSecondsElapsed < mDuration) {
			return false;
		}
		onModifierFinished(pItem);
		return true;
	}
}
