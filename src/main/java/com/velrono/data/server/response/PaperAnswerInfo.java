package com.velrono.data.server.response;

import java.util.HashMap;

/** The user's answer records of papers, by paper id. */
public class PaperAnswerInfo {
    public HashMap<String, AnswerInfo> list;

    public static class AnswerInfo {
        public long id;
        public long paper_id;
        public double score;
    }
}
