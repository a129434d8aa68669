/*
 * Adds no fields to BaseRes; a reply read into it keeps only those.
 */
package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SearchBannerRes extends BaseRes {
}
