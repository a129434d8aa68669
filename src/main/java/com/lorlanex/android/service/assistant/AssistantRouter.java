package com.lorlanex.android.service.assistant;

import android.content.Context;

import com.lorlanex.android.studycenter.assistant.ui.AssistantActivity;

/**
 * Opens the study assistant screen with its params, through its route (/assistantAct), whose
 * interceptor opens the conversation first.
 */
public class AssistantRouter {

    public static final String EXTRA_PARAMS = "extra_assistant_params";

    public static void open(Context context, AssistantParams params) {
        AssistantActivity.start(context, params);
    }
}
