/*
 * Adds no fields to BaseRes; a reply read into it keeps only those.
 */
package com.velrono.data.server.invite.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class BoughtRes extends BaseRes {
}
