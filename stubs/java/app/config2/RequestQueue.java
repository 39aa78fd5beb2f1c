// Stand-in for play-services-measurement request queue (not served): compile-only.
package app.config2;

public class RequestQueue {
}
