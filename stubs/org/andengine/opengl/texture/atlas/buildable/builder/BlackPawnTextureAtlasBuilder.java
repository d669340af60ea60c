/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.opengl.texture.atlas.buildable.builder;

/** Each region, padded, must fit inside the atlas's border. */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	private final int mMargin;

	public BlackPawnTextureAtlasBuilder(int pBorderSpacing, int pSourceSpacing, int pSourcePadding) {
		mMargin = 2 * (pBorderSpacing + pSourcePadding);
	}

	@Override
	public void build(int pAtlasWidth, int pAtlasHeight, int[][] pSizes) throws TextureAtlasBuilderException {
		for (int[] size : pSizes) {
			if (size[0] + mMargin > pAtlasWidth || size[1] + mMargin > pAtlasHeight) {
				throw new TextureAtlasBuilderException("Could not build: not enough space in the atlas.");
			}
		}
	}
}
