package com.lorlanex.android.tiku.storage;

import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;

import java.util.List;

/**
 * The question boxes of the subject being studied, as chosen and kept in AppPrefs.
 */
public class QuestionBoxStore {

    private static final QuestionBoxStore INSTANCE = new QuestionBoxStore();

    public static QuestionBoxStore getInstance() {
        return INSTANCE;
    }

    public List<QuestionBox> getQuestionBoxList() {
        AppPrefs prefs = AppPrefs.getInstance();
        return prefs.getEditSubjectBoxes(TikuApp.getInstance(),
                Integer.parseInt(prefs.getCurrentSecondCategory(TikuApp.getInstance())));
    }
}
