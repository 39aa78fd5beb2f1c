// Stand-in for a Firebase SDK's Dagger graph runtime input (not served): compile-only.
package app.runtime;

public class RuntimeConfig {
}
