/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.opengl.font;

/** No GL here, so fonts need no manager. */
public class FontManager {
}
