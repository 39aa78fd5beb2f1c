// Stand-in for play-services-measurement flag supplier interface (not served): compile-only.
package app.config2;

public interface ValueSupplier {
    Object readValue();
}
