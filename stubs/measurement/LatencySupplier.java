// Stand-in for a GMS measurement flag supplier interface (latency flag).
package measurement;

public interface LatencySupplier {
    Object getLatency();
}
