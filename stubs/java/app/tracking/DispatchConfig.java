// Stand-in for the Matomo SDK's org.matomo.sdk.dispatcher.PacketSender interface (not served).
package app.tracking;

public interface DispatchConfig {
}
