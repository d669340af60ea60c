/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.opengl.texture;

/** No GL here, so textures need no manager. */
public class TextureManager {
}
