/*
 * Plays the game end to end. Each test launches BaseActivity through Device and drives it with
 * touches on its view or, in one test, straight into the scene. It then waits for the engine's
 * update thread with Device.waitFor, which gives up after five seconds. The saved best score and
 * the sound setting come from shared preferences, so tests that need them write them before
 * creating the Device. Results are read from the scene graph, from GameScene's private lists
 * through reflection, from the SoundPool shadow, and from the hits and scores recorded by the
 * Google Play classes.
 */
package com.sn.generaladaptiveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs, played through BaseActivity as Robolectric launches it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private Device device;

	/**
	 * Runs after every test, so each test must assign device first; only the last Device is paused
	 * here.
	 */
	@After
	public void stopEngine() {
		device.controller.pause();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Drags the main dot onto a free dot and waits until that dot is in the tail. */
	private CustomSpriteFM collect() throws InterruptedException {
		GameScene round = device.round();
		// A copy, so removing the tail dots leaves the round's own list untouched.
		List<CustomSpriteFM> free = new ArrayList<>(device.dots(round));
		free.removeAll(device.tail(round));
		CustomSpriteFM dot = free.get(0);
		device.dragDotTo(dot.getX(), dot.getY());
		// The drag only moves the main dot; the update thread does the collecting, hence the wait.
		device.waitFor(() -> device.tail(round).contains(dot));
		return dot;
	}

	/** Collects two dots, the second in passing, and stops: the second tail dot ends the round. */
	private GameScene playRoundOfTwo() throws InterruptedException {
		GameScene round = device.round();
		CustomSpriteFM first = collect();
		// Waits until the round has spawned a second dot after the first collection.
		device.waitFor(() -> device.dots(round).size() > 1);
		CustomSpriteFM second = device.dots(round).get(1);
		device.dragDotTo(second.getX(), second.getY());
		// Reaching the dot starts it on its way into the tail; the drag away begins only once
		// inTransit is set.
		device.waitFor(() -> second.inTransit);
		device.dragDotTo(10, 70);
		// Once both dots are in the tail, the first tail dot sits exactly at the main dot's spot
		// (10, 70).
		device.waitFor(() -> device.tail(round).size() == 2 && first.getX() == 10 && first.getY() == 70);
		device.pause(50);
		// Fifty milliseconds later the round is still flagged neither won nor lost, so the result
		// scene comes after the tail fills.
		assertFalse(round.gamePassed || round.gameFailed);
		device.waitFor(() -> device.scene() instanceof ResultScene);
		return round;
	}

	private String resultText() {
		return ((Text) device.scene().getChildByIndex(0)).getText().toString();
	}

	@Test
	public void launchStartsARound() {
		// The analytics instance is a singleton kept across tests in one process, so earlier hits
		// are cleared before launch.
		GoogleAnalytics.getInstance(null).sentHits.clear();
		device = new Device();
		GameScene round = device.round();
		assertEquals("0", round.labelText.getText().toString());
		assertEquals(BaseActivity.CAMERA_WIDTH / 2f, round.theDot.getX() + round.theDot.getWidthScaled() / 2, .01);
		assertEquals(BaseActivity.CAMERA_HEIGHT / 2f, round.theDot.getY() + round.theDot.getHeightScaled() / 2, .01);
		assertEquals(1, device.dots(round).size());
		// The first hit carries the screen name under "&cd".
		assertEquals("snGameDroid", GoogleAnalytics.getInstance(null).sentHits.get(0).get("&cd"));
		assertTrue(device.played("music.wav"));
	}

	@Test
	public void dragMovesTheMainDot() throws InterruptedException {
		device = new Device();
		CustomSpriteFM dot = device.round().theDot;
		device.touch(MotionEvent.ACTION_DOWN, 100, 300);
		device.touch(MotionEvent.ACTION_MOVE, 100, 300);
		device.waitFor(() -> dot.getX() == 100);
		// The dot's top-left takes the finger's x and the finger's y less a tenth of the camera
		// height: with an 800 px camera, y = 300 - 80 = 220.
		assertEquals(300 - BaseActivity.CAMERA_HEIGHT * .1f, dot.getY(), .01);
	}

	@Test
	public void collectingADotScoresAndSpawnsMore() throws InterruptedException {
		device = new Device();
		GameScene round = device.round();
		CustomSpriteFM dot = collect();
		assertEquals("1", round.labelText.getText().toString());
		assertEquals(round.theDot.getX(), dot.getX(), .01);
		assertTrue(device.played("dot.wav"));
		device.waitFor(() -> device.dots(round).size() == 2);
		// No third dot appears in the 1.5 s after the second, yet one appears within the next five
		// seconds.
		device.pause(1500);
		assertEquals(2, device.dots(round).size());
		device.waitFor(() -> device.dots(round).size() == 3);
		// the one tail dot lying on the main dot is neither collected again nor ends the round
		assertEquals("1", round.labelText.getText().toString());
		assertEquals(1, device.tail(round).size());
		assertEquals(round, device.scene());
	}

	@Test
	public void theTailFollowsJoinedByALine() throws InterruptedException {
		device = new Device();
		GameScene round = device.round();
		CustomSpriteFM dot = collect();
		device.dragDotTo(10, 70);
		device.waitFor(() -> dot.getX() == 10 && dot.getY() == 70);
		// The joining line is the round's first child.
		Line line = (Line) round.getChildByIndex(0);
		device.waitFor(() -> line.isVisible() && line.getY2() == 80);
		// With the dot at (10, 70), the line's second end is expected at (20, 80).
		assertEquals(20, line.getX2(), .01);
	}

	@Test
	public void aNewBestIsSavedAndSubmitted() throws InterruptedException {
		device = new Device();
		// Marks the client connected, so the score is expected to be submitted to the leaderboard.
		device.activity.mGoogleApiClient.setConnected(true);
		Color background = playRoundOfTwo().getBackground().getColor();
		// Two tail dots beat the saved best of 0, so 2 is stored and the green success background
		// is shown.
		assertEquals(2, prefs().getInt("currentLevel", 0));
		assertTrue(background.getGreen() > background.getRed());
		assertTrue(device.played("success.wav"));
		assertFalse(device.played("fail.wav"));
		assertTrue(Games.Leaderboards.submittedScores.contains("LEADERBOARD_ID=2"));
		assertEquals("New best!\nBest: 2", resultText());
	}

	@Test
	public void noNewBestShowsRoundOverAndATapPlaysAgain() throws InterruptedException {
		// A best of 5, written before launch, is out of reach for a round of two.
		prefs().edit().putInt("currentLevel", 5).commit();
		device = new Device();
		GameScene round = playRoundOfTwo();
		Color background = round.getBackground().getColor();
		assertEquals(5, prefs().getInt("currentLevel", 0));
		assertTrue(background.getRed() > background.getGreen());
		assertTrue(device.played("fail.wav"));
		assertFalse(device.played("success.wav"));
		assertEquals("Round over\nBest: 5", resultText());
		// Any press on the result scene starts a fresh round, a new GameScene object.
		device.touch(MotionEvent.ACTION_DOWN, 50, 50);
		device.waitFor(() -> device.scene() instanceof GameScene);
		assertNotSame(round, device.scene());
	}

	@Test
	public void soundOffPlaysNothing() throws InterruptedException {
		// Written before launch; BaseActivity writes "ON" only when the key is missing.
		prefs().edit().putString("sound", "OFF").commit();
		device = new Device();
		playRoundOfTwo();
		assertEquals("OFF", prefs().getString("sound", null));
		for (String sound : new String[] { "music.wav", "dot.wav", "success.wav", "fail.wav" }) {
			assertFalse(sound, device.played(sound));
		}
	}

	@Test
	public void densityChoosesThePicture() {
		String[] qualifiers = { "ldpi", "mdpi", "tvdpi", "hdpi", "xhdpi", "xxhdpi" };
		// Expected pixel width of the dot's picture for each density, in the order of qualifiers.
		int[] widths = { 60, 80, 80, 120, 160, 240 };
		for (int i = 0; i < qualifiers.length; i++) {
			RuntimeEnvironment.setQualifiers(qualifiers[i]);
			device = new Device();
			assertEquals(qualifiers[i], widths[i], device.round().theDot.getWidth(), 0);
			// Each Device is paused here, because @After reaches only the last one.
			device.controller.pause();
		}
	}

	@Test
	public void dragIsHeldOnScreen() {
		device = new Device();
		GameScene round = device.round();
		// Each row is touch x and y, then the expected dot x and y: the first row shows y held at
		// 0, the third a negative x held at 0, and the second both coordinates pulled in from the
		// touch.
		float[][] touchToDot = { { 100, 60, 100, 0 }, { 400, 300, 300, 253 }, { -5, 60, 0, 0 } };
		for (float[] t : touchToDot) {
			// Calling the scene directly skips the engine's queue, so the position can be checked
			// at once.
			round.onSceneTouchEvent(round, new TouchEvent(t[0], t[1], MotionEvent.ACTION_MOVE));
			assertEquals(t[2], round.theDot.getX(), 0);
			assertEquals(t[3], round.theDot.getY(), 0);
		}
	}
}
