/*
 * Carries a list of QuestionSetSecondCategory entries in the public data field, with no getter.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.sc.entity.QuestionSetSecondCategory;

import java.util.List;

public class QuestionSetSecondCategoryListRes extends BaseRes {
    public List<QuestionSetSecondCategory> data;
}
