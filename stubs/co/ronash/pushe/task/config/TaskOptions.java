// Stand-in for the Pushe push SDK's TaskOptions (co.ronash.pushe.task.config.TaskOptions): how a
// task is scheduled (delays in seconds, period, flex, retries, network and charging needs, whether
// it replaces a scheduled one). A null field means "not given".
package co.ronash.pushe.task.config;

public class TaskOptions {
    public Long maxDelay;
    public Long minDelay;
    public Long period;
    public Long flex;
    public Integer retryCount;
    public Boolean requiresNetwork;
    public Boolean requiresCharging;
    public Boolean updateCurrent;

    public static class TaskOptionsBuilder {
        public final TaskOptions options = new TaskOptions();

        public TaskOptionsBuilder setMaxDelay(Long maxDelay) {
            options.maxDelay = maxDelay;
            return this;
        }

        public TaskOptionsBuilder setMinDelay(Long minDelay) {
            options.minDelay = minDelay;
            return this;
        }

        public TaskOptionsBuilder setPeriod(Long period) {
            options.period = period;
            return this;
        }

        public TaskOptionsBuilder setFlex(Long flex) {
            options.flex = flex;
            return this;
        }

        public TaskOptionsBuilder setRetryCount(Integer retryCount) {
            options.retryCount = retryCount;
            return this;
        }

        public TaskOptionsBuilder setRequiresNetwork(Boolean requiresNetwork) {
            options.requiresNetwork = requiresNetwork;
            return this;
        }

        public TaskOptionsBuilder setRequiresCharging(Boolean requiresCharging) {
            options.requiresCharging = requiresCharging;
            return this;
        }

        public TaskOptionsBuilder setUpdateCurrent(Boolean updateCurrent) {
            options.updateCurrent = updateCurrent;
            return this;
        }
    }
}
