// Stand-in for firebase-crashlytics' FeatureFlagData (not served): compile-only.
package settings;

public class FeatureFlags {
    public FeatureFlags(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
    }
}
