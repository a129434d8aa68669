/*
 * A footer view. It receives every header callback and adds a restricted switch for load-more that
 * returns a boolean.
 */
package app.refresh;

import androidx.annotation.RestrictTo;

import static androidx.annotation.RestrictTo.Scope.LIBRARY;
import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;
import static androidx.annotation.RestrictTo.Scope.SUBCLASSES;

public interface RefreshLoadMoreView extends RefreshHeaderView {
    @RestrictTo({LIBRARY, LIBRARY_GROUP, SUBCLASSES})
    boolean setLoadMoreEnabled(boolean enable);
}
