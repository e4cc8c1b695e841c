/*
 * Robolectric tests that open a ColorPickerDialog over a fresh activity and inspect the rows
 * ColorAdapter binds: each circle's tint, whether the check shows, which drawable and tint it
 * uses, and what a tap reports. Each call to show builds a new activity and dialog. Every view
 * lookup goes through list, which idles the main looper first so the rows are laid out. The
 * callback writes into the shared picked field, which the tap assertions read.
 */
package app.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import net.rachel030219.poweramplrc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorAdapterTest {
	static final int NAVY = 0xFF000080;
	static final int YELLOW = 0xFFFFEB3B;
	// The theme's dialogPrimaryVariant
	static final int DIALOG_PRIMARY_VARIANT = 0xFF455A64;

	/**
	 * Holds the last color the callback reported and keeps it until the next tap overwrites it, so
	 * the null-callback case resets it first.
	 */
	private Integer picked;

	private ColorPickerDialog show(int[] colors, Integer selectedColor, boolean hasNoColorOption) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ColorPickerDialog dialog = new ColorPickerDialog(activity, colors, selectedColor, hasNoColorOption, color -> {
			picked = color;
			return Unit.INSTANCE;
		});
		dialog.show();
		return dialog;
	}

	static RecyclerView list(Dialog dialog) {
		// Runs pending main-looper work so the RecyclerView has laid out its rows; without it
		// findViewHolderForAdapterPosition can return null.
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog's content frame holds only the RecyclerView that ColorPickerDialog set as its
		// content view.
		return (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	static View row(Dialog dialog, int position) {
		return list(dialog).findViewHolderForAdapterPosition(position).itemView;
	}

	static ImageView check(Dialog dialog, int position) {
		return row(dialog, position).findViewById(R.id.colorSelected);
	}

	static int circleTint(Dialog dialog, int position) {
		// The tests compare this circle's tint with the palette color expected at that position.
		ImageView circle = row(dialog, position).findViewById(R.id.colorSelectedCircle);
		return circle.getImageTintList().getDefaultColor();
	}

	@Test
	public void paletteRowsTintTheirCircleAndCheckOnlyTheSelectedColor() {
		ColorPickerDialog dialog = show(new int[]{NAVY, YELLOW, Color.GREEN}, NAVY, false);
		assertEquals(3, list(dialog).getAdapter().getItemCount());
		assertEquals(NAVY, circleTint(dialog, 0));
		assertEquals(YELLOW, circleTint(dialog, 1));
		assertEquals(Color.GREEN, circleTint(dialog, 2));
		assertEquals(View.VISIBLE, check(dialog, 0).getVisibility());
		// The check's tint follows the row color: white here over navy, and black further down
		// over yellow.
		assertEquals(Color.WHITE, check(dialog, 0).getImageTintList().getDefaultColor());
		assertEquals(View.GONE, check(dialog, 1).getVisibility());
		assertEquals(View.GONE, check(dialog, 2).getVisibility());

		dialog = show(new int[]{NAVY, YELLOW}, YELLOW, false);
		assertEquals(View.GONE, check(dialog, 0).getVisibility());
		assertEquals(View.VISIBLE, check(dialog, 1).getVisibility());
		assertEquals(Color.BLACK, check(dialog, 1).getImageTintList().getDefaultColor());

		dialog = show(new int[]{NAVY, YELLOW}, null, false);
		assertEquals(View.GONE, check(dialog, 0).getVisibility());
		assertEquals(View.GONE, check(dialog, 1).getVisibility());
	}

	@Test
	public void noColorRowComesFirstAndShiftsThePalette() {
		// With the no-color row at position 0, palette index i lands at row i+1, so NAVY is at row
		// 1 and YELLOW at row 2, three rows in all.
		ColorPickerDialog dialog = show(new int[]{NAVY, YELLOW}, -1, true);
		assertEquals(3, list(dialog).getAdapter().getItemCount());
		ColorAdapter.ColorViewHolder holder =
					(ColorAdapter.ColorViewHolder) list(dialog).findViewHolderForAdapterPosition(0);
		assertEquals(View.VISIBLE, check(dialog, 0).getVisibility());
		// Selecting -1 marks row 0 with the holder's check drawable.
		assertSame(holder.check.getValue(), check(dialog, 0).getDrawable());
		// Row 0's circle takes the theme's dialogPrimaryVariant rather than any palette color.
		assertEquals(DIALOG_PRIMARY_VARIANT, circleTint(dialog, 0));
		assertEquals(NAVY, circleTint(dialog, 1));
		assertEquals(YELLOW, circleTint(dialog, 2));
		assertEquals(View.GONE, check(dialog, 1).getVisibility());

		dialog = show(new int[]{NAVY, YELLOW}, NAVY, true);
		holder = (ColorAdapter.ColorViewHolder) list(dialog).findViewHolderForAdapterPosition(0);
		assertEquals(View.VISIBLE, check(dialog, 0).getVisibility());
		// When a palette color is selected instead, row 0 still shows its image but with the
		// noColor drawable, while NAVY's row shows the check.
		assertSame(holder.noColor.getValue(), check(dialog, 0).getDrawable());
		assertEquals(View.VISIBLE, check(dialog, 1).getVisibility());

		// An empty palette still yields the single no-color row.
		dialog = show(new int[0], null, true);
		assertEquals(1, list(dialog).getAdapter().getItemCount());
		assertEquals(View.VISIBLE, check(dialog, 0).getVisibility());
	}

	@Test
	public void aTapReportsTheRowsColorThenClosesTheDialog() {
		ColorPickerDialog dialog = show(new int[]{NAVY, YELLOW}, null, true);
		// Row 2 is YELLOW because the no-color row shifts the palette by one, and the tap both
		// reports the color and dismisses the dialog.
		row(dialog, 2).performClick();
		assertEquals(Integer.valueOf(YELLOW), picked);
		assertFalse(dialog.isShowing());

		dialog = show(new int[]{NAVY, YELLOW}, null, true);
		row(dialog, 0).performClick();
		// The no-color row reports -1.
		assertEquals(Integer.valueOf(-1), picked);

		dialog = show(new int[]{NAVY, YELLOW}, null, false);
		row(dialog, 0).performClick();
		// Without the no-color row, row 0 is the first palette color.
		assertEquals(Integer.valueOf(NAVY), picked);

		picked = null;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With a null callback the tap must still close the dialog, and nothing is reported.
		dialog = new ColorPickerDialog(activity, new int[]{NAVY}, null, false, null);
		dialog.show();
		row(dialog, 0).performClick();
		assertFalse(dialog.isShowing());
		assertNull(picked);
	}
}
