// Stand-in for play-services-base's Api.ApiOptions (not served): compile-only.
package gmsinternal;

public interface ClientOptions {
}
