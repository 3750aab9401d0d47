// Stand-in for the Pushe push SDK's TaskScheduler (co.ronash.pushe.task.scheduler.TaskScheduler):
// schedules a task key with its options.
package co.ronash.pushe.task.scheduler;

import android.content.Context;

import co.ronash.pushe.task.config.TaskOptions;

public interface TaskScheduler {
    void schedule(Context context, String taskKey, TaskOptions options);
}
