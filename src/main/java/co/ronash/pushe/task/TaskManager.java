/*
 * Runs and schedules background tasks that are named by a task key made from a task class name and
 * an optional id. scheduleTask fills each unset option with a default, stores any extras in
 * StorageProvider under the id and hands the key to a TaskStore scheduler. runTask later loads the
 * class from that key, reads the extras back, counts the attempt and runs the task. The stored
 * extras are kept only while the task keeps returning RETRY. One lazily created instance owns a
 * single background HandlerThread, and runOnBackground queues jobs on it to run one after another.
 */
package co.ronash.pushe.task;

import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import co.ronash.pushe.Constants;
import co.ronash.pushe.storage.db.StorageProvider;
import co.ronash.pushe.json.IdGenerator;
import co.ronash.pushe.json.JsonMap;
import co.ronash.pushe.service.IntentTaskRunner;
import co.ronash.pushe.task.config.RetryLimit;
import co.ronash.pushe.task.config.UniqueTask;
import co.ronash.pushe.task.config.TaskOptions;
import co.ronash.pushe.task.config.TaskOptions.TaskOptionsBuilder;
import co.ronash.pushe.task.scheduler.impl.TaskStore;
import co.ronash.pushe.task.scheduler.TaskScheduler;

import java.util.HashMap;
import java.util.Map;

public class TaskManager {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile TaskManager instance;
    public Map<String, BackgroundJob> tasks;
    /**
     * Bound to the looper of the single "pushe-background" thread, so posted jobs never run in
     * parallel with each other.
     */
    public android.os.Handler handler;
    /**
     * The constructor does not set this; getInstance assigns it on every call, so it holds the
     * context from the latest call.
     */
    public Context context;
    public TaskScheduler scheduler;

    private TaskManager(Context context){
        this.tasks = new HashMap<>();
        scheduler = new TaskStore(context);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        HandlerThread thread = new HandlerThread("pushe-background", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new android.os.Handler(thread.getLooper());
    }

    /**
     * Reads the counter that is stored as a string; a missing or non-numeric value counts as 0.
     * Example: an absent counter gives "" and then 0, so "1" is written back and 1 is returned.
     * The change is made in memory only, and runTask persists it.
     */
    private static int incrementAttempts(JsonMap extras) {
        String attemptsStr = extras.getString(Constants.get(""), "");
        int attempts;
        try{
            attempts = Integer.parseInt(attemptsStr);
        } catch (NumberFormatException e) {
            attempts = 0;
        }
        attempts += 1;
        extras.put(Constants.get(""), String.valueOf(attempts));
        return attempts;
    }

    /**
     * The first check skips locking once the instance exists, and the second check inside the lock
     * stops two threads from both creating one.
     */
    public static TaskManager getInstance(Context appCtx){
        if(instance == null)
            synchronized (TaskManager.class) {
                if(instance == null)
                    instance = new TaskManager(appCtx);
            }
        instance.context = appCtx;
        return instance;
    }

    /**
     * Build the key a task is scheduled under from its class name and an optional task id
     */
    public static String buildTaskKey(Class<? extends Task> taskClass, String taskId) {
        String taskClassName = taskClass.getName();
        // Non-unique tasks scheduled without extras get a null id, so their key is just the class
        // name.
        if(taskId == null)
            return taskClassName;
        return taskClassName + "" + taskId;
    }

    /**
     * Unique tasks use their simple class name as the id, and scheduling them always replaces a
     * pending one.
     */
    public static boolean isUniqueTask(Class<? extends Task> taskClass) {
        return taskClass.getAnnotation(UniqueTask.class) != null;
    }

    /**
     * Returns null when the class cannot be found, and runTask turns that into FAIL.
     */
    private Class<? extends Task> loadTaskClass(String taskKey) {
        try {
            String className = taskKey.contains("") ? taskKey.split("")[0] : taskKey;
            return getClass().getClassLoader().loadClass(className).asSubclass(Task.class);
        } catch (IllegalArgumentException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Run the task stored under the given task key
     * @param taskKey Key of the task to run
     * @return Task result of the run task
     */
    public final int runTask(String taskKey){
        Class<? extends Task> taskClass = loadTaskClass(taskKey);

        String taskId = taskKey.contains("") ? taskKey.split("")[1] : null;
        // Without an id the task runs with null extras and no attempt counting.
        JsonMap extras = taskId == null ? null : StorageProvider.getInstance(context).get(taskId);

        // This is checked after the extras lookup, so a missing class returns FAIL and leaves the
        // stored extras untouched.
        if(taskClass == null)
            return TaskResult.FAIL;
        Task task;
        try {
            // Needs an accessible no-argument constructor, otherwise the run fails.
            task = taskClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            return TaskResult.FAIL;
        }

        // -1 marks a run without extras, and the retry-limit check below only applies when
        // attempts is 0 or more.
        int attempts = -1;

        // Increment the attempts counter but only if the task has extras
        if(extras != null)
            attempts = incrementAttempts(extras);

        // After the run, the extras are deleted unless the task asks to retry. On RETRY they are
        // written back with the new counter, so the next run goes on counting from it.
        int taskResult = task.run(context, extras);
        // Remove the task extras from the store if the task
        // is not going to retry
        if(extras != null && taskResult != TaskResult.RETRY)
            StorageProvider.getInstance(context).remove(taskId);
        else if(extras != null)
            StorageProvider.getInstance(context).put(taskId, extras);
        // The limit is fixed at 3 and no value is read from the annotation. Example: with
        // @RetryLimit, runs 1 to 3 that return RETRY pass through, while the 4th gives attempts 4,
        // which is above 3, so FAIL is returned.
        if (taskResult == TaskResult.RETRY && attempts >= 0) {
            RetryLimit retryLimit = taskClass.getAnnotation(RetryLimit.class);
            if (retryLimit != null && attempts > 3) {
                taskClass.toString();
                // extras cannot be null here because attempts is 0 or more only when extras
                // existed.
                if (taskClass.getName().contains("NotificationBuildTask"))
                    NotificationShower.show(context, extras.getString(Constants.get(""), null), 2);
                return TaskResult.FAIL;
            }
            taskClass.toString();
            Integer.valueOf(attempts);
        }
        return taskResult;
    }

    @SuppressWarnings("unused")
    public final Intent buildIntent(Class<? extends Task> taskClass, JsonMap extras) {
        // extras must not be null, since toJson is called on it.
        Intent runIntent = new Intent(context, IntentTaskRunner.class);
        runIntent.setAction(Constants.get(""));
        runIntent.putExtra(Constants.get(""), taskClass.getName());
        runIntent.putExtra(Constants.get(""), extras.toJson().toString());
        return runIntent;
    }

    /**
     * Run a {@link BackgroundJob} object in the non-ui thread
     * @param job {@link BackgroundJob} to run
     */
    public final void runOnBackground(final BackgroundJob job) {
        try {
            // An exception thrown by onBackground goes to the job's onError, so the handler thread
            // keeps running. The outer catch only covers a failure to post.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        job.onBackground();
                    } catch (Exception e) {
                        job.onError(e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("Pushe", "Failed to run Pushe task on async thread", e);
        }
    }

    @SuppressWarnings("unused")
    public final void scheduleTask(Class<? extends Task> taskClass, JsonMap extras, TaskOptions options){

        // Caller options are copied field by field, so any field left null by the caller gets the
        // default below.
        TaskOptionsBuilder builder = new TaskOptionsBuilder();

        if(options != null) {
            if (options.maxDelay != null)
                builder.setMaxDelay(options.maxDelay);
            if (options.minDelay != null)
                builder.setMinDelay(options.minDelay);
            if (options.period != null)
                builder.setPeriod(options.period);
            if (options.flex != null)
                builder.setFlex(options.flex);
            if (options.retryCount != null)
                builder.setRetryCount(options.retryCount);
            if (options.requiresNetwork != null)
                builder.setRequiresNetwork(options.requiresNetwork);
            if (options.requiresCharging != null)
                builder.setRequiresCharging(options.requiresCharging);
            if (options.updateCurrent != null)
                builder.setUpdateCurrent(options.updateCurrent);
        }

        // For unique tasks this overrides even an explicit caller choice.
        if(isUniqueTask(taskClass))
            builder.setUpdateCurrent(true);

        RetryLimit retryLimit = taskClass.getAnnotation(RetryLimit.class);

        // Defaults: max delay 30, min delay 0, period 0, flex 0, 3 retries, no network or charging
        // requirement, and the current task is replaced.
        if (builder.options.maxDelay == null)
            builder.setMaxDelay(30L);
        if (builder.options.minDelay == null)
            builder.setMinDelay(0L);
        if (builder.options.period == null)
            builder.setPeriod(0L);
        if (builder.options.flex == null)
            builder.setFlex(0L);
        if (builder.options.retryCount == null)
            builder.setRetryCount(3);
        if (builder.options.requiresNetwork == null)
            builder.setRequiresNetwork(false);
        if (builder.options.requiresCharging == null)
            builder.setRequiresCharging(false);
        if (builder.options.updateCurrent == null)
            builder.setUpdateCurrent(true);
        TaskOptions processedOptions = builder.options;

        // Unique tasks use their simple class name, so repeated schedules share one storage slot.
        // Other tasks get a generated id only when they carry extras.
        String taskId = null;
        if(isUniqueTask(taskClass))
            taskId = taskClass.getSimpleName();
        else if(extras != null)
            taskId = IdGenerator.generate(4);

        // A unique task scheduled without extras stores nothing, and runTask will read whatever is
        // stored under its simple name.
        if(extras != null)
            StorageProvider.getInstance(context).put(taskId, extras);

        String taskKey = buildTaskKey(taskClass, taskId);
        scheduler.schedule(context, taskKey, processedOptions);
        taskClass.toString();
    }
}
