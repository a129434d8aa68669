/*
 * Deprecated marker annotation for types, with no members; it is listed in Javadoc and, lacking
 * @Retention, is not readable by reflection at runtime.
 */
package app.annotation2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Deprecated
public @interface ObsoleteType
{
}
