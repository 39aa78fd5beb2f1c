// Stand-in for play-services-tasks' completion listener (not served): compile-only.
package tasks;

public interface TaskListener {
}
