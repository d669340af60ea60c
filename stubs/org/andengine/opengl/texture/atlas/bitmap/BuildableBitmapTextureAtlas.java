/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

/** Collects the regions made in it and checks on build that they fit; no GL, so load and unload do nothing. */
public class BuildableBitmapTextureAtlas {
	private final int mWidth, mHeight;
	private final List<int[]> mSizes = new ArrayList<int[]>();

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	void addRegion(int pWidth, int pHeight) {
		mSizes.add(new int[] { pWidth, pHeight });
	}

	public void build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder)
			throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		pTextureAtlasBuilder.build(mWidth, mHeight, mSizes.toArray(new int[0][]));
	}

	public void load() {
	}

	public void unload() {
	}
}
