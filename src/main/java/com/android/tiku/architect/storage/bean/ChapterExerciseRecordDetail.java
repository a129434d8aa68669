package com.android.tiku.architect.storage.bean;

/**
 * One exercise of the exercise record: its name, when it was last done (milliseconds), how many
 * questions and how many right, and its kind (random_type: 1 wrong questions, 3 daily, 4
 * challenge, else a chapter).
 */
public class ChapterExerciseRecordDetail {

    private String homework_name;
    private Long update_date;
    private Integer num;
    private Integer right_count;
    private Integer random_type;

    public String getHomework_name() {
        return homework_name;
    }

    public Long getUpdate_date() {
        return update_date;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getRight_count() {
        return right_count;
    }

    public Integer getRandom_type() {
        return random_type;
    }
}
