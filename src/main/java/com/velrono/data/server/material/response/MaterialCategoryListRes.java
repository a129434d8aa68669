/*
 * Adds no members to BaseRes; instances carry only what BaseRes declares.
 */
package com.velrono.data.server.material.response;

import com.lorlanex.android.platform.server.BaseRes;

public class MaterialCategoryListRes extends BaseRes {
}
