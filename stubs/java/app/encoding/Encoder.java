// Stand-in for firebase-encoders' package-private Encoder (not served): compile-only.
package app.encoding;

public interface Encoder {
}
