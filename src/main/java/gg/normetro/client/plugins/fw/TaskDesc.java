package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention is required, since SquirePlugin reads this with getAnnotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	// Higher runs first
	int priority() default 0;

	// A blocking task that returns true ends the tick's run
	boolean blocking() default false;

	// Registered on the event bus while the plug-in runs
	boolean register() default false;
}
