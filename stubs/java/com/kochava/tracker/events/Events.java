/*
 * Stand-in for the tracker SDK's event queue. Built events wait in the queue for the tracker to
 * send them; the app never starts the tracker (no tracker server here), so they stay queued.
 */
package com.kochava.tracker.events;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentLinkedQueue;

import analytics.json.JsonBuilder;
import analytics.logging.Log;
import analytics.log.Logger;

public final class Events {

    @NonNull public static final Logger LOGGER = new Logger(Log.getSink(), "Events");
    private static final Events INSTANCE = new Events();

    /** Events waiting to be sent. */
    @NonNull public final ConcurrentLinkedQueue<JsonBuilder> queue = new ConcurrentLinkedQueue<>();

    @NonNull public static Events getInstance() {
        return INSTANCE;
    }

    /** Hands the queued events to the tracker; none runs here, so they stay queued. */
    public void flush() {
        LOGGER.logDebug(queue.size() + " event(s) queued, tracker not started");
    }
}
