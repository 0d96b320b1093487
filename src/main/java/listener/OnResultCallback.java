/*
 * A generic two-outcome callback, where T is the type of each chosen item.
 */
package listener;

import java.util.List;

/**
 * Told what the gallery picker hands back: the chosen media, or that the user left without one.
 */
public interface OnResultCallback<T> {
    void onResult(List<T> result);

    void onCancel();
}
