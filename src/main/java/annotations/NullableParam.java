package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A parameter that may be null. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.PARAMETER)
public @interface NullableParam {
}
