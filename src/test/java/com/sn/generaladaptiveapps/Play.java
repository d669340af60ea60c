/*
 * Lets a person drive the game from a terminal. It launches BaseActivity through Device, prints a
 * report of the screen, then reads commands from standard input until the input ends. It prints
 * the report again after each command it acts on. The report gives the scene class, camera size,
 * background colour, saved best score and the sounds played so far, then one line for each text,
 * visible line and dot among the scene's children.
 */
package com.sn.generaladaptiveapps;

import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches BaseActivity as Android's launcher would and prints the screen; then does
 * each line of standard input, "drag X Y", "tap X Y" or "wait MS", and prints the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		Device device = new Device();
		print(device);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			// A blank line gives one empty word and so falls to the skip below.
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("wait")) {
				device.pause(Long.parseLong(words[1]));
			} else if (words.length == 3) {
				float x = Float.parseFloat(words[1]), y = Float.parseFloat(words[2]);
				device.touch(MotionEvent.ACTION_DOWN, x, y);
				// A drag presses and moves there, as Device.dragDotTo does; any other three-word
				// command acts as a tap, a press then a lift.
				device.touch(words[0].equals("drag") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y);
				// Gives the update thread time to take the queued touches before the report.
				device.pause(100);
			} else {
				// Other lines are neither echoed nor followed by a report.
				continue;
			}
			System.out.println("> " + line.trim());
			print(device);
		}
	}

	private static void print(Device device) {
		Scene scene = device.scene();
		Color color = scene.getBackground().getColor();
		String sounds = "";
		for (String sound : new String[] { "music", "dot", "success", "fail" }) {
			// A sound is listed once it has been played at any time since launch, not only during
			// the last command.
			sounds += device.played(sound + ".wav") ? " " + sound : "";
		}
		System.out.printf("%s %dx%d px, background (%.2f, %.2f, %.2f), best %d, sounds played:%s%n",
				scene.getClass().getSimpleName(), BaseActivity.CAMERA_WIDTH, BaseActivity.CAMERA_HEIGHT,
				color.getRed(), color.getGreen(), color.getBlue(),
				PreferenceManager.getDefaultSharedPreferences(device.activity).getInt("currentLevel", 0), sounds);
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChildByIndex(i);
			if (child instanceof Text) {
				System.out.println("  text \"" + ((Text) child).getText().toString().replace("\n", "\\n") + "\"");
			} else if (child instanceof Line && child.isVisible()) {
				Line line = (Line) child;
				System.out.printf("  line (%.0f, %.0f) to (%.0f, %.0f)%n", line.getX(), line.getY(), line.getX2(), line.getY2());
			} else if (child instanceof CustomSpriteFM) {
				GameScene round = (GameScene) scene;
				// Each dot is marked main, tail or free, and only the main one shows its label.
				System.out.printf("  %s dot at (%.0f, %.0f), %.0f px%s%n",
						child == round.theDot ? "main" : device.tail(round).contains(child) ? "tail" : "free",
						child.getX(), child.getY(), child.getWidthScaled(),
						child == round.theDot ? ", label \"" + round.labelText.getText() + "\"" : "");
			}
		}
	}
}
