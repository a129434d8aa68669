// Stand-in (qbank-home) while MyWrongQuestionActivity.java (qbank-practice) is out of the build:
// the screen the "me" tab opens. Delete this file when that file comes in.
package com.lorlanex.android.tiku.ui.wrong

import android.app.Activity

class MyWrongQuestionActivity : Activity()
