// Stand-in for the Pushe push SDK's UniqueTask annotation (co.ronash.pushe.task.config.UniqueTask):
// marks a Task class of which only one is scheduled at a time; TaskManager reads it at run time.
package co.ronash.pushe.task.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UniqueTask {
}
