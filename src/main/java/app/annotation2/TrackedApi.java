/*
 * Marker annotation with no members, usable on types, fields, methods and constructors, and itself
 * tagged with MetaAnnotation and @Documented; with no @Retention it stays in class files only and
 * is invisible to reflection at runtime.
 */
package app.annotation2;

import meta.MetaAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@MetaAnnotation
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface TrackedApi
{
}
