package search;

import com.lorlanex.android.platform.server.BaseRes;

/** The reply of /search/genTempUid. */
public class TempUidRes extends BaseRes {
}
