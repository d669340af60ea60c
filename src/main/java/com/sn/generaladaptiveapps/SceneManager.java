package com.sn.generaladaptiveapps;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

/** Puts a round or a result scene on the engine, and knows which one is shown. */
public class SceneManager {

	private final Engine engine;
	private volatile Scene currScene;

	public SceneManager(Engine engine) {
		this.engine = engine;
	}

	public Scene getCurrScene() {
		return currScene;
	}

	/** Starts a new round. */
	public void setGameScene() {
		setScene(new GameScene());
	}

	/** The round ended with a new best score. */
	public void setSuccessScene() {
		setScene(new ResultScene("New best!", 0f, .5f, .1f));
	}

	/** The round ended without a new best score. */
	public void setFailScene() {
		setScene(new ResultScene("Round over", .6f, 0f, .15f));
	}

	private void setScene(Scene scene) {
		currScene = scene;
		engine.setScene(scene);
	}
}
