package com.lorlanex.android.studycenter.data.csprov7;

/** A special category of the question collection. */
public class SpecialItemInfo {
}
