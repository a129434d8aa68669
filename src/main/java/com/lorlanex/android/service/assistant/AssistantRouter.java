package com.lorlanex.android.service.assistant;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the study assistant screen with its params.
 */
public class AssistantRouter {

    public static final String EXTRA_PARAMS = "extra_assistant_params";
    static final String ASSISTANT_ACTIVITY = "com.lorlanex.android.studycenter.assistant.ui.AssistantActivity";

    public static void open(Context context, AssistantParams params) {
        Intent intent = new Intent().setClassName(context, ASSISTANT_ACTIVITY);
        intent.putExtra(EXTRA_PARAMS, params);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
