/*
 * Deserializes Homework with a plain Gson first. If that throws JsonParseException, it reparses
 * the same tree as CSProEvaluateHomeWorkBean with a Gson that skips ExcludeAnnotation fields, logs
 * the first error and returns that bean. The Gson instances and the strategy are created lazily
 * and kept for later calls.
 */
package com.velrono.data.server.gson;

import com.velrono.data.server.cspro.entity.CSProEvaluateHomeWorkBean;
import com.velrono.data.server.entity.Homework;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.yy.android.educommon.log.Logger;

import java.lang.reflect.Type;

/**
 * 无法直接解析为 Homework 时，改用排除注解的 Gson 解析为 CSProEvaluateHomeWorkBean
 */
public class HomeworkGsonAdapter implements JsonDeserializer<Homework> {

    /**
     * A plain Gson has no custom adapters, so parsing Homework with it never comes back into this
     * deserialize.
     */
    Gson gson;
    ExcludeAnnotationStrategy exclusionStrategy;
    Gson excludingGson;

    @Override
    public Homework deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (gson == null)
            gson = new Gson();
        Homework homework = null;
        try {
            // Any mismatch in the tree, such as a string where a number is expected, raises
            // JsonParseException and moves to the fallback.
            homework = gson.fromJson(json, Homework.class);
        } catch (JsonParseException e) {
            if (exclusionStrategy == null)
                exclusionStrategy = new ExcludeAnnotationStrategy();
            if (excludingGson == null) {
                excludingGson = new GsonBuilder()
                        .addDeserializationExclusionStrategy(exclusionStrategy)
                        .addSerializationExclusionStrategy(exclusionStrategy)
                        .create();
            }
            // If this second parse also throws, the exception leaves the method and the log line
            // below is not reached.
            homework = excludingGson.fromJson(json, CSProEvaluateHomeWorkBean.class);
            Logger.error(this, " HomeWorkGsonAdapter deserialize ", e);
        }
        return homework;
    }
}
