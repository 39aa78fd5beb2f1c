// Stand-in for kotlinx-coroutines' internal reader state (not served): compile-only.
package process;

public class ProcessState {
}
