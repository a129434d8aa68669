/*
 * Carries a list of QuestionSetCategory entries in the public data field.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.QuestionSetCategory;

import java.util.List;

public class QuestionSetCategoryListRes extends BaseRes {
    public List<QuestionSetCategory> data;
}
