/*
 * Declares nothing beyond BaseRes and inherits its members unchanged.
 */
package com.velrono.data.courseschedule.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SCScheduleProductsRelatedMaterialRes extends BaseRes {
}
