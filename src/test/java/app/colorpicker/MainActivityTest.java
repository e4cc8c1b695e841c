/*
 * Starts MainActivity under Robolectric and follows the picker it opens. The rows match the theme
 * colors, and a pick sets the content view's background. A tap on that view opens a new picker
 * with the pick checked, and the no-color row then clears the background.
 */
package app.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	// The theme's colors for ColorAttrs' primary then secondary ids
	private static final int[] THEME = {
				0xFF1565C0, 0xFF0D47A1, 0xFF90CAF9, 0xFF6A1B9A, 0xFFFF9800, 0xFFBF360C, 0xFFFFF59D};

	@Test
	public void startOpensThePickerOverTheThemeAndAPickBecomesTheBackground() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The extra row is the no-color option, which MainActivity always enables.
		assertEquals(THEME.length + 1, ColorAdapterTest.list(dialog).getAdapter().getItemCount());
		for (int i = 0; i < THEME.length; i++) {
			assertEquals(THEME[i], ColorAdapterTest.circleTint(dialog, i + 1));
			assertEquals(View.GONE, ColorAdapterTest.check(dialog, i + 1).getVisibility());
		}

		// Row 3 holds THEME[2], since palette index i sits at row i+1.
		ColorAdapterTest.row(dialog, 3).performClick();
		assertFalse(dialog.isShowing());
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(THEME[2], ((ColorDrawable) view.getBackground()).getColor());

		view.performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertNotSame(dialog, again);
		// The reopened picker receives the earlier pick as its selection, so row 3 is checked and
		// row 1 is not.
		assertEquals(View.VISIBLE, ColorAdapterTest.check(again, 3).getVisibility());
		assertEquals(View.GONE, ColorAdapterTest.check(again, 1).getVisibility());

		// The no-color row clears the background
		ColorAdapterTest.row(again, 0).performClick();
		assertNull(view.getBackground());
	}
}
