/*
 * Declares a chained encoder: each method writes one described field of a given primitive or
 * object type, returns a context for the next call, and may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface EncoderContext {

    EncoderContext encodeDouble(final FieldDescriptor field, final double value) throws IOException;

    EncoderContext encodeInt(final FieldDescriptor field, final int value) throws IOException;

    EncoderContext encodeLong(final FieldDescriptor field, final long value) throws IOException;

    EncoderContext encodeBoolean(final FieldDescriptor field, final boolean value) throws IOException;

    EncoderContext encodeObject(final FieldDescriptor field, final Object value) throws IOException;

}
