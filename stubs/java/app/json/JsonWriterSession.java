// Stand-in for firebase-encoders-json's JsonValueObjectEncoderContext (not served): compile-only.
package app.json;

import java.io.IOException;
import java.io.Writer;

public class JsonWriterSession {
    public Writer writer;

    public JsonWriterSession(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
    }

    /**
     * add writes nothing to the writer in this stub, unlike the library, which encodes the value
     * as JSON.
     */
    public Object add(Object value) throws IOException {
        return this;
    }

    public void close() throws IOException {
    }
}
