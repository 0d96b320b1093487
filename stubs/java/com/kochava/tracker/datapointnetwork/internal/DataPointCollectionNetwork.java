// Stand-in for the tracker SDK's optional network data point add-on, which this build does not
// bundle: it is not a NetworkCollectionModule, so DataPointCoordinator runs without one.
package com.kochava.tracker.datapointnetwork.internal;

public final class DataPointCollectionNetwork {

    public static int ਜ;
}
