// Stand-in for the Pushe push SDK's TaskResult (co.ronash.pushe.task.TaskResult): the codes a
// Task answers.
package co.ronash.pushe.task;

public final class TaskResult {
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int RETRY = 2;

    private TaskResult() {
    }
}
