package com.lorlanex.android.studycenter.data.csprov7;

/** The user's counts of wrong and corrected questions. */
public class UserErrorAndCorrectQuestionCount {
}
