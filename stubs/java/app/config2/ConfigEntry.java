// Stand-in for profileinstaller's profile-write entry (not served): compile-only.
package app.config2;

public class ConfigEntry {
}
