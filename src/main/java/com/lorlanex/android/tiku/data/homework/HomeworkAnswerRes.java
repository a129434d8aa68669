/*
 * Response carrying the user's checked answers to an exercise as its data.
 */
package com.lorlanex.android.tiku.data.homework;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.wrapper.HomeworkAnswer;

public class HomeworkAnswerRes extends BaseRes {
    public HomeworkAnswer data;
}
