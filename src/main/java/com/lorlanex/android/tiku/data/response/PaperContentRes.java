/*
 * Response whose data field carries one PaperContent, beside the fields it inherits from BaseRes.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.wrapper.PaperContent;

public class PaperContentRes extends BaseRes {
    public PaperContent data;
}
