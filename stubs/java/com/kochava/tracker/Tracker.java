package com.kochava.tracker;

/**
 * Stand-in for the attribution tracker's instance. The app never starts the tracker: it has no
 * controller (not configured) and its attribution is empty.
 */
public final class Tracker {
    public static final Object LOCK = new Object();
    private static final Tracker INSTANCE = new Tracker();

    /** The running tracker's controller; null until started. */
    public Object controller;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    /** The attribution state. */
    public Tracker getAttribution() {
        return this;
    }

    /** The attribution result: empty, since no attribution ran. */
    public String getResult() {
        return "";
    }
}
