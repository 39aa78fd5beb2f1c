// Stand-in for play-services-measurement component base (not served): compile-only.
package app.config2;

public class ConfigComponent {
    public final ConfigContext owner;

    public ConfigComponent(ConfigContext owner) {
        this.owner = owner;
    }
}
