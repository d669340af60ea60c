/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.opengl.vbo;

/** No GL here, so there are no buffers to manage. */
public class VertexBufferObjectManager {
}
