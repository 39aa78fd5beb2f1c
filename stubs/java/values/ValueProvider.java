// Stand-in for a Firebase SDK's value provider (not served): compile-only.
package values;

public interface ValueProvider {
    Object getValue();
}
