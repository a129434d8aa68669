package com.lorlanex.android.tiku.question.model;

/** What the case answer page hands its host when a case question offers more like it. */
public class OneCaseToMoreInfo {
}
