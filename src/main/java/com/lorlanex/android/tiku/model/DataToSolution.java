/*
 * Carries a report's answer-card items, wrong ids, and the homework or paper with the user's
 * answers over to a solution screen, and regroups the items for that screen's answer card. Both
 * grouping methods first filter gridItems through items(). They then bucket the result either by
 * type description, in first-seen order, or by the index of a paper group. Parceling turns the
 * whole object into one Gson JSON string, so every field goes through Gson rather than through the
 * nested types' own Parcelable code.
 */
package com.lorlanex.android.tiku.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.lorlanex.android.tiku.model.view.ReportQuestionItem;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.model.wrapper.HomeworkAnswer;
import com.lorlanex.android.tiku.model.wrapper.PaperContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a report hands to its solution screen (through the disk cache): the answer-card items,
 * the wrong ids, and the homework or paper with the user's answers. type 1 opens at position,
 * type 2 shows the wrong questions only, type 3 all of them.
 */
public class DataToSolution implements Parcelable {

    public int type;
    public int position;
    public ArrayList<ReportQuestionItem> gridItems;
    public ArrayList<Long> wrongIds;
    public Homework homeinfo;
    public HomeworkAnswer homeworkAnswer;
    public PaperContent paperContent;
    public PaperUserAnswer paperUserAnswer;

    public DataToSolution() {
    }

    /** The answer-card items grouped by question type (wrong ones only when asked). */
    public List<Pair<String, List<?>>> getHomeworkAnswerPairs(boolean wrongOnly) {
        // A LinkedHashMap keeps the groups in the order their first item appears, so the answer
        // card lists the types as the questions come.
        Map<String, List<ReportQuestionItem>> groups = new LinkedHashMap<>();
        for (ReportQuestionItem item : items(wrongOnly)) {
            // Items with no type description all fall into one group keyed by the empty string
            // instead of failing the map lookup.
            String name = item.qTypeDesc == null ? "" : item.qTypeDesc;
            List<ReportQuestionItem> list = groups.get(name);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(name, list);
            }
            list.add(item);
        }
        List<Pair<String, List<?>>> pairs = new ArrayList<>();
        for (Map.Entry<String, List<ReportQuestionItem>> e : groups.entrySet()) {
            pairs.add(new Pair<String, List<?>>(e.getKey(), e.getValue()));
        }
        return pairs;
    }

    /** The answer-card items grouped by the paper's groups (wrong ones only when asked); null without a paper. */
    public List<Pair<String, List<?>>> getPaperAnswerPairs(boolean wrongOnly) {
        // Returns null rather than an empty list, so callers tell "no paper" apart from "no
        // matching items".
        if (paperContent == null || paperContent.question_list == null || paperContent.question_list.group_list == null) {
            return null;
        }
        List<PaperContent.Group> groups = paperContent.question_list.group_list;
        List<Pair<String, List<?>>> pairs = new ArrayList<>();
        // Each group index scans the whole filtered list; for example, items with groupIndex 0, 0
        // and 2 over three groups yield two pairs, group 0 with two items and group 2 with one.
        // Items whose groupIndex lies outside 0..size-1 are never placed.
        for (int i = 0; i < groups.size(); i++) {
            List<ReportQuestionItem> list = new ArrayList<>();
            for (ReportQuestionItem item : items(wrongOnly)) {
                if (item.groupIndex == i) {
                    list.add(item);
                }
            }
            // Groups left empty, such as every group that has no wrong item when wrongOnly is set,
            // are dropped instead of showing a bare header.
            if (!list.isEmpty()) {
                pairs.add(new Pair<String, List<?>>(groups.get(i).group_name, list));
            }
        }
        return pairs;
    }

    /**
     * Builds a new list each call, so callers may keep it; a null gridItems gives an empty list.
     */
    private List<ReportQuestionItem> items(boolean wrongOnly) {
        List<ReportQuestionItem> items = new ArrayList<>();
        if (gridItems != null) {
            for (ReportQuestionItem item : gridItems) {
                // Only isCorrect 0 counts as wrong, so half-right items (1) are left out of the
                // wrong-only view.
                if (!wrongOnly || item.isAnswerWrong()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored and the whole object becomes a single JSON string. Every field
        // reachable from here must therefore be something Gson can write and read back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<DataToSolution> CREATOR = new Creator<DataToSolution>() {
        @Override
        public DataToSolution createFromParcel(Parcel in) {
            // Must read exactly the one string that writeToParcel wrote.
            return new Gson().fromJson(in.readString(), DataToSolution.class);
        }

        @Override
        public DataToSolution[] newArray(int size) {
            return new DataToSolution[size];
        }
    };
}
