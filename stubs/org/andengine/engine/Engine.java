/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Its update thread, while started, runs the runnables handed to runOnUpdateThread and then
 * updates the scene with the real seconds elapsed, about 60 times a second. Touches on the view
 * reach the scene on that thread, in camera coordinates.
 */
public class Engine implements View.OnTouchListener {
	private final Camera mCamera;
	private final Queue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
	private volatile Scene mScene;
	private volatile Thread mUpdateThread;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public synchronized void start() {
		if (mUpdateThread != null) {
			return;
		}
		mUpdateThread = new Thread("UpdateThread") {
			@Override
			public void run() {
				long last = System.nanoTime();
				while (mUpdateThread == this) {
					long now = System.nanoTime();
					onUpdate((now - last) / 1e9f);
					last = now;
					try {
						Thread.sleep(16);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		mUpdateThread.setDaemon(true);
		mUpdateThread.start();
	}

	public synchronized void stop() {
		mUpdateThread = null;
	}

	private void onUpdate(float pSecondsElapsed) {
		for (Runnable runnable; (runnable = mUpdateThreadRunnables.poll()) != null;) {
			runnable.run();
		}
		Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		float scaleX = pView.getWidth() > 0 ? mCamera.getWidth() / pView.getWidth() : 1;
		float scaleY = pView.getHeight() > 0 ? mCamera.getHeight() / pView.getHeight() : 1;
		final TouchEvent touchEvent = new TouchEvent(pEvent.getX() * scaleX, pEvent.getY() * scaleY, pEvent.getActionMasked());
		runOnUpdateThread(new Runnable() {
			public void run() {
				Scene scene = mScene;
				if (scene != null) {
					scene.onSceneTouchEvent(touchEvent);
				}
			}
		});
		return true;
	}
}
