package com.android.tiku.architect.dataconverter;

import com.android.tiku.architect.model.view.ExerciseTreeModel;
import com.google.gson.Gson;
import com.lorlanex.android.tiku.storage.bean.Chapter;

import java.util.ArrayList;
import java.util.List;

/** Turns a teaching book's chapters into the rows of the chapter tree (through their JSON, off the main thread). */
public final class ChapterExerciseConverter {

    private ChapterExerciseConverter() {
    }

    public static String chaptersToString(List<Chapter> chapters) {
        return new Gson().toJson(chapters);
    }

    public static List<ExerciseTreeModel> parseTreeModels(String source) {
        List<ExerciseTreeModel> models = new ArrayList<>();
        for (ExerciseTreeModel.ChapterOrKnowledge chapter : new Gson().fromJson(source, ExerciseTreeModel.ChapterOrKnowledge[].class)) {
            models.add(new ExerciseTreeModel(chapter));
        }
        return models;
    }
}
