/*
 * An empty final class that declares no fields or methods.
 */
package app.api;

public final class ApiMarker {
}
