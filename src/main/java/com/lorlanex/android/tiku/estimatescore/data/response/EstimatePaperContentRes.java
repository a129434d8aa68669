/*
 * Server response whose data field holds the questions of an estimate paper.
 */
package com.lorlanex.android.tiku.estimatescore.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.Question;

import java.util.List;

public class EstimatePaperContentRes extends BaseRes {
    public List<Question> data;
}
