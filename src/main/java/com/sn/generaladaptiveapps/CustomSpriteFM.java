/*
 * Sprite subclass that adds public per-dot state fields; GameScene sets and clears inTransit while
 * a collected dot slides onto the main dot, and the constructor passes everything to Sprite.
 */
package com.sn.generaladaptiveapps;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CustomSpriteFM extends Sprite {
	
	public boolean isNorm = false;
	public boolean isBlank;	
	public boolean inTransit = false;
	public float currentAngle;	
	public int loop;
	
	public CustomSpriteFM(int x, int y,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, pTextureRegion, vertexBufferObjectManager);

	}

}
