package app.log;

import com.elvishew.xlog.flattener.d_2;

/**
 * Adds no members to d_2; the annotation makes every use warn at compile time.
 */
@Deprecated
public interface DeprecatedLogFlattenerApi extends d_2 {
}
