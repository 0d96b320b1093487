/*
 * Base for profile modules: holds the shared storage and declares start(). The constructor takes
 * PreferenceStorage, so subclasses can cast storage back to it.
 */
package tracker.profile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import storage.PreferenceStorage;
import storage.Storage;

@AnyThread
public abstract class ProfileModule
{
	@NonNull public final Storage storage;

	public ProfileModule(@NonNull final PreferenceStorage storage)
	{
		this.storage = storage;
	}

	@WorkerThread
	public abstract void start();
}
