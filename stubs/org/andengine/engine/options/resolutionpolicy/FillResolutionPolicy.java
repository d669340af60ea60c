/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.engine.options.resolutionpolicy;

/** The view fills the screen; touches are scaled from the view to the camera. */
public class FillResolutionPolicy {
}
