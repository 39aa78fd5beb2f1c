// Stand-in for firebase-analytics-connector's AnalyticsConnectorListener holder (not app.model.ModelHolder) (not served): compile-only.
package model;

public class ModelHolder {
    public Object client;
}
