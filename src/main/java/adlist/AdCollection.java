package adlist;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer walls and ads an ad helper offers the page.
 */
public final class AdCollection {
    public final List<AdItem> items = new ArrayList<>();
}
