/*
 * Adds another empty abstract layer that inherits everything from AppConfigBase unchanged.
 */
package app.text;

public abstract class AppConfigExtended extends AppConfigBase {
}
