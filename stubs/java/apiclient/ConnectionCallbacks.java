// Stand-in for play-services-base's ConnectionCallbacks (not served): compile-only.
package apiclient;

public interface ConnectionCallbacks {
}
