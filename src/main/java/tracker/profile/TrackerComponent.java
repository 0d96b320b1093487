/*
 * Interface with no members, carrying only the AnyThread annotation.
 */
package tracker.profile;

import androidx.annotation.AnyThread;

@AnyThread
public interface TrackerComponent
{
}
