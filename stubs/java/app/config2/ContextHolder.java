// Stand-in for play-services-measurement context holder (not served): compile-only.
package app.config2;

public class ContextHolder {
}
