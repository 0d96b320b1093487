package app.picture;

import java.util.List;

/**
 * Told when the picture selection changes.
 */
public interface SelectChangeListener {
    void onSelectChanged(int requestCode, List<?> result, boolean isOpenPreview);
}
