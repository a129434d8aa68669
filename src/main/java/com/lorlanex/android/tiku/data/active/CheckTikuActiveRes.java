/*
 * A server response that adds no fields to BaseRes.
 */
package com.lorlanex.android.tiku.data.active;

import com.lorlanex.android.platform.server.BaseRes;

public class CheckTikuActiveRes extends BaseRes {
}
