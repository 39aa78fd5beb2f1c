// Stand-in for play-services-base's ConnectionFailedListener (not served): compile-only.
package apiclient;

public interface ConnectionFailedListener {
}
