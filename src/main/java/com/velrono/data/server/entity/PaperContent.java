package com.velrono.data.server.entity;

public class PaperContent {

    public static class QuestionList {
    }
}
