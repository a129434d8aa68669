package com.lorlanex.android.studycenter.data.csprov7;

import com.lorlanex.android.platform.server.BaseRes;

/** The server's wrong and corrected questions of the user. */
public class UserErrorAndCorrectQuestionRes extends BaseRes {
}
