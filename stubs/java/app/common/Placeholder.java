// Stand-in for play-services-basement's registry placeholder (not served): compile-only.
package app.common;

public class Placeholder {
}
