/*
 * Lazily builds one shared Registry and keeps a reference count that release lowers, stopping at
 * zero.
 */
package app.image;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.registry.Registry;
import app.registry.RegistrySource;
import app.registry.RegistryStore;

/** 全局注册表持有者 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class RegistryHolder {

	/** 引用计数 */
	public static int refCount;

	/** 全局实例 */
	public static volatile Registry instance;

	public static volatile RegistryStore appInfo;

	/** 引用计数减一 */
	public static void release() {
		if (refCount > 0) refCount--;
	}

	@NonNull
	public static Registry getInstance(@NonNull Context context) {
		// The second null check inside the lock stops a thread that waited on the lock from
		// building another Registry, and volatile makes the built instance visible to other
		// threads.
		if (instance == null) {
			synchronized (Registry.class) {
				if (instance == null) instance = new Registry(new RegistrySource() {});
			}
		}
		return instance;
	}

}
