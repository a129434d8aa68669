/*
 * A user comment on a question, parsed from JSON in which many fields accept alternate key names,
 * and shown as a list item whose type() is its layout id. Comments compare by equality on id and
 * uid, and sort with stuck comments first and then newest first. Two JSON like flags are merged in
 * isLike, and refreshLikeState keeps the like state and thumb_up_num moving together. A comment
 * can carry nested replies and the question it belongs to.
 */
package com.lorlanex.android.tiku.model;

import androidx.annotation.NonNull;

import com.velrono.data.server.discover.entity.IRefreshLikeState;
import com.google.gson.annotations.SerializedName;
import com.lorlanex.android.platform.model.CouponModel;
import com.lorlanex.android.tiku.R;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class QuestionComment implements Serializable, Comparable<QuestionComment>, CouponModel, IRefreshLikeState {
    /**
     * 评论id
     */
    public long id;

    /**
     * 用户uid
     */
    public long uid;

    /**
     * 笔记内容
     */
    public String content;

    /**
     * 用户名
     */
    @SerializedName(value = "name", alternate = {"uName", "uname"})
    public String name;

    /**
     * 用户头像url
     */
    public String faceUrl;

    /**
     * 此评论所属试题
     */
    @SerializedName(value = "obj_info", alternate = "question")
    public Question obj_info;

    /**
     * 是否被用户点赞
     */
    @SerializedName("thumbUp")
    private boolean isLike;

    /**
     * A second like flag under other JSON keys; isLike treats a value of 1 here as liked even when
     * isLike is false.
     */
    @SerializedName(value = "isThumbUp", alternate = {"thumbFlag", "thumb_flag"})
    private Integer isThumbUp;

    /**
     * 点赞人数
     */
    @SerializedName(value = "thumb_up_num", alternate = "thumbUpNum")
    public int thumb_up_num;

    /**
     * 是否置顶
     */
    @SerializedName(value = "is_stick", alternate = "isStick")
    public int is_stick;

    /**
     * 评论删除状态标识
     */
    public int status;

    /**
     * 用户评论该笔记关联到的小题id
     */
    @SerializedName(value = "comment_element_id", alternate = "commentElementId")
    public int comment_element_id;

    /**
     * 创建人id
     */
    @SerializedName(value = "create_by", alternate = "createBy")
    public int create_by;

    /**
     * 创建时间
     */
    @SerializedName(value = "create_date", alternate = "createDate")
    public long create_date;

    /**
     * 更新人id
     */
    @SerializedName(value = "update_by", alternate = "updateBy")
    public int update_by;

    /**
     * 更新时间
     */
    @SerializedName(value = "update_date", alternate = "updateDate")
    public long update_date;

    /**
     * 回复的评论
     */
    public String reply_content;


    /**
     * 是否已读：1表示已读，0表示未读，-1表示默认值
     */
    public Integer is_read = -1;

    /**
     * 标记来源，100: 我的笔记，101: 今日练习
     */
    private int fromType;

    private long objId;
    private int replyNum;
    private int days;
    /**
     * Nested replies arrive under the "replyCommentList" key as comments of the same type.
     */
    @SerializedName("replyCommentList")
    private List<QuestionComment> secondCommentList;

    /**
     * 评论二级列表，是否被统一收起
     */
    private boolean secondLevelListAllCollapse;

    /**
     * Values for fromType, checked by isFromMyNote and isFromDayExercise.
     */
    public static final int TYPE_FROM_MY_NOTE = 100;
    public static final int TYPE_FROM_DAY_EXERCISE = 101;


    /**
     * 笔记在列表中的类型
     */
    public static final int ITEM_TYPE = R.layout.adapter_test_notes_item;

    /**
     * Two comments are equal when id and uid match; content and like state are ignored. hashCode
     * uses the same two fields, as hashed collections require.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        QuestionComment that = (QuestionComment) obj;
        return id == that.id && uid == that.uid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, uid);
    }

    public boolean isFromMyNote() {
        return fromType == TYPE_FROM_MY_NOTE;
    }

    public boolean isFromDayExercise() {
        return fromType == TYPE_FROM_DAY_EXERCISE;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * @return 是否包含试题小题
     */
    public boolean isHasQuestion() {
        // Returns false when the question or its topic list is null, and true only when there is
        // at least one topic.
        if ((obj_info != null) && obj_info.topic_list != null) {
            return obj_info.topic_list.size() > 0;
        }
        return false;
    }

    public List<QuestionComment> getSecondCommentList() {
        return secondCommentList;
    }

    public void setSecondCommentList(List<QuestionComment> secondCommentList) {
        this.secondCommentList = secondCommentList;
    }

    @Override
    public String toString() {
        // A debug string, not JSON, so it cannot be parsed back the way the record classes'
        // toString output can.
        return "QuestionComment{"
                + "id=" + id
                + ", uid=" + uid
                + ", name='" + name + '\''
                + ", isLike='" + isLike + '\''
                + ", thumb_up_num='" + thumb_up_num + '\''
                + ", content='" + content + '\''
                + '}';
    }

    /**
     * 排序规则：置顶优先，其次按创建时间倒序
     */
    @Override
    public int compareTo(@NonNull QuestionComment o) {
        // A stick value of 1 sorts before 0. Any other pair of stick values falls through to the
        // date, where the newer comment comes first. For example, create_date 200 against 100
        // gives a difference of 100, which is positive, so the result is -1. The long difference
        // is compared, never cast to int, which avoids overflow.
        if (this.is_stick == 1 && o.is_stick == 0) {
            return -1;
        } else if (this.is_stick == 0 && o.is_stick == 1) {
            return 1;
        }

        if ((this.create_date - o.create_date) == 0) {
            return 0;
        }
        return (this.create_date - o.create_date) > 0 ? -1 : 1;
    }

    @Override
    public int type() {
        return ITEM_TYPE;
    }

    public long getCreateTime() {
        return create_date;
    }

    public boolean isLike() {
        return isLike || (isThumbUp != null && isThumbUp == 1);
    }

    /**
     * Zeroing isThumbUp stops the second flag from forcing a like. For example, with isThumbUp at
     * 1, setLike(false) makes isLike() return false.
     */
    public void setLike(boolean like) {
        this.isLike = like;
        this.isThumbUp = 0;
    }

    @Override
    public void refreshLikeState(boolean isThumb) {
        // Returns early when the state already matches, so repeated calls do not change the count
        // twice. An unlike at a count of 0 goes to -1 and is clamped back to 0.
        if (isThumb == this.isLike()) {
            return;
        }
        if (isThumb) {
            setLike(true);
            thumb_up_num++;
        } else {
            setLike(false);

            thumb_up_num--;
            thumb_up_num = Math.max(0, thumb_up_num);
        }
    }

    public int isRead() {
        // A null is_read reports -1, the documented default.
        return is_read != null ? is_read : -1 ;
    }

    public boolean isSecondLevelListAllCollapse() {
        return secondLevelListAllCollapse;
    }

    public void setSecondLevelListAllCollapse(boolean secondLevelListAllCollapse) {
        this.secondLevelListAllCollapse = secondLevelListAllCollapse;
    }
}
