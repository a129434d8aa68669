package com.lorlanex.android.tiku.data.entity;

public class QuestionCategoryBean {
}
