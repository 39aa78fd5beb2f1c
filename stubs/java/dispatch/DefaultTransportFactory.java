// Stand-in for datatransport's TransportFactoryImpl (not served): compile-only.
package dispatch;

import encoding.EventTransformer;

import eventlog.EventEncoding;
import eventlog.LogEvent;
import eventlog.LogTransportFactory;

import reporting.ScheduleCallback;

public class DefaultTransportFactory implements LogTransportFactory {
    public Transport openTransport(String name, EventEncoding encoding, EventTransformer transformer) {
        return null;
    }

    public static class Transport {
        public void send(LogEvent event, ScheduleCallback callback) {
        }
    }
}
