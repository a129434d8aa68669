package com.velrono.data.server.response;

public class PaperAnswerInfo {

    public static class AnswerInfo {
    }
}
