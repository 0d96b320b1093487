/*
 * Checks the picker helpers under Robolectric using the shared application context. It covers
 * theme lookup falling back to the given styles, strict month/day/year parsing into a Calendar,
 * month lengths under both leap-year rules, and ripple backgrounds whose masks carry button insets
 * or an oval shape. No test depends on another running first.
 */
package app.picker;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

import com.appeaser.sublimepickerlibrary.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PickerUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void themedContextFallsBackToGivenThemes() {
        // The test expects neither attribute to resolve through the app theme, so a fallback style
        // applies. windowIsFloating is true for Theme_Material_Dialog and not for Theme_Material,
        // so the assertion shows that the dialog style, paired with the second attribute, was
        // applied.
        Context themed = PickerUtils.resolveThemedContext(app, android.R.attr.layout_width,
                android.R.style.Theme_Material, android.R.attr.layout_height, android.R.style.Theme_Material_Dialog);
        assertTrue(themed.obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating}).getBoolean(0, false));
    }

    @Test
    public void parseDateAcceptsOnlyMonthDayYear() {
        Calendar cal = Calendar.getInstance();
        assertTrue(PickerUtils.parseDate("02/29/2020", cal));
        assertEquals(29, cal.get(Calendar.DAY_OF_MONTH));
        // After the rejected dash-separated and empty inputs the month is still February, so a
        // failed parse leaves the calendar as the last successful parse set it.
        assertFalse(PickerUtils.parseDate("2021-01-01", cal));
        assertFalse(PickerUtils.parseDate("", cal));
        assertEquals(Calendar.FEBRUARY, cal.get(Calendar.MONTH));
    }

    @Test
    public void daysInMonthFollowsGregorianAndJulianLeapYears() {
        assertEquals(30, PickerUtils.daysInMonth(Calendar.NOVEMBER, 2021));
        // 1900 is divisible by 100 but not by 400, so February has 28 days, while 2000 is
        // divisible by 400 and gets 29.
        assertEquals(28, PickerUtils.daysInMonth(Calendar.FEBRUARY, 1900));
        assertEquals(29, PickerUtils.daysInMonth(Calendar.FEBRUARY, 2000));
        // 1500 would not be a Gregorian leap year, so the expected 29 shows that years before the
        // Gregorian switch use the Julian every-fourth-year rule.
        assertEquals(29, PickerUtils.daysInMonth(Calendar.FEBRUARY, 1500));
        // Months are zero-based like Calendar.MONTH, so 12 is one past DECEMBER (11) and must be
        // rejected.
        assertThrows(IllegalArgumentException.class, () -> PickerUtils.daysInMonth(12, 2021));
    }

    @Test
    public void rippleBackgroundsMaskWithInsetButtonOrOval() {
        View view = new View(app);
        view.setPadding(1, 2, 3, 4);
        RippleDrawable ripple = PickerUtils.createRippleBackground(app, Color.WHITE, Color.GRAY);
        PickerUtils.setBackgroundKeepPadding(view, ripple);
        // setBackgroundKeepPadding must put the view's own padding back after the background is
        // set; top was 2 from setPadding(1, 2, 3, 4).
        assertEquals(2, view.getPaddingTop());
        Rect padding = new Rect();
        ripple.findDrawableByLayerId(android.R.id.mask).getPadding(padding);
        // The mask's left padding equals the horizontal button padding plus the horizontal inset,
        // which shows that the ripple is masked by an inset button shape.
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.button_padding_horizontal_material)
                + app.getResources().getDimensionPixelSize(R.dimen.button_inset_horizontal_material), padding.left);

        // The oval ripple's mask is an oval ShapeDrawable painted in the first colour argument.
        ShapeDrawable oval = (ShapeDrawable) PickerUtils.createOvalRipple(Color.RED, Color.GRAY)
                .findDrawableByLayerId(android.R.id.mask);
        assertTrue(oval.getShape() instanceof OvalShape);
        assertEquals(Color.RED, oval.getPaint().getColor());
    }
}
