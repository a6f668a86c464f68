/*
 * Stand-in for com.aretha.net.loader.util.FetchParameter of the aretha loader library (served by
 * no registry): names a Fetch field's parameter on the wire when it differs from the field name.
 */
package com.aretha.net.loader.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FetchParameter {
    String aliasName();
}
