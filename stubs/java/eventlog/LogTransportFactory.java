// Stand-in for datatransport's TransportFactory (not served): compile-only.
package eventlog;

public interface LogTransportFactory {
}
