/*
 * Public, mutable holder of an initialized flag, a set of change callbacks and an untyped map.
 */
package app.image;

import androidx.collection.ArraySet;

import java.util.HashMap;

public final class ListenerRegistry {
	public boolean initialized = false;
	public final ArraySet<Callback> listeners = new ArraySet<>();
	public final HashMap entries = new HashMap<>();

	public interface Callback {
		void onChanged();
	}
}
