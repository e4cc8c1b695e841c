/*
 * Fills a dialog with a four-column grid RecyclerView whose ColorAdapter receives the palette, the
 * current selection, the no-color flag, the callback and the dialog itself.
 */
package app.colorpicker;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the palette in a grid through ColorAdapter; a pick closes it.
 */
public final class ColorPickerDialog extends Dialog {
	public ColorPickerDialog(Context context, int[] colors, Integer selectedColor, boolean hasNoColorOption,
	                         Function1<? super Integer, Unit> onColorSelected) {
		super(context);
		RecyclerView list = new RecyclerView(getContext());
		list.setLayoutManager(new GridLayoutManager(getContext(), 4));
		// selectedColor may be null, and -1 stands for the no-color row.
		list.setAdapter(new ColorAdapter(this, colors, selectedColor, hasNoColorOption, onColorSelected));
		setContentView(list);
	}
}
