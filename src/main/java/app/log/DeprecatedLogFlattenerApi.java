package app.log;

import com.elvishew.xlog.flattener.Flattener;

/**
 * Adds no members to Flattener; the annotation makes every use warn at compile time.
 */
@Deprecated
public interface DeprecatedLogFlattenerApi extends Flattener {
}
