/*
 * Extracts a Gson element's text only when it is a JSON string, and returns null for anything
 * else.
 */
package com.lorlanex.android.studycenter.assistant.speech.utils;

import com.google.gson.JsonElement;

import androidx.annotation.Nullable;

/**
 * 处理json相关工具类
 */

public final class JsonValueUtils {

    /**
     * 获取字符串值
     *
     * @param element 字符串类型的元素
     * @return 返回真实字符串值
     */
    @Nullable
    public static String getStringValue(@Nullable JsonElement element) {
        // Numbers and booleans are rejected as well: a JSON number 42 gives null, while the JSON
        // string "42" gives 42.
        if (element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return element.getAsJsonPrimitive().getAsString();
        }
        return null;
    }

}
