/*
 * Declares a reply with no fields beyond those BaseRes already declares.
 */
package com.velrono.data.server.interactivelesson.response;

import com.lorlanex.android.platform.server.BaseRes;

public class UploadTaskProgressRes extends BaseRes {
}
