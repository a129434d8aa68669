package com.velrono.data.server.cspro.entity.preclass;

/** A video task's enhancing exercise. */
public class CSProEnhanceExerciseInfo {
}
