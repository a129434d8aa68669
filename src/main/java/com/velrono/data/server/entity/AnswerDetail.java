/*
 * Maps one answer record, with Gson's SerializedName binding snake_case keys such as sum_id to
 * camelCase fields.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

/** One answered question of a submitted homework or paper. */
public class AnswerDetail {
    public long id;
    @SerializedName("sum_id")
    public long sumId;
    public long uid;
    @SerializedName("question_id")
    public long questionId;
    @SerializedName("topic_id")
    public long topicId;
    @SerializedName("is_right")
    public int isRight;
    public double score;
    /**
     * Unlike the numeric ids, this homework id is kept as a string.
     */
    @SerializedName("user_homework_id")
    public String userHomeworkIdStr;
}
