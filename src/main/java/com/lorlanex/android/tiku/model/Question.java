/*
 * A question model parsed from JSON with Gson naming annotations. It holds media strings and
 * lists, and a list of Topic sub-questions, each of which holds Option choices with answer and
 * analysis text. Question, Topic and Option are all Parcelable, and each one's reader must follow
 * its writer's field order. The type label comes from QType: a non-empty alias is tried first, and
 * the numeric qtype is the fallback. Questions sort by numeric type.
 */
package com.lorlanex.android.tiku.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Question extends com.lorlanex.android.tiku.question.model.BaseQuestion implements Parcelable, Comparable<Question> {

    /**
     * 试题标题
     */
    public String title;

    /**
     * 试题类型
     */
    public int qtype;

    /**
     * 试题类型的别名，用于更具体的题目分类
     */
    @SerializedName(value = "qtype_alias", alternate = "qtypeAlias")
    private String qtypeAlias;

    /**
     * 试题主分类id
     */
    public String category_id;

    /**
     * 试题难度等级 默认为0
     */
    public int qlevel;

    /**
     * 是否是多选题 0:单选题, 1:多选题
     */
    public int is_multi;

    /**
     * 标题描述字段
     */
    public String pic;

    /**
     * Single-value media strings, kept alongside the rich-text lists below; all of them are
     * parceled.
     */
    public String mp3;
    public String video;
    public String file;

    /**
     * 富文本图片数组
     */
    public List<RichText> pics;

    /**
     * 富文本语音数组
     */
    public List<RichText> mp3s;

    /**
     * 富文本视频数组
     */
    public List<RichText> videos;

    /**
     * 富文本附件数组
     */
    public List<RichText> files;

    /**
     * 试题子规则列表
     */
    public List<Topic> topic_list;

    public long id;

    public String content;

    @Expose(serialize = false, deserialize = false)
    public ContentProxy contentProxy;

    /**
     * Starts topic_list empty, so getTopics returns an empty list rather than null when the JSON
     * omits the key.
     */
    public Question() {
        topic_list = new ArrayList<>(0);
    }

    // 获取试题类型别名

    @Override public long getSafeId() {
        return id;
    }

    @Override public List<Topic> getTopics() {
        return topic_list;
    }

    /** The first analysis video, or null. */
    @Override public RichText getVideo() {
        return videos == null || videos.isEmpty() ? null : videos.get(0);
    }

    public String getQtypeAlias() {
        return this.qtypeAlias;
    }

    public String getQuestionTypeString() {
        // Resolution order: with no alias, the numeric type's label is used; with an alias QType
        // recognises, its label is used; if QType returns an empty label for the alias, the
        // numeric label is used. For example, qtype 2 with an unknown alias yields the label for
        // 2.
        if (TextUtils.isEmpty(this.qtypeAlias)) {
            return QType.getQuestionTypeString(this.qtype);
        }
        String typeDescription = QType.getQTypeAlias(this.qtypeAlias);
        if (!TextUtils.isEmpty(typeDescription)) {
            return typeDescription;
        }
        return QType.getQuestionTypeString(this.qtype);
    }

    public boolean isMulti() {
        // Any value other than 1, including the default 0, means single choice.
        return is_multi == 1;
    }

    public boolean isSupportQTypeAlias() {
        // A null or empty alias counts as unsupported without consulting QType.
        return TextUtils.isEmpty(qtypeAlias) ? false : QType.isSupportQTypeAlias(qtypeAlias);
    }

    public void setQtypeAlias(String qtypeAlias) {
        this.qtypeAlias = qtypeAlias;
    }

    public static class Option implements Parcelable {
        /**
         * 选项所属question的topic的id
         */
        public long t_id;

        /**
         * 选项所属问题的顺序编号
         */
        public String seq;

        /**
         * 选项的文本内容，包含文本图片
         */
        public String content;

        public ContentProxy contentProxy;

        public long id;

        public Option() {
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Option's reader below must mirror this order: t_id, seq, content, the proxy, id.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.t_id);
            dest.writeString(this.seq);
            dest.writeString(this.content);
            dest.writeSerializable(this.contentProxy);
            dest.writeLong(this.id);
        }

        protected Option(Parcel in) {
            this.t_id = in.readLong();
            this.seq = in.readString();
            this.content = in.readString();
            this.contentProxy = (ContentProxy) in.readSerializable();
            this.id = in.readLong();
        }

        public static final Creator<Option> CREATOR = new Creator<Option>() {
            @Override public Option createFromParcel(Parcel source) {
                return new Option(source);
            }

            @Override public Option[] newArray(int size) {
                return new Option[size];
            }
        };
    }

    public static class Topic extends com.lorlanex.android.tiku.question.model.Topic implements Parcelable {

        @Override public long getTopicId() {
            return id;
        }

        @Override public long getQuestionId() {
            return q_id;
        }

        @Override public int getQType() {
            return qtype;
        }

        public long q_id;

        /**
         * 小题类型
         */
        public int qtype;

        /**
         * 小题标题
         */
        public String content;

        @Expose(serialize = false, deserialize = false)
        public ContentProxy contentProxy;

        /**
         * 正确选项(ABCD)
         */
        public String answer_option;

        @Expose(serialize = false, deserialize = false)
        public ContentProxy answerProxy;

        /**
         * 解析
         */
        public String analysis_text;
        /**
         * 解析1
         */
        public String analysis_text1;

        /**
         * 解析2
         */
        public String analysis_text2;

        @Expose(serialize = false, deserialize = false)
        public ContentProxy analysisTextProxy;

        /**
         * 小题选项数组
         */
        public List<Option> option_list;

        public long id;

        public Topic() {
            option_list = new ArrayList<Option>(0);
        }

        @SerializedName("topic_score")
        private String topicScore;

        @SerializedName(value = "qtype_alias", alternate = "qtypeAlias")
        private String qtypeAlias;

        /**
         * Unlike Question.getQuestionTypeString, a non-empty alias here returns whatever
         * QType.getQTypeAlias gives, with no fallback to the numeric qtype.
         */
        public String getQuestionTypeString() {
            if (TextUtils.isEmpty(qtypeAlias)) {
                return QType.getQuestionTypeString(qtype);
            } else {
                return QType.getQTypeAlias(qtypeAlias);
            }
        }

        public String getTopicScore() {
            return topicScore;
        }

        // 是否呈现答案
        private boolean isShowAnswer;

        /**
         * isShowAnswer is not parceled, so a Topic rebuilt from a Parcel starts with it false.
         */
        public boolean isShowAnswer() {
            return isShowAnswer;
        }

        public void setShowAnswer(boolean showAnswer) {
            isShowAnswer = showAnswer;
        }

        public void setTopicScore(String topicScore) {
            this.topicScore = topicScore;
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Only some fields are parceled. answerProxy, analysisTextProxy, analysis_text1,
         * analysis_text2 and isShowAnswer come back at their defaults. knowledge_id and
         * knowledge_id_list belong to the base Topic.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.q_id);
            dest.writeInt(this.qtype);
            dest.writeString(this.content);
            dest.writeSerializable(this.contentProxy);
            dest.writeString(this.answer_option);
            dest.writeString(this.analysis_text);
            // Each Option is written through writeList, which records its class; the reader
            // therefore supplies Option's class loader.
            dest.writeList(this.option_list);
            dest.writeLong(this.id);
            dest.writeString(this.topicScore);
            dest.writeString(this.qtypeAlias);
            // writeValue carries the boxed Integer, so a null knowledge_id survives; the reader
            // casts it back to Integer.
            dest.writeValue(this.knowledge_id);
            dest.writeString(this.knowledge_id_list);
        }

        /**
         * Must match writeToParcel's order exactly, through to knowledge_id_list.
         */
        protected Topic(Parcel in) {
            this.q_id = in.readLong();
            this.qtype = in.readInt();
            this.content = in.readString();
            this.contentProxy = (ContentProxy) in.readSerializable();
            this.answer_option = in.readString();
            this.analysis_text = in.readString();
            this.option_list = new ArrayList<Question.Option>();
            in.readList(this.option_list, Option.class.getClassLoader());
            this.id = in.readLong();
            this.topicScore = in.readString();
            this.qtypeAlias = in.readString();
            this.knowledge_id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.knowledge_id_list = in.readString();
        }

        public static final Creator<Topic> CREATOR = new Creator<Topic>() {
            @Override public Topic createFromParcel(Parcel source) {
                return new Topic(source);
            }

            @Override public Topic[] newArray(int size) {
                return new Topic[size];
            }
        };
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.qtype);
        dest.writeString(this.category_id);
        dest.writeInt(this.qlevel);
        dest.writeInt(this.is_multi);
        dest.writeString(this.pic);
        dest.writeString(this.mp3);
        dest.writeString(this.video);
        dest.writeString(this.file);
        // The four rich-text lists are written with writeList. The reader creates empty lists
        // before filling them, so a list that was null when written comes back empty rather than
        // null.
        dest.writeList(this.pics);
        dest.writeList(this.mp3s);
        dest.writeList(this.videos);
        dest.writeList(this.files);
        // Topics use the typed form, which is read back with Topic.CREATOR through
        // createTypedArrayList.
        dest.writeTypedList(this.topic_list);
        dest.writeLong(this.id);
        dest.writeString(this.content);
        dest.writeSerializable(this.contentProxy);
        dest.writeString(this.qtypeAlias);
    }

    /**
     * Mirrors writeToParcel, with qtypeAlias read last.
     */
    protected Question(Parcel in) {
        this.title = in.readString();
        this.qtype = in.readInt();
        this.category_id = in.readString();
        this.qlevel = in.readInt();
        this.is_multi = in.readInt();
        this.pic = in.readString();
        this.mp3 = in.readString();
        this.video = in.readString();
        this.file = in.readString();
        this.pics = new ArrayList<>();
        this.mp3s = new ArrayList<>();
        this.videos = new ArrayList<>();
        this.files = new ArrayList<>();
        in.readList(this.pics, RichText.class.getClassLoader());
        in.readList(this.mp3s, RichText.class.getClassLoader());
        in.readList(this.videos, RichText.class.getClassLoader());
        in.readList(this.files, RichText.class.getClassLoader());
        this.topic_list = in.createTypedArrayList(Question.Topic.CREATOR);
        this.id = in.readLong();
        this.content = in.readString();
        this.contentProxy = (ContentProxy) in.readSerializable();
        this.qtypeAlias = in.readString();
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    @Override
    public int compareTo(Question o) {
        // Ascending by numeric type, e.g. qtype 1 against 3 gives -2, so type 1 comes first.
        // Questions of the same type compare as equal whatever their ids.
        return this.qtype - o.qtype;
    }
}
