// Stand-in for play-services-tasks' whenAll listener (not served): compile-only.
package tasks;

public class AllTasksListener implements TaskListener {
    public AllTasksListener(int count, Task task) {
    }
}
