/*
 * Marks a field for PersistentConfig; an empty key means the field name is used, and an empty
 * defaultValue means no default.
 */
package com.pelrolio.tanzi.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PersistentConfigEntry {
    String key() default "";
    String defaultValue() default "";
}
