/*
 * Response carrying the server's advice on a finished paper as its data.
 */
package com.lorlanex.android.tiku.data.homework;

import com.lorlanex.android.platform.server.BaseRes;

public class PaperAdviceRes extends BaseRes {
    public PaperAdviceInfo data;
}
