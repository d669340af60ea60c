/*
 * Sets up the game activity. At creation it writes "ON" to the "sound" preference when that key is
 * missing and builds a Games API client, which it connects on each start. The engine gets a fixed
 * portrait camera the size of the display in pixels. It then gets a bold white font sized 40 dp
 * and four sounds, each copied from assets/sfx to the cache and loaded into one SoundPool.
 * onCreateScene makes the shared SceneManager, starts a round and returns that round. Other
 * classes reach the activity through getSharedInstance and the static camera size, and play sounds
 * through its play methods.
 */
package com.sn.generaladaptiveapps;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The launcher activity: the camera is the display's size, the label font and the sounds are
 * loaded, and a round starts.
 */
public class BaseActivity extends SimpleBaseGameActivity {

	/**
	 * Set from the display size in pixels by onCreateEngineOptions; they stay 0 until then, and
	 * ResultScene and the tests read them.
	 */
	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;
	/**
	 * Replaced each time onCreateScene runs; ResultScene's tap and the tests switch and read
	 * scenes through it.
	 */
	public static SceneManager sm;
	/**
	 * Assigned in onCreate before super.onCreate, so it is in place for the engine setup callbacks
	 * that follow.
	 */
	private static BaseActivity instance;

	public Font mFontDotLabel;
	public GoogleApiClient mGoogleApiClient;
	SoundPool soundPool;
	/**
	 * Sample ids returned by SoundPool.load, one for each file in assets/sfx.
	 */
	int musicId, successId, failId, dotId;
	/**
	 * Stream of the looping music, kept so stopMusic can stop it.
	 */
	private int musicStreamId;

	public static BaseActivity getSharedInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Only a missing key gets the default, so a saved "OFF" survives a relaunch.
		if (!sp.contains("sound")) {
			sp.edit().putString("sound", "ON").commit();
		}
		mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Games.API).build();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mGoogleApiClient.connect();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		CAMERA_WIDTH = size.x;
		CAMERA_HEIGHT = size.y;
		// With the camera the same size as the display, scene coordinates are screen pixels.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT));
	}

	@Override
	protected void onCreateResources() throws IOException {
		// White on the black dot, half as high as the dot's picture (80 px at 160 dpi).
		mFontDotLabel = FontFactory.create(getFontManager(), getTextureManager(), 256, 256, Typeface.DEFAULT_BOLD,
				40 * getResources().getDisplayMetrics().density, true, Color.WHITE);
		mFontDotLabel.load();

		// Up to four sounds play at once; the looping music holds one of those streams while it
		// plays.
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		musicId = loadSound("music.wav");
		successId = loadSound("success.wav");
		failId = loadSound("fail.wav");
		dotId = loadSound("dot.wav");
	}

	/** SoundPool loads from a file path, so the asset is copied to the cache first. */
	private int loadSound(String name) throws IOException {
		File file = new File(getCacheDir(), name);
		try (InputStream in = getAssets().open("sfx/" + name)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Loading runs in the background; the returned id is what play takes, and 1 is the load
		// priority.
		return soundPool.load(file.getPath(), 1);
	}

	@Override
	protected Scene onCreateScene() {
		sm = new SceneManager(getEngine());
		sm.setGameScene();
		return sm.getCurrScene();
	}

	public void playMusic() {
		// Loop -1 repeats the music until stopMusic; full volume on both sides at normal rate.
		musicStreamId = soundPool.play(musicId, 1, 1, 1, -1, 1);
	}

	public void stopMusic() {
		soundPool.stop(musicStreamId);
	}

	public void playSuccessSound() {
		// Loop 0 plays the effect once.
		soundPool.play(successId, 1, 1, 1, 0, 1);
	}

	public void playFailSound() {
		soundPool.play(failId, 1, 1, 1, 0, 1);
	}

	public void playDotSound() {
		soundPool.play(dotId, 1, 1, 1, 0, 1);
	}
}
