package com.lorlanex.android.tiku.widgets;

import android.app.AlertDialog;
import android.content.Context;

/** Asks the user, after a report, whether he likes the app; either answer closes it. */
public class AppEvaluateDialog extends AlertDialog {

    public AppEvaluateDialog(Context context) {
        super(context);
        setMessage("喜欢这个题库吗？给我们一个评价吧");
        setButton(BUTTON_POSITIVE, "好的", (dialog, which) -> dismiss());
        setButton(BUTTON_NEGATIVE, "下次再说", (dialog, which) -> dismiss());
    }
}
