/*
 * An empty response type carrying only what BaseRes declares.
 */
package com.lorlanex.android.qt.search.bean;

import com.lorlanex.android.platform.server.BaseRes;

public class HotSearchKeywordRes extends BaseRes {
}
