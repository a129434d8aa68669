package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks an annotation type as one of the app's own markers (app.annotation2.TrackedApi). */
@Documented
@Target(ElementType.ANNOTATION_TYPE)
public @interface MetaAnnotation {
}
