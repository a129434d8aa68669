/*
 * Holds a paper as the server describes it: its info plus an ordered list of groups, each with a
 * per-question score and question ids. Only PaperInfo is Parcelable, with its Parcel constructor
 * and writeToParcel sharing one field order. The group list's order is what the groupIndex values
 * elsewhere point into.
 */
package com.lorlanex.android.tiku.model.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A paper as the server hands it out: its info and its groups of question ids. */
public class PaperContent {

    public PaperInfo paper_info;

    public QuestionList question_list;

    public static class PaperInfo implements Parcelable {
        public long id;
        public long paperId;
        public String title;
        /** Minutes allowed. */
        public int answer_time;
        public int type;
        public int category_id;
        public double total_score;
        public int textAnalyseConfig;
        public int paper_score;
        public int paper_year;
        /** The difficulty in stars. */
        public int level;
        public String remark;
        public long real_people_num;

        public PaperInfo() {
        }

        public int getTextAnalyseConfig() {
            return textAnalyseConfig;
        }

        /** The paper's id as the paper screens take it. */
        public String getPaperId() {
            // Prefers paperId and falls back to id when paperId is 0; for example, paperId 0 and
            // id 42 give "42".
            return String.valueOf(paperId != 0 ? paperId : id);
        }

        /** How many have done the paper. */
        public long getRealPeopleNum() {
            return real_people_num;
        }

        /**
         * Must read in the same order writeToParcel writes; a change on one side alone misreads
         * every field after it.
         */
        protected PaperInfo(Parcel in) {
            id = in.readLong();
            paperId = in.readLong();
            title = in.readString();
            answer_time = in.readInt();
            type = in.readInt();
            category_id = in.readInt();
            total_score = in.readDouble();
            textAnalyseConfig = in.readInt();
            paper_score = in.readInt();
            paper_year = in.readInt();
            level = in.readInt();
            remark = in.readString();
            real_people_num = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeLong(paperId);
            dest.writeString(title);
            dest.writeInt(answer_time);
            dest.writeInt(type);
            dest.writeInt(category_id);
            dest.writeDouble(total_score);
            dest.writeInt(textAnalyseConfig);
            dest.writeInt(paper_score);
            dest.writeInt(paper_year);
            dest.writeInt(level);
            dest.writeString(remark);
            dest.writeLong(real_people_num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PaperInfo> CREATOR = new Creator<PaperInfo>() {
            @Override
            public PaperInfo createFromParcel(Parcel in) {
                return new PaperInfo(in);
            }

            @Override
            public PaperInfo[] newArray(int size) {
                return new PaperInfo[size];
            }
        };
    }

    public static class QuestionList {
        /**
         * Position in this list is the group index that answer-card items carry.
         */
        public List<Group> group_list;

        /** Scores of the short-answer topics by topic id: none are marked by hand here. */
        public Map<Long, Double> getShortAnswerTopicScoreMap() {
            // A new empty map is built on every call.
            return new HashMap<>();
        }

        public double getManualScore(long topicId) {
            // A topic missing from the map scores 0; with the map above, every call returns 0.
            Double score = getShortAnswerTopicScoreMap().get(topicId);
            return score == null ? 0 : score;
        }
    }

    public static class Group {
        public String group_name;
        public String group_desc;
        /** The score of each question of the group. */
        public double topic_score;
        /**
         * Maps the server's question_id_list key onto the camelCase field for Gson.
         */
        @SerializedName("question_id_list")
        public List<Long> questionIdList;

        public List<Long> getQuestionIdList() {
            return questionIdList;
        }
    }
}
