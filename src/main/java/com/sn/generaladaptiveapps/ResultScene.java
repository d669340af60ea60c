/*
 * Builds a result screen from a heading and a background colour. The text is the heading over the
 * best score saved under "currentLevel", or 0 if none is saved, centred on the camera. A press on
 * the screen starts a new round through the shared SceneManager.
 */
package com.sn.generaladaptiveapps;

import android.preference.PreferenceManager;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;

/** Shown when a round ends: a heading and the best score, centred; a tap starts a new round. */
public class ResultScene extends Scene implements IOnSceneTouchListener {

	public ResultScene(String heading, float red, float green, float blue) {
		BaseActivity activity = BaseActivity.getSharedInstance();
		setBackground(new Background(red, green, blue));
		int best = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).getInt("currentLevel", 0);
		Text text = new Text(0, 0, activity.mFontDotLabel, heading + "\nBest: " + best,
				activity.getVertexBufferObjectManager());
		text.setHorizontalAlign(HorizontalAlign.CENTER);
		// Centring example: a 1080 px wide camera and 300 px wide text give x = (1080 - 300) / 2 =
		// 390.
		text.setPosition((BaseActivity.CAMERA_WIDTH - text.getWidth()) / 2f, (BaseActivity.CAMERA_HEIGHT - text.getHeight()) / 2f);
		attachChild(text);
		setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Only the press acts; moves and the lift of a touch are consumed without effect, since
		// true is always returned.
		if (touchEvent.isActionDown()) {
			BaseActivity.sm.setGameScene();
		}
		return true;
	}
}
