package com.sn.generaladaptiveapps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** BaseActivity launched as Android's launcher would, touched through its content view. */
class Device {
	final ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
	final BaseActivity activity = controller.get();

	Scene scene() {
		return BaseActivity.sm.getCurrScene();
	}

	GameScene round() {
		return (GameScene) scene();
	}

	/** A touch at a point of the screen, in pixels. */
	void touch(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A finger put down and moved so that the main dot's top-left lands on (x, y). */
	void dragDotTo(float x, float y) {
		float fingerY = y + round().height * .1f;
		touch(MotionEvent.ACTION_DOWN, x, fingerY);
		touch(MotionEvent.ACTION_MOVE, x, fingerY);
	}

	/** Lets the engine and the UI thread run for a while. */
	void pause(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
	}

	void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			pause(10);
		}
	}

	boolean played(String sound) {
		return shadowOf(activity.soundPool).wasPathPlayed(new File(activity.getCacheDir(), sound).getPath());
	}

	/** All collectable dots of the round, free or in the tail. */
	List<CustomSpriteFM> dots(GameScene round) {
		return field(round, "allArray");
	}

	List<CustomSpriteFM> tail(GameScene round) {
		return field(round, "dotsInTail");
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
