/*
 * setDescription's return value is cast and passed to setTooltip, and both assertions read the
 * original item. This shows the calls chain on one MenuBuilder item, which ends up with both the
 * content description and the tooltip.
 */
package app.menu.compat;

import static org.junit.Assert.*;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.internal.view.SupportMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuItemCompatTest {
    @Test
    public void setsDescriptionAndTooltip() {
        SupportMenuItem item = (SupportMenuItem) new MenuBuilder(RuntimeEnvironment.getApplication()).add("Save");
        MenuItemCompat.setTooltip((SupportMenuItem) MenuItemCompat.setDescription(item, "save plan"), "Saves");
        assertEquals("save plan", item.getContentDescription());
        assertEquals("Saves", item.getTooltipText());
    }
}
