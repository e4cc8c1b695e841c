package app.colorpicker;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

public final class Utils {
	/**
	 * The color that the context's theme sets for the attribute.
	 */
	public static int resolveColorAttr(Context context, int attr) {
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attr, value, true);
		return value.data;
	}

	/**
	 * Whether the color's luminance is below threshold; bit 1 of mask leaves threshold at its
	 * default, 0.5.
	 */
	public static boolean isDark(int color, double threshold, int mask) {
		if ((mask & 1) != 0) {
			threshold = 0.5;
		}
		return ColorUtils.calculateLuminance(color) < threshold;
	}
}
