/*
 * Fits a view tree laid out for one size to another by multiplying padding, fixed sizes and
 * margins by per-axis factors and resizing text to match. Sizes and margins are stored back as
 * ints, so they truncate. Text is sized by measuring a sample string and stepping the size one
 * pixel at a time until its bounds meet the scaled bounds.
 */
package kr.co.sysavan.talkingiap.lib;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

public class ViewScaler {

	/**
	 * Recursively multiplies padding, positive sizes, margins and text size by the scale factors.
	 * The view passed with scaleSelf false is itself left unchanged. All its descendants are
	 * scaled, because children always recurse with true.
	 */
	public static View scaleView(float scaleX, float scaleY, View object,
			boolean scaleSelf) {
		if (object instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) object;
			for (int i = 0; i < group.getChildCount(); i++) {
				View v = group.getChildAt(i);
				if (v != null) {
					scaleView(scaleX, scaleY, v, true);
				}
			}
		}

		if (scaleSelf) {
			object.setPadding((int) (object.getPaddingLeft() * scaleX),
					(int) (object.getPaddingTop() * scaleY),
					(int) (object.getPaddingRight() * scaleX),
					(int) (object.getPaddingBottom() * scaleY));

			LayoutParams params = object.getLayoutParams();
			if (params != null) {
				// Only positive sizes change, so MATCH_PARENT and WRAP_CONTENT, which are negative
				// constants, keep their meaning; 101 × 0.5 truncates to 50.
				if (params.width > 0)
					params.width *= scaleX;
				if (params.height > 0)
					params.height *= scaleY;

				if (params instanceof MarginLayoutParams) {
					MarginLayoutParams marginParams = (MarginLayoutParams) params;
					marginParams.leftMargin *= scaleX;
					marginParams.topMargin *= scaleY;
					marginParams.rightMargin *= scaleX;
					marginParams.bottomMargin *= scaleY;
				}

				if (object instanceof TextView) {
					TextView label = (TextView) object;
					Rect bounds = new Rect();
					// A sample mixing Hangul and Latin letters, measured so the current text
					// bounds can be compared with the scaled target.
					String text = "가나다text";
					label.getPaint().getTextBounds(text, 0, text.length(),
							bounds);

					// Target bounds: a 200 × 30 sample with factors of 1.5 gives 300 × 45.
					int resultWidth = (int) (bounds.width() * scaleX);
					int resultHeight = (int) (bounds.height() * scaleY);

					float size = label.getTextSize();

					// Growing steps up while both measured sides stay below target and keeps the
					// last size where that held. If only one side needs to grow, the loop exits at
					// once and the size is unchanged.
					if (resultWidth > bounds.width()
							|| resultHeight > bounds.height()) {
						while (resultWidth > bounds.width()
								&& resultHeight > bounds.height()) {
							label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									size + 1);
							label.getPaint().getTextBounds(text, 0,
									text.length(), bounds);
							if (resultWidth > bounds.width()
									&& resultHeight > bounds.height()) {
								size = size + 1;
							} else {
								break;
							}
						}
					} else {
						// Shrinking steps down until both sides fit within target and keeps the
						// first size that fits; with a factor of 0.5, 40-pixel text ends near 20
						// pixels.
						while (resultWidth < bounds.width()
								|| resultHeight < bounds.height()) {
							label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
									size - 1);
							label.getPaint().getTextBounds(text, 0,
									text.length(), bounds);
							if (resultWidth >= bounds.width()
									&& resultHeight >= bounds.height()) {
								size = size - 1;
								break;
							} else {
								size = size - 1;
							}
						}
					}
					// The trial sizes set inside the loops are replaced here by the chosen size.
					label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
				}
			}
		}
		return object;
	}

}
