// Stand-in for kotlinx-coroutines' internal step (not served): compile-only.
package step;

public class ProcessStep {
}
