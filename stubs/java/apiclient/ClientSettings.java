// Stand-in for play-services-base's ClientSettings (not served): compile-only.
package apiclient;

public interface ClientSettings {
}
