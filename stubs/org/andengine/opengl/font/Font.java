/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/** Measures text with Android's Paint. */
public class Font {
	private final Paint mPaint = new Paint();

	Font(Typeface pTypeface, float pSize) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
	}

	public float getLineHeight() {
		return mPaint.getTextSize();
	}

	public float measureText(String pText) {
		return mPaint.measureText(pText);
	}

	/** No GL here, so there is no texture to load. */
	public void load() {
	}
}
