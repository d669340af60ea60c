/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.region.ITextureRegion;

/** Makes regions as large as the PNG assets they come from. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(BuildableBitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath) {
		try (DataInputStream in = new DataInputStream(pAssetManager.open(sAssetBasePath + pAssetPath))) {
			in.skipBytes(16); // the PNG signature, then the IHDR chunk's length and type
			final int width = in.readInt();
			final int height = in.readInt();
			pAtlas.addRegion(width, height);
			return new ITextureRegion() {
				public float getWidth() {
					return width;
				}

				public float getHeight() {
					return height;
				}
			};
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + sAssetBasePath + pAssetPath, e);
		}
	}
}
