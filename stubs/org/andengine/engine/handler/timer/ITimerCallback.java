/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
