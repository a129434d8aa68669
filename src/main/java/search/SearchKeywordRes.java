package search;

import com.lorlanex.android.platform.server.BaseRes;

/** The reply of the search keywords (history, hot). */
public class SearchKeywordRes extends BaseRes {
}
