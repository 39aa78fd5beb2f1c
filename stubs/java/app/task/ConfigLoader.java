// Stand-in for profileinstaller's package-private ProfileInstaller.writeProfile (not served): compile-only.
package app.task;

import android.content.Context;

import app.config.ConfigBuilder;
import app.config2.ConfigEntry;

public class ConfigLoader {
    public static ConfigEntry entry;

    public static void load(Context context, ConfigBuilder builder, ConfigEntry entry, boolean force) {
    }
}
