package com.lorlanex.android.tiku.activity.solution;

import androidx.compose.runtime.internal.StabilityInferred;

import qh.l_2;

@StabilityInferred(parameters = 1)
public final class SolutionScenes {
    @l_2
    public static final SolutionScenes INSTANCE = new SolutionScenes();
    @l_2
    private static final String SCENE_ALL_DEFAULT = "scene_all";
    /**
     * All public scene names share one value, so callers cannot tell scenes apart by string.
     */
    @l_2
    public static final String SCENE_ALL_HOMEWORK = SCENE_ALL_DEFAULT;
    @l_2
    public static final String SCENE_ALL_SOLUTION = SCENE_ALL_DEFAULT;
    @l_2
    public static final String SCENE_ALL_REPORT = SCENE_ALL_DEFAULT;

    public static final int DEFAULT_FLAG = 0;

    private SolutionScenes() {
    }
}
