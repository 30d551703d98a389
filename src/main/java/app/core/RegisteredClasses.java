/*
 * Annotation kept at runtime that lists classes, readable by reflection.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RegisteredClasses {
	Class<?>[] classes();
}
