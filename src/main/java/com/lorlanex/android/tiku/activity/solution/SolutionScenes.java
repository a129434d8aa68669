/*
 * Holds scene-name constants for solution screens. All three public names resolve to the same
 * private default string, and DEFAULT_FLAG is 0. The private constructor leaves INSTANCE as the
 * only instance.
 */
package com.lorlanex.android.tiku.activity.solution;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 1)
public final class SolutionScenes {
    @NonNull
    public static final SolutionScenes INSTANCE = new SolutionScenes();
    @NonNull
    private static final String SCENE_ALL_DEFAULT = "scene_all";
    @NonNull
    public static final String SCENE_ALL_HOMEWORK = SCENE_ALL_DEFAULT;
    @NonNull
    public static final String SCENE_ALL_SOLUTION = SCENE_ALL_DEFAULT;
    @NonNull
    public static final String SCENE_ALL_REPORT = SCENE_ALL_DEFAULT;

    public static final int DEFAULT_FLAG = 0;

    private SolutionScenes() {
    }
}
