// Stand-in for play-services-measurement flag reader interface (not served): compile-only.
package app.config2;

public interface Flagged {
    Object readFlag();
}
