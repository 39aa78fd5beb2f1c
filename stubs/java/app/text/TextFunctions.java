// Stand-in for kotlin-stdlib's StringsKt facade chain (not served): compile-only.
package app.text;

public abstract class TextFunctions {
}
