package app.log;

import com.elvishew.xlog.flattener.DefaultFlattener;

/**
 * Adds no members to DefaultFlattener; the annotation makes every use warn at compile time.
 */
@Deprecated
public class DeprecatedLogFlattener extends DefaultFlattener {
}
