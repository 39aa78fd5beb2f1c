/*
 * Chained encoder for a bare value with no field descriptor: it writes a string or a boolean and
 * returns a context.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoderContext {

    ValueEncoderContext encodeString(String value) throws IOException;
    ValueEncoderContext encodeBooleanValue(boolean value) throws IOException;
}
