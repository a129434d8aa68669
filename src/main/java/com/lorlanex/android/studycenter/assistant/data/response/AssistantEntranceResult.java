package com.lorlanex.android.studycenter.assistant.data.response;

/** What the assistant's entrance offers for the params it was opened with. */
public class AssistantEntranceResult {
}
