package com.lorlanex.android.tiku.storage.bean;

public class ChapterOrPaperExerciseRecord {
}
