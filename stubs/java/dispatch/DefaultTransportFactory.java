// Stand-in for datatransport's TransportFactoryImpl (package-private in transport-runtime; its getTransport also takes the payload class): compile-only.
package dispatch;

import com.google.android.datatransport.TransportFactory;

import encoding.EventTransformer;

import eventlog.EventEncoding;
import eventlog.LogEvent;

import reporting.ScheduleCallback;

public abstract class DefaultTransportFactory implements TransportFactory {
    public Transport openTransport(String name, EventEncoding encoding, EventTransformer transformer) {
        return null;
    }

    public static class Transport {
        public void send(LogEvent event, ScheduleCallback callback) {
        }
    }
}
