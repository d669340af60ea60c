/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.entity;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.color.Color;

/** Its lists are copy-on-write: an update may change them. */
public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	private float mScale = 1;
	private boolean mVisible = true;
	private int mZIndex;
	private Entity mParent;
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<MoveModifier> mEntityModifiers = new CopyOnWriteArrayList<MoveModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return mWidth * mScale;
	}

	public float getHeightScaled() {
		return mHeight * mScale;
	}

	public float getScaleX() {
		return mScale;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	/** The scale centre only shows when drawn: the position stays where it is set. */
	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	/** The colour only shows when drawn. */
	public void setColor(Color pColor) {
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(Entity pEntity) {
		// AndEngine throws when the entity already has a parent; this stub just takes it over, and
		// the old parent keeps it among its children.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachSelf() {
		Entity parent = mParent;
		if (parent != null) {
			parent.mChildren.remove(this);
			mParent = null;
		}
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(Entity::getZIndex));
	}

	/** Nothing to free here. */
	public void dispose() {
	}

	public void registerEntityModifier(MoveModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/** Update handlers first, then entity modifiers, then the children. */
	public void onUpdate(float pSecondsElapsed) {
		// AndEngine runs entity modifiers before update handlers; this stub runs the handlers
		// first.
		for (IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (MoveModifier modifier : mEntityModifiers) {
			if (modifier.onUpdate(pSecondsElapsed, this)) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (Entity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
