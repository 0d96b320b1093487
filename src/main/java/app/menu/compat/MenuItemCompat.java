/*
 * Static helpers pass a description or tooltip straight to the matching SupportMenuItem setter and
 * return that setter's result.
 */
package app.menu.compat;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

/**
 * Sets texts of a {@link SupportMenuItem}.
 *
 * @see MenuItem
 */
public final class MenuItemCompat {

    /**
     * Sets the text as the item's accessibility content description.
     */
    public static MenuItem setDescription(final SupportMenuItem menuItem, final CharSequence description) {
        return menuItem.setContentDescription(description);
    }

    public static MenuItem setTooltip(final SupportMenuItem menuItem, final CharSequence tooltip) {
        return menuItem.setTooltipText(tooltip);
    }
}
