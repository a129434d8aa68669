package com.lorlanex.android.studycenter.assistant.data.response.message;

/** The header of a message of questions: its title. */
public class MessageQuestionHeaderContent {
    public String data;
}
