package com.lorlanex.android.tiku.ui.report.response.entity;

/**
 * Whether an exercise finished the questions of its chapter (or section), the chapter's name, and
 * the chapter and section that come next (null at the end of the book).
 */
public class CheckChapterAllDoneBean {
    public boolean isFinishCurrentChapter;
    public String currentFinishChapterName;
    public Chapter nextChapter;
    public Chapter nextChapterSection;

    public static class Chapter {
        public long id;
        public String name;
        public boolean isRedo;
    }
}
