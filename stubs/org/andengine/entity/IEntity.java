/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.entity;

public interface IEntity {
	void setPosition(float pX, float pY);
}
