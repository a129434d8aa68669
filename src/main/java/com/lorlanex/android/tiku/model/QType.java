package com.lorlanex.android.tiku.model;

import android.text.TextUtils;

/** The question types (qtype 0..7) and the aliases of the language papers, with their names. */
public class QType {

    private static final String[] NAMES = {"单选题", "多选题", "不定项选择题", "判断题", "填空题", "简答题", "案例分析题", "综合题"};

    private static final String[][] ALIASES = {{"WXTK", "完形填空"}, {"YDLJ", "阅读理解"}, {"XTX", "选词填空"},
            {"FYT", "翻译题"}, {"XZW", "小作文"}, {"DZW", "大作文"}};

    public static String getQuestionTypeString(int qtype) {
        return qtype >= 0 && qtype < NAMES.length ? NAMES[qtype] : "";
    }

    /** The name of an alias, "" for an unknown one. */
    public static String getQTypeAlias(String alias) {
        for (String[] a : ALIASES) {
            if (a[0].equals(alias)) {
                return a[1];
            }
        }
        return "";
    }

    public static boolean isSupportQTypeAlias(String alias) {
        return !TextUtils.isEmpty(getQTypeAlias(alias));
    }

    /** All types as the server's type filter: "0,1,...,7". */
    public static String getAllQuestionTypeString() {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < NAMES.length; i++) {
            types.append(i == 0 ? "" : ",").append(i);
        }
        return types.toString();
    }
}
