// Stand-in for profileinstaller's profile-write executor (not served): compile-only.
package app.config;

public class ConfigBuilder {
}
