// Stand-in for the Matomo SDK's org.matomo.sdk.TrackerBuilder (not served).
package analytics;

/** Settings of one tracker, read by the {@link AnalyticsTracker} constructor. */
public final class TrackerBuilder {
    /** Tracking endpoint, e.g. https://analytics.example/piwik.php; a hit is a GET of apiUrl + query. */
    public String apiUrl;
    public int siteId;
    public String trackerName;
    /** Base that relative screen paths are joined to; null = "https://" + package + "/". */
    public String applicationBaseUrl;
}
