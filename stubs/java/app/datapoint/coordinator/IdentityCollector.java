// Stand-in for the tracker SDK's identity data point collector (nothing sets identity points here).
package app.datapoint.coordinator;

public final class IdentityCollector extends PointCollector {
}
