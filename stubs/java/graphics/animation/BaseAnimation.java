// Stand-in for the animation library's keyframe animation base: tells its listeners when its value
// changes. Keyframe interpolation is not rebuilt.
package graphics.animation;

import java.util.ArrayList;
import java.util.List;

import graphics.value.ValueCallback;

public abstract class BaseAnimation<T> {

    public interface UpdateListener {
        void onValueChanged();
    }

    private final List<UpdateListener> listeners = new ArrayList<>();
    protected ValueCallback<T> valueCallback;

    public void addUpdateListener(UpdateListener listener) {
        listeners.add(listener);
    }

    public void setValueCallback(ValueCallback<T> callback) {
        valueCallback = callback;
        for (UpdateListener listener : listeners) {
            listener.onValueChanged();
        }
    }
}
