/*
 * Empty interface that ProfileTracker implements as its API type.
 */
package tracker.profile;

import androidx.annotation.AnyThread;

@AnyThread
public interface ProfileTrackerApi
{
}
