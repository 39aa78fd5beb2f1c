// Stand-in for firebase-common's hash mapper (not served): compile-only.
package mapping;

public interface IntMapper {
    int identity(int hashCode);
}
