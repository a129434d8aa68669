package app.log;

import com.elvishew.xlog.flattener.DefaultFlattener;

/**
 * Adds no members to b_2; the annotation makes every use warn at compile time.
 */
@Deprecated
public class DeprecatedLogFlattener extends DefaultFlattener {
}
