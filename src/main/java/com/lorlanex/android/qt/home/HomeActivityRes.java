/*
 * An empty response type carrying only what BaseRes declares.
 */
package com.lorlanex.android.qt.home;

import com.lorlanex.android.platform.server.BaseRes;

public class HomeActivityRes extends BaseRes {
}
