/*
 * Gson exclusion rule that drops fields carrying ExcludeAnnotation and keeps every class type.
 */
package com.velrono.data.server.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * 跳过带 ExcludeAnnotation 注解的成员变量
 */
class ExcludeAnnotationStrategy implements ExclusionStrategy {

    /**
     * 是否跳过类
     */
    @Override
    public boolean shouldSkipClass(Class<?> classType) {
        return false;
    }

    /**
     * 是否跳过成员变量
     */
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Reflection only sees annotations retained at runtime, so ExcludeAnnotation must be
        // runtime-retained for a field to be skipped.
        return f.getAnnotation(ExcludeAnnotation.class) != null;
    }
}
