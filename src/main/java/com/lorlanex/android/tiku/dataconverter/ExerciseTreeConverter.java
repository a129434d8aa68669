/*
 * Builds the rows in one pass over the chapters, so output order follows input order; point rows
 * refer back to their chapter through parentId, while chapter rows keep the parentId the chapter
 * already carries.
 */
package com.lorlanex.android.tiku.dataconverter;

import com.android.tiku.architect.model.view.ExerciseTreeModel;
import com.lorlanex.android.tiku.storage.bean.Chapter;
import com.lorlanex.android.tiku.storage.bean.Knowledge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Turns chapters and their knowledge points into the rows of a chapter tree: each chapter, then its points. */
public final class ExerciseTreeConverter {

    private ExerciseTreeConverter() {
    }

    public static List<ExerciseTreeModel> toTreeModels(List<Chapter> chapters, Map<Chapter, List<Knowledge>> knowledges) {
        List<ExerciseTreeModel> models = new ArrayList<>();
        for (Chapter chapter : chapters) {
            ExerciseTreeModel.ChapterOrKnowledge row = new ExerciseTreeModel.ChapterOrKnowledge();
            row.id = (long) chapter.id;
            row.parentId = chapter.parentId;
            row.name = chapter.name;
            models.add(new ExerciseTreeModel(row));
            // A null map, or a chapter with no entry, gives that chapter no point rows; the lookup
            // relies on Chapter's equals and hashCode. For example, chapter 3 with points 10 and
            // 11 yields rows 3, 10 (parent 3), 11 (parent 3).
            List<Knowledge> points = knowledges == null ? null : knowledges.get(chapter);
            for (int i = 0; points != null && i < points.size(); i++) {
                ExerciseTreeModel.ChapterOrKnowledge point = new ExerciseTreeModel.ChapterOrKnowledge();
                point.id = points.get(i).id;
                point.parentId = (long) chapter.id;
                point.name = points.get(i).name;
                point.knowledge_id = points.get(i).id;
                models.add(new ExerciseTreeModel(point));
            }
        }
        return models;
    }
}
