package com.velrono.data.server.studycenter.preclass;

/** The exercise set before a recorded lesson. */
public class PreClassExerciseInfo {
}
