package analytics.event;

import androidx.annotation.AnyThread;

/**
 * Marker interface; no methods are defined here.
 */
@AnyThread
public interface Payload {}
