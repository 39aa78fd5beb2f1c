/*
 * Declares a subtype of Encoder that adds no members of its own.
 */
package app.encoding;

public interface FieldEncoder extends Encoder {
}
