/*
 * Declares another Encoder subtype that adds no members of its own.
 */
package app.encoding;

public interface ObjectEncoder extends Encoder {
}
