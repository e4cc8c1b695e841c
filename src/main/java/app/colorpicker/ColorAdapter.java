/*
 * Feeds a RecyclerView with color swatch rows for a picker dialog. onCreateViewHolder inflates
 * color_item into a ColorViewHolder, and the holder registers itself as the row's click listener.
 * Binding and clicking both map an adapter position to an index in colors, shifted down by one
 * when hasNoColorOption reserves position 0 for the no-color row. The swatch equal to
 * selectedColor gets a contrast-tinted check. A click passes the color, or -1 for the no-color
 * row, to onColorSelected and then dismisses dialog.
 */
package app.colorpicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import net.rachel030219.poweramplrc.R;

/**
 * Binds a palette of colors as rows, with an optional leading no-color row; a click reports the
 * color through onColorSelected and then closes dialog.
 */
public final class ColorAdapter extends RecyclerView.Adapter {
	/**
	 * May be null, in which case a click only reports the color and nothing is dismissed.
	 */
	public final ColorPickerDialog dialog;

	/**
	 * Not final; getItemCount and both lookups read its current length and entries each time.
	 */
	public int[] colors;
	/**
	 * Null marks no row, -1 marks the no-color row, and any other value marks every swatch whose
	 * color equals it.
	 */
	public final Integer selectedColor;

	// When set, position 0 is an extra "no color" entry before the colors
	public final boolean hasNoColorOption;

	/**
	 * May be null; clicks then only close dialog.
	 */
	public final Function1<Integer, Unit> onColorSelected;

	/**
	 * Row 0 of a no-color adapter is drawn inline here; every other row goes through bindColor
	 * with its shifted index, e.g. position 3 binds colors[2].
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		if (hasNoColorOption) {
			ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
			if (holder.getAdapterPosition() == 0) {
				// With -1 selected, the no-color row shows the check drawable; otherwise it shows
				// the no-color icon, so the image is visible in both cases.
				if (selectedColor != null && selectedColor == -1) {
					View itemView = colorViewHolder.itemView;
					Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
					ImageView imageView = itemView.findViewById(R.id.colorSelected);
					Intrinsics.checkNotNullExpressionValue(imageView, "itemView.colorSelected");
					imageView.setVisibility(View.VISIBLE);
					View itemView2 = colorViewHolder.itemView;
					Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
					ImageView imageView2 = itemView2.findViewById(R.id.colorSelected);
					imageView2.setImageDrawable(colorViewHolder.check.getValue());
				} else {
					View itemView = colorViewHolder.itemView;
					Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
					ImageView imageView = itemView.findViewById(R.id.colorSelected);
					Intrinsics.checkNotNullExpressionValue(imageView, "itemView.colorSelected");
					imageView.setVisibility(View.VISIBLE);
					View itemView2 = colorViewHolder.itemView;
					Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
					ImageView imageView2 = itemView2.findViewById(R.id.colorSelected);
					imageView2.setImageDrawable(colorViewHolder.noColor.getValue());
				}
				// The circle gets a background drawable and a tint from the theme's
				// dialogPrimaryVariant attribute instead of a swatch color.
				View itemView = colorViewHolder.itemView;
				Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
				ImageView imageView = itemView.findViewById(R.id.colorSelectedCircle);
				Intrinsics.checkNotNullExpressionValue(imageView, "itemView.colorSelectedCircle");
				imageView.setBackground(colorViewHolder.circle.getValue());
				View itemView2 = colorViewHolder.itemView;
				Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
				ImageView imageView2 = itemView2.findViewById(R.id.colorSelectedCircle);
				Intrinsics.checkNotNullExpressionValue(imageView2, "itemView.colorSelectedCircle");
				View itemView3 = colorViewHolder.itemView;
				Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
				Context context = itemView3.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
				imageView2.setImageTintList(
							ColorStateList.valueOf(Utils.resolveColorAttr(context, R.attr.dialogPrimaryVariant)));
				return;
			} else {
				((ColorViewHolder) holder).bindColor(colors[holder.getAdapterPosition() - 1]);
			}
		} else {
			((ColorViewHolder) holder).bindColor(colors[holder.getAdapterPosition()]);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		View color =
					LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item,
											parent, false);
		Intrinsics.checkNotNullExpressionValue(color, "color");
		return new ColorViewHolder(color);
	}

	@Override
	public int getItemCount() {
		// Five colors with the no-color option give six rows.
		return hasNoColorOption ? colors.length + 1 : colors.length;
	}

	/**
	 * Only colors is checked for null; dialog, selectedColor and onColorSelected may each be null.
	 */
	public ColorAdapter(ColorPickerDialog dialog, int[] colors, Integer selectedColor, boolean hasNoColorOption,
	                    Function1<? super Integer, Unit> onColorSelected) {
		super();
		Intrinsics.checkNotNullParameter(colors, "colors");
		this.dialog = dialog;
		this.colors = colors;
		this.selectedColor = selectedColor;
		this.hasNoColorOption = hasNoColorOption;
		// The cast narrows the wildcard type; the holder only ever passes Integer values.
		this.onColorSelected = (Function1<Integer, Unit>) onColorSelected;
	}

	public final class ColorViewHolder
				extends RecyclerView.ViewHolder
				implements View.OnClickListener {
		/**
		 * Holds property references in the order circle, check, noColor.
		 */
		public static final KProperty[] drawableDelegates;
		/**
		 * Each Lazy loads its drawable on the first getValue call and then keeps it for this
		 * holder.
		 */
		public final Lazy<Drawable> circle;
		public final Lazy<Drawable> check;
		public final Lazy<Drawable> noColor;

		/**
		 * Uses the same position-to-index shift as binding. With the no-color option, position 0
		 * reports -1 and position 2 reports colors[1].
		 */
		@Override
		public void onClick(View v) {
			if (hasNoColorOption) {
				if (getAdapterPosition() == 0) {
					if (onColorSelected != null) {
						onColorSelected.invoke(-1);
					}
				} else {
					if (onColorSelected != null) {
						onColorSelected.invoke(
									colors[getAdapterPosition() - 1]);
					}
				}
			} else {
				if (onColorSelected != null) {
					onColorSelected.invoke(
								colors[getAdapterPosition()]);
				}
			}
			// Dismissing comes after the callback, so the selected value is delivered before the
			// dialog closes.
			if (dialog != null) {
				dialog.dismiss();
			}
		}

		/**
		 * Marks the row only when color equals selectedColor. It tints the check for contrast
		 * against the swatch and tints the circle with the color itself.
		 */
		public final void bindColor(int color) {
			View itemView = this.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
			ImageView imageView = itemView.findViewById(R.id.colorSelected);
			Intrinsics.checkNotNullExpressionValue(imageView, "itemView.colorSelected");
			imageView.setVisibility(selectedColor != null && selectedColor == color ? View.VISIBLE : View.GONE);
			View itemView2 = this.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
			ImageView imageView2 = itemView2.findViewById(R.id.colorSelected);
			// Holders are recycled across positions, so a holder last used for the no-color row
			// may still carry the no-color drawable until this resets it.
			imageView2.setImageResource(R.drawable.ic_check);
			// A swatch that Utils.isDark judges dark gets a white check; any other swatch gets a
			// black one.
			if (Utils.isDark(color, 0.0, 1)) {
				View itemView3 = this.itemView;
				Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
				ImageView imageView3 = itemView3.findViewById(R.id.colorSelected);
				Intrinsics.checkNotNullExpressionValue(imageView3, "itemView.colorSelected");
				View itemView4 = this.itemView;
				Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
				Context context = itemView4.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
				Intrinsics.checkNotNullParameter(context, "context");
				imageView3.setImageTintList(
							ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.white)));
			} else {
				View itemView3 = this.itemView;
				Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
				ImageView imageView3 = itemView3.findViewById(R.id.colorSelected);
				Intrinsics.checkNotNullExpressionValue(imageView3, "itemView.colorSelected");
				View itemView4 = this.itemView;
				Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
				Context context = itemView4.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
				Intrinsics.checkNotNullParameter(context, "context");
				imageView3.setImageTintList(
							ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.black)));
			}
			View itemView5 = this.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView5, "itemView");
			ImageView imageView4 = itemView5.findViewById(R.id.colorSelectedCircle);
			Intrinsics.checkNotNullExpressionValue(imageView4, "itemView.colorSelectedCircle");
			// The color int is used directly as the tint, so its alpha channel carries through to
			// the circle.
			imageView4.setImageTintList(ColorStateList.valueOf(color));

		}

		/**
		 * The lazies capture itemView, so each drawable is resolved from this row's context on its
		 * first use.
		 */
		public ColorViewHolder(View itemView) {
			super(itemView);
			Intrinsics.checkNotNullParameter(itemView, "itemView");
			// The index numbers match the switch in DrawableSupplier.invoke: 1 is the circle, 0 is
			// the check and 2 is the no-color icon.
			circle = LazyKt.lazy(new DrawableSupplier(1, itemView));
			check = LazyKt.lazy(new DrawableSupplier(0, itemView));
			noColor = LazyKt.lazy(new DrawableSupplier(2, itemView));
			itemView.setOnClickListener(this);
		}

		// Loads the check, circle or no-color drawable from the item view's context
		final class DrawableSupplier
					extends Lambda<Drawable>
					implements Function0<Drawable> {
			/**
			 * Selects the drawable: 0 for ic_check, 1 for ic_circle, 2 for ic_no_color.
			 */
			public final int index;
			/**
			 * Stored as Object and cast back to View on each call.
			 */
			public final Object view;

			/**
			 * Called once per Lazy, on first access, to fetch the drawable from the view's
			 * context.
			 */
			@Override
			public final Drawable invoke() {
				switch (index) {
					case 0: {
						Context context = ((View) this.view).getContext();
						return context.getDrawable(R.drawable.ic_check);
					}
					case 1: {
						Context context = ((View) this.view).getContext();
						return context.getDrawable(R.drawable.ic_circle);
					}
					case 2: {
						Context context = ((View) this.view).getContext();
						return context.getDrawable(R.drawable.ic_no_color);
					}
					default:
						throw null;
				}
			}

			public DrawableSupplier(int index, Object view) {
				// Passes an arity of 0, matching Function0.
				super(0);
				this.index = index;
				this.view = view;
			}
		}

		// Property references for the lazily loaded drawables
		static {
			// Slots 0 to 2 hold circle, check and noColor in that order.
			KProperty[] properties = new KProperty[3];
			PropertyReference1Impl circleProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ColorViewHolder.class), "circle",
						"getCircle()Landroid/graphics/drawable/Drawable;");
			properties[0] = circleProperty;
			PropertyReference1Impl checkProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ColorViewHolder.class), "check",
						"getCheck()Landroid/graphics/drawable/Drawable;");
			properties[1] = checkProperty;
			PropertyReference1Impl noColorProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ColorViewHolder.class), "noColor",
						"getNoColor()Landroid/graphics/drawable/Drawable;");
			properties[2] = noColorProperty;
			drawableDelegates = properties;
		}
	}
}
