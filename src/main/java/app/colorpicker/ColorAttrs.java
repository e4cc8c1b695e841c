package app.colorpicker;

// Attribute resource id arrays
public final class ColorAttrs {
	public static final int[] primaryAttrIds;
	public static final int[] secondaryAttrIds;

	static {
		// Four primary and three secondary attribute ids, fixed at class load.
		primaryAttrIds = new int[]{
					2130903579,
					2130903584,
					2130903585,
					2130903651,
		};
		secondaryAttrIds = new int[]{
					2130903243,
					2130903244,
					2130903245
		};
	}
}
