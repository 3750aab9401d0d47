// Stand-in for the Pushe push SDK's BackgroundJob (co.ronash.pushe.task.BackgroundJob): work that
// TaskManager.runOnBackground runs on its background thread, with onError getting any failure.
package co.ronash.pushe.task;

public interface BackgroundJob {
    void onBackground() throws Exception;

    void onError(Exception e);
}
