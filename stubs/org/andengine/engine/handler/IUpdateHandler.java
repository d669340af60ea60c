/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
