/*
 * Response carrying a list of QuestionStatistic entries in its public data field, on top of
 * BaseRes.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.QuestionStatistic;

import java.util.List;

public class QuestionAllStatisticListRes extends BaseRes {

    public List<QuestionStatistic> data;
}
