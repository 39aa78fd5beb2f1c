// Stand-in for kotlinx-coroutines' internal suspend owner RunNode (not served): compile-only.
package app.coroutine;

public class RunNode {
}
