package com.velrono.data.server.cspro.entity.preclass;

import java.io.Serializable;

/** A video task's enhancing exercise. */
public class CSProEnhanceExerciseInfo implements Serializable {
}
