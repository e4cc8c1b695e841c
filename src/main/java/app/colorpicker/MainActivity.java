package app.colorpicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import kotlin.Unit;

/**
 * Opens the picker over the theme's colors; the pick becomes the background, and a tap on it
 * opens the picker again.
 */
public final class MainActivity extends Activity {
	private Integer picked;
	private View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new View(this);
		view.setOnClickListener(v -> pick());
		setContentView(view);
		pick();
	}

	private void pick() {
		int primaries = ColorAttrs.primaryAttrIds.length;
		int[] colors = new int[primaries + ColorAttrs.secondaryAttrIds.length];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = Utils.resolveColorAttr(this,
						i < primaries ? ColorAttrs.primaryAttrIds[i] : ColorAttrs.secondaryAttrIds[i - primaries]);
		}
		new ColorPickerDialog(this, colors, picked, true, color -> {
			picked = color;
			// -1 is the no-color row
			if (color == -1) {
				view.setBackground(null);
			} else {
				view.setBackgroundColor(color);
			}
			return Unit.INSTANCE;
		}).show();
	}
}
