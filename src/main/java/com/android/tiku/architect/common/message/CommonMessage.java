package com.android.tiku.architect.common.message;

import java.util.HashMap;
import java.util.Map;

/**
 * An EventBus message of the older version's screens: a type and optional named values.
 */
public class CommonMessage {

    public enum Type {
        ON_READ_ANNOUNCE,
        ON_COMMIT_GOODS_COMMENT,
        ON_QR_KNOWLEDGE_RESCAN_CLICK,
        ON_READ_QUESTION_COMMENT,
        ON_SWITCH_QUESTION_BOX,
        QUESTION_ANSWER_CARD_ITEM_JUMP,
        SOLUTION_TIP_ACTIVATION_AIDEO,
        SOLUTION_TO_ACTIVITY_POPUP_WINDOW_GONE,
        SOLUTION_TO_ACTIVITY_POPUP_WINDOW_SHOW,
        SOLUTION_TO_LAYOUT_POPUP_WINDOW_GONE,
        ON_SHARE_COURSE_WX_SUCCESS,
        ON_REFRESH_BRUSH_INFO,
        TO_LAYOUT_STOP_AUDIO
    }

    public final Type type;
    private final Map<String, Object> values = new HashMap<>();

    public CommonMessage(Type type) {
        this.type = type;
    }

    public CommonMessage put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** The same value, as the analysis layouts ask for it. */
    public Object getAttribute(String key) {
        return get(key);
    }
}
