/*
 * Helpers for a date picker: theme lookup in two steps, state-set combinations, MM/dd/yyyy parsing
 * into a Calendar, ripple backgrounds and month lengths. The methods do not call one another.
 * createRippleBackground reads the static cornerRadius, which stays zero until assigned and then
 * gives square corners.
 */
package app.picker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.appeaser.sublimepickerlibrary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public final class PickerUtils {

	public static int themeAttr;
	public static int dateAttr;
	public static int textSizeAttr;
	public static int paddingAttr;
	public static int cornerRadius;
	public static int buttonPaddingH;
	public static int buttonInsetH;
	public static int buttonInsetV;

	/**
	 * The container theme id comes from containerThemeAttrId in the context's theme, and
	 * targetThemeAttrId is then read from that container style. Each step uses its fallback when
	 * the attribute is absent, and each TypedArray is recycled before the next one is obtained.
	 */
	public static ContextThemeWrapper resolveThemedContext(
			Context context,
			int containerThemeAttrId, int fallbackContainerThemeResId,
			int targetThemeAttrId, int fallbackTargetThemeResId
	) {
		TypedArray a = context.obtainStyledAttributes(new int[]{containerThemeAttrId});
		int containerThemeResId = a.getResourceId(0, fallbackContainerThemeResId);
		a.recycle();

		a = context.obtainStyledAttributes(containerThemeResId, new int[]{targetThemeAttrId});
		int targetThemeResId = a.getResourceId(0, fallbackTargetThemeResId);
		a.recycle();

		return new ContextThemeWrapper(context, targetThemeResId);
	}

	/**
	 * Indexed as a bit mask where 1 adds enabled, 2 adds activated and 4 adds pressed, so index 5
	 * is {enabled, pressed}; index 0 holds a lone 0.
	 */
	public static final int[][] stateLists = {
			new int[]{0},
			new int[]{android.R.attr.state_enabled},
			new int[]{android.R.attr.state_activated},
			new int[]{android.R.attr.state_enabled, android.R.attr.state_activated},
			new int[]{android.R.attr.state_pressed},
			new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
			new int[]{android.R.attr.state_activated, android.R.attr.state_pressed},
			new int[]{android.R.attr.state_enabled, android.R.attr.state_activated, android.R.attr.state_pressed}
	};

	/**
	 * SimpleDateFormat keeps parse state and is lenient by default, so use it from one thread at a
	 * time, and expect 13/01/2020 to roll into January of the next year rather than fail.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

	/**
	 * Returns false for null, empty or unparsable input and leaves tmpCal unchanged in each of
	 * these cases; only a successful parse sets its time.
	 */
	public static boolean parseDate(String date, Calendar tmpCal) {
		boolean result = false;
		if (date != null && !date.isEmpty()) {
			try {
				Date d = dateFormat.parse(date);
				tmpCal.setTime(d);
				result = true;
			} catch (ParseException e) {
				Log.w("\u3c5b", "Date: " + date + " not in format: " + "MM/dd/yyyy");
			}
		}

		return result;
	}

	public static void setBackgroundKeepPadding(View view, Drawable background) {
		final int pL = view.getPaddingLeft();
		final int pT = view.getPaddingTop();
		final int pR = view.getPaddingRight();
		final int pB = view.getPaddingBottom();

		// setBackground can replace the view's padding with the drawable's padding, so the four
		// saved values are put back afterwards.
		view.setBackground(background);

		view.setPadding(pL, pT, pR, pB);
	}

	/**
	 * All eight radii (x and y for each of four corners) take cornerRadius. The paddings and
	 * insets here are local dimension values, not the static fields of the same names. With a null
	 * mask, the ripple is clipped to the inset rounded shape.
	 */
	public static RippleDrawable createRippleBackground(Context ctx, int backgroundColor, int rippleColor) {
		ColorStateList csl = ColorStateList.valueOf(rippleColor);

		int buttonPaddingH = ctx.getResources().getDimensionPixelSize(R.dimen.button_padding_horizontal_material);
		int buttonPaddingV = ctx.getResources().getDimensionPixelSize(R.dimen.button_padding_vertical_material);
		int buttonInsetH = ctx.getResources().getDimensionPixelSize(R.dimen.button_inset_horizontal_material);
		int buttonInsetV = ctx.getResources().getDimensionPixelSize(R.dimen.button_inset_vertical_material);

		float[] cornerRadii = new float[8];

		Arrays.fill(cornerRadii, cornerRadius);

		Shape s = new RoundRectShape(cornerRadii, null, null);
		ShapeDrawable mask = new ShapeDrawable(s);
		mask.getPaint().setColor(backgroundColor);

		mask.setPadding(buttonPaddingH, buttonPaddingV, buttonPaddingH, buttonPaddingV);

		InsetDrawable d = new InsetDrawable(mask, buttonInsetH, buttonInsetV, buttonInsetH, buttonInsetV);

		RippleDrawable rd = new RippleDrawable(csl, null, d);

		return rd;
	}

	/**
	 * month is a zero-based Calendar constant. February of 1900 gives 28 (divisible by 100 but not
	 * by 400), and February of 1500 gives 29 under the Julian rule; any other month value throws.
	 */
	public static int daysInMonth(int month, int year) {
		switch (month) {
			case Calendar.JANUARY:
			case Calendar.MARCH:
			case Calendar.MAY:
			case Calendar.JULY:
			case Calendar.AUGUST:
			case Calendar.OCTOBER:
			case Calendar.DECEMBER:
				return 31;
			case Calendar.APRIL:
			case Calendar.JUNE:
			case Calendar.SEPTEMBER:
			case Calendar.NOVEMBER:
				return 30;
			case Calendar.FEBRUARY:
				// 1582 年以后按格里历判断闰年，之前按儒略历
				return (year > 1582) ? (((year % 4 == 0) && ((year % 100 != 0) || (year % 400 == 0))) ? 29 : 28) :
						((year % 4 == 0) ? 29 : 28);
			default:
				throw new IllegalArgumentException("Invalid Month");
		}
	}

	/**
	 * Same kind of ripple as createRippleBackground, but oval, with no insets or padding, and the
	 * ripple is clipped to the oval.
	 */
	public static RippleDrawable createOvalRipple(int backgroundColor, int rippleColor) {
		ColorStateList csl = ColorStateList.valueOf(rippleColor);

		Shape s = new OvalShape();
		ShapeDrawable mask = new ShapeDrawable(s);
		mask.getPaint().setColor(backgroundColor);

		RippleDrawable rd = new RippleDrawable(csl, null, mask);

		return rd;
	}
}
