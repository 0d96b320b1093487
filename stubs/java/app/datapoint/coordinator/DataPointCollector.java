// Stand-in for the tracker SDK's data point collection type (DataPointCoordinator is one).
package app.datapoint.coordinator;

public interface DataPointCollector {
}
