// Stand-in for play-services-base's ApiClient (not served): compile-only.
package apiclient;

public interface ApiClient {
}
