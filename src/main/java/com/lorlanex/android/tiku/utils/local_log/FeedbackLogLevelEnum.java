package com.lorlanex.android.tiku.utils.local_log;

/** Why logs are sent: a user's feedback. */
public enum FeedbackLogLevelEnum {
    FEEDBACK
}
