/*
 * Groups push action keys as string constants in a source-retained annotation type, so the
 * annotation itself is absent from compiled classes.
 */
package app.push;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushConstants {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushActionType {
        String REGISTER = "push_register";

        String TRANSMIT = "push_transmit";
        String NO_SHOW_BY_FOLD = "push_no_show_by_fold";
        String DELETE_BY_FOLD = "push_delete_by_fold";
    }
}
