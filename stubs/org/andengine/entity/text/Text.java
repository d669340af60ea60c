/* Stand-in for AndEngine (GLES2 API), from its callers here: nothing is drawn. */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/** Sized by its font: as wide as its widest line, a line height for each line. */
public class Text extends Entity {
	private final Font mFont;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		mText = pText;
		String[] lines = pText.toString().split("\n");
		mWidth = 0;
		for (String line : lines) {
			mWidth = Math.max(mWidth, mFont.measureText(line));
		}
		mHeight = lines.length * mFont.getLineHeight();
	}

	/** The lines are aligned only when drawn. */
	public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
	}
}
