/*
 * Stand-in for ButterKnife 7's @Bind (the view id that a field is bound to). ButterKnife 7's runtime
 * cannot share the class path with ButterKnife 8.8.1's (both are butterknife.ButterKnife), so the
 * older screens' generated $$ViewBinder classes run through ButterKnife7, which does its work.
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
