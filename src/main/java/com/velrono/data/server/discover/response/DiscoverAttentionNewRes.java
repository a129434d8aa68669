/*
 * Adds nothing to BaseRes; all of its state comes from BaseRes.
 */
package com.velrono.data.server.discover.response;

import com.lorlanex.android.platform.server.BaseRes;

public class DiscoverAttentionNewRes extends BaseRes {
}
