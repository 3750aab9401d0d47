// Stand-in for the Pushe push SDK's Task (co.ronash.pushe.task.Task): a unit of work TaskManager
// creates by class and runs with its stored extras; it answers one of the TaskResult codes.
package co.ronash.pushe.task;

import android.content.Context;

import co.ronash.pushe.json.JsonMap;

public interface Task {
    int run(Context context, JsonMap extras);
}
