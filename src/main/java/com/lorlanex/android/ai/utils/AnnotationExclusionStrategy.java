/*
 * Gson exclusion strategy: fields carrying the MessageDialog annotation are skipped, and no class
 * is ever skipped as a whole.
 */
package com.lorlanex.android.ai.utils;

import annotation.MessageDialog;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class AnnotationExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        MessageDialog annotation = fieldAttributes.getAnnotation(MessageDialog.class);
        return annotation != null;
    }
}
