/*
 * Source-retained annotation holding the two int mode constants, off and on.
 */
package app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeFlag {

    int MODE_OFF = 0;
    int MODE_ON = 1;

}
