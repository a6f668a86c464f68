/*
 * ButterKnife 7's @Bind annotation, which ButterKnife 10 no longer has: the committed $$ViewBinder
 * classes do the binding, through com.pelrolio.tanzi.bk7.ButterKnife.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
