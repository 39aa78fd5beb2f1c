// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder internals (not served): compile-only.
package app.json;

public class JsonConfig {
    public Object objectEncoders, valueEncoders, fallbackEncoder;
    public boolean ignoreNullValues;
}
