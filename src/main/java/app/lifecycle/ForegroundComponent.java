/*
 * Empty marker interface, implemented by ForegroundWatcher.
 */
package app.lifecycle;

import androidx.annotation.AnyThread;

@AnyThread public interface ForegroundComponent {}
