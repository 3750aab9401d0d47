// Stand-in for the Pushe push SDK's TaskStore (co.ronash.pushe.task.scheduler.impl.TaskStore), the
// SDK's job scheduler. No push work is rebuilt, so schedule runs nothing.
package co.ronash.pushe.task.scheduler.impl;

import android.content.Context;

import co.ronash.pushe.task.config.TaskOptions;
import co.ronash.pushe.task.scheduler.TaskScheduler;

public class TaskStore implements TaskScheduler {

    public TaskStore(Context context) {
    }

    @Override
    public void schedule(Context context, String taskKey, TaskOptions options) {
    }
}
