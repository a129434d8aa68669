package prefs;

import android.content.Context;

import app.context.AppContextHolder;

/** The study pages' settings, kept on the device: the exam last chosen on the question sets page. */
public final class StudyPrefs {

    private static final StudyPrefs INSTANCE = new StudyPrefs();

    private StudyPrefs() {
    }

    public static StudyPrefs getInstance() {
        return INSTANCE;
    }

    public void setQuestionSetSecondCategoryId(int secondCategoryId) {
        AppContextHolder.getAppContext().getSharedPreferences("study_prefs", Context.MODE_PRIVATE)
                .edit().putInt("question_set_second_category_id", secondCategoryId).apply();
    }
}
