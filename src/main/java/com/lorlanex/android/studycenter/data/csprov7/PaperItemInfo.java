package com.lorlanex.android.studycenter.data.csprov7;

/** A paper of the question collection. */
public class PaperItemInfo {
}
