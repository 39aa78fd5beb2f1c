// Stand-in for play-services-measurement consent status parser (not served): compile-only.
package app.config2;

public class ConsentParser {
    public static ConsentStatus fromCode(char code) {
        return null;
    }
}
