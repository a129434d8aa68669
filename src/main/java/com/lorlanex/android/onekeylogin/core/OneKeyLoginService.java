/*
 * Starts one-key login from an Activity for an exam id. One overload reports to a
 * OneKeyLoginListener, and a Kotlin-deprecated overload takes flags for verification and automatic
 * exam selection; preInit and destroy sit alongside.
 */
package com.lorlanex.android.onekeylogin.core;

import android.app.Activity;
import android.content.Context;

import kotlin.ReplaceWith;

import androidx.annotation.NonNull;

public interface OneKeyLoginService {
    void start(@NonNull Activity activity, @NonNull String intentExamId, @NonNull OneKeyLoginListener iOneKeyLoginListener);

    @kotlin.Deprecated(message = "不建议使用", replaceWith = @ReplaceWith(expression = "this.start(activity,intentExamId,iOneKeyLoginListener)", imports = {}))
    void start(@NonNull Activity activity, @NonNull String intentExamId, boolean showVerification, boolean autoSelectExam);

    void preInit(@NonNull Context context);

    void destroy();
}
