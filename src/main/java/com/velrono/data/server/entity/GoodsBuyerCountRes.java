/*
 * Declares no members, so it holds only what BaseRes itself holds.
 */
package com.velrono.data.server.entity;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsBuyerCountRes extends BaseRes {
}
