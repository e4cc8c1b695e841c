/*
 * Holds fixed arrays of theme attribute ids for the primary and secondary color families, built
 * once in the static initializer.
 */
package app.colorpicker;

import net.rachel030219.poweramplrc.R;

// Attribute resource id arrays
public final class ColorAttrs {
	public static final int[] primaryAttrIds;
	public static final int[] secondaryAttrIds;

	static {
		primaryAttrIds = new int[]{
					R.attr.primary,
					R.attr.primaryDark,
					R.attr.primaryLight,
					R.attr.primaryVariant,
		};
		secondaryAttrIds = new int[]{
					R.attr.secondary,
					R.attr.secondaryDark,
					R.attr.secondaryLight
		};
	}
}
