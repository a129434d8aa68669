package com.lorlanex.android.service.assistant;

import android.content.Context;

import com.lorlanex.android.studycenter.assistant.data.response.message.feature.BaseMessageFeatureContent;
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

    /** A feature of an answer (its data names it, e.g. "study_report"), asked of the assistant in that scene. */
    public static void openFeature(Context context, AssistantParams params, BaseMessageFeatureContent feature) {
        params.setSceneName(feature.getData());
        open(context, params);
    }

    /** A study path of a report card, asked of the assistant on that path, while the page is still shown. */
    public static void openStudyReportPath(Context context, AssistantParams params, long pathId, boolean active) {
        if (active) {
            params.setPathId(pathId);
            open(context, params);
        }
    }
}
