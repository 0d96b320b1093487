package app.network;

import androidx.annotation.AnyThread;

/**
 * Marker interface for request configuration; no methods are defined here.
 */
@AnyThread
public interface Request {}
