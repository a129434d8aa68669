/*
 * Source-retained marker annotation collecting the integer codes for the plus-benefit kinds, 1
 * through 6, each used once. It may be placed on classes or type uses, but it is discarded at
 * compile time and cannot be read at runtime. The nested Companion repeats the same six constants,
 * and COMPANION holds its single instance, so the codes are reachable both directly and through
 * the Companion.
 */
package com.lorlanex.android.tiku.data.equitycard;


import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jetbrains.annotations.NotNull;

@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.CLASS, kotlin.annotation.AnnotationTarget.TYPE})
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE, ElementType.TYPE_USE})
public @interface PlusBenefitsType {

    @NotNull
    public static final Companion COMPANION = Companion.$$INSTANCE;
    public static final int TYPE_ASSISTANT = 6;
    public static final int TYPE_FROM_ONE_CASE_TO_ANOTHER = 2;
    public static final int TYPE_MOCK_EXAM = 5;
    public static final int TYPE_MONTHLY_EXAM_LIVE_ANALYSIS = 4;
    public static final int TYPE_VIDEO_ANALYSIS = 1;
    public static final int TYPE_WRONG_QUESTION_PRINTING = 3;

    // Private constructor plus the $$INSTANCE field make this a single shared holder. Its
    // constants must stay equal to the outer ones, because the code does not link the two sets.
    final class Companion {
        public static final int TYPE_ASSISTANT = 6;
        public static final int TYPE_FROM_ONE_CASE_TO_ANOTHER = 2;
        public static final int TYPE_MOCK_EXAM = 5;
        public static final int TYPE_MONTHLY_EXAM_LIVE_ANALYSIS = 4;
        public static final int TYPE_VIDEO_ANALYSIS = 1;
        public static final int TYPE_WRONG_QUESTION_PRINTING = 3;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }
}
