// Stand-in for play-services-measurement consent key enum (not served): compile-only.
package app.config2;

public enum ConsentKey {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA
}
