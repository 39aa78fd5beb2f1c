/*
 * Declares an empty abstract layer over TextFunctions and adds no members.
 */
package app.text;

public abstract class AppConfigBase extends TextFunctions {
}
