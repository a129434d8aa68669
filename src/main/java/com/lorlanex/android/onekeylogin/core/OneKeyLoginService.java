package com.lorlanex.android.onekeylogin.core;

import android.app.Activity;
import android.content.Context;

import kotlin.ReplaceWith;

import qh.l_2;

public interface OneKeyLoginService {
    void start(@l_2 Activity activity, @l_2 String intentExamId, @l_2 OneKeyLoginListener iOneKeyLoginListener);

    /**
     * Deprecated overload. The replacement takes an OneKeyLoginListener in place of the two
     * boolean flags.
     */
    @kotlin.Deprecated(message = "不建议使用", replaceWith = @ReplaceWith(expression = "this.start(activity,intentExamId,iOneKeyLoginListener)", imports = {}))
    void start(@l_2 Activity activity, @l_2 String intentExamId, boolean showVerification, boolean autoSelectExam);

    void preInit(@l_2 Context context);

    void destroy();
}
