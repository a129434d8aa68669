package com.lorlanex.android.tiku.storage;

import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The question boxes of the subject being studied, as chosen and kept in AppPrefs.
 */
public class QuestionBoxStore {

    private static final QuestionBoxStore INSTANCE = new QuestionBoxStore();

    private final List<QuestionBox> savedBoxes = new CopyOnWriteArrayList<>();

    public static QuestionBoxStore getInstance() {
        return INSTANCE;
    }

    public List<QuestionBox> getQuestionBoxList() {
        AppPrefs prefs = AppPrefs.getInstance();
        return prefs.getEditSubjectBoxes(TikuApp.getInstance(),
                Integer.parseInt(prefs.getCurrentSecondCategory(TikuApp.getInstance())));
    }

    /** The boxes last loaded from the server, kept for when the server cannot be reached. */
    public void saveQuestionBoxes(List<QuestionBox> boxes) {
        savedBoxes.clear();
        savedBoxes.addAll(boxes);
    }

    /** The kept boxes of the given (level-3) category ids. */
    public List<QuestionBox> queryQuestionBoxes(List<String> categoryIds) {
        List<QuestionBox> result = new ArrayList<>();
        for (QuestionBox box : savedBoxes) {
            if (box.getCategory_id() != null && categoryIds.contains(String.valueOf(box.getCategory_id()))) {
                result.add(box);
            }
        }
        return result;
    }
}
