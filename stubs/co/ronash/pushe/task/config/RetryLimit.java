// Stand-in for the Pushe push SDK's RetryLimit annotation (co.ronash.pushe.task.config.RetryLimit):
// marks a Task class whose retries are limited; TaskManager reads it at run time.
package co.ronash.pushe.task.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RetryLimit {
}
