package com.android.tiku.architect.model.view;

/** A row of the chapter tree: a chapter (or a knowledge point) of a teaching book. */
public class ExerciseTreeModel {

    public ChapterOrKnowledge data;

    public ExerciseTreeModel(ChapterOrKnowledge data) {
        this.data = data;
    }

    /** A chapter by its id and its parent chapter's, or a knowledge point (with its knowledge_id). */
    public static class ChapterOrKnowledge {
        public Long id;
        public Long parentId;
        public String name;
        public Long knowledge_id;

        public boolean isKnowledge() {
            return knowledge_id != null;
        }
    }
}
