/*
 * Defines the contract for submitting an evaluation. The presenter receives the submission through
 * submitEvaluate. The view reports upload state with showProgress, then calls showMessage on
 * success or showError on failure.
 */
package com.zaltenex.edu.module.teacherinfo.evaluate;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EvaluateContract {
    interface View2 extends MvpView {
        /**
         * 显示评论成功信息
         * @param message 提示信息
         */
        void showMessage(@NonNull String message);

        /**
         * 显示评论失败信息
         * @param error 错误信息
         */
        void showError(@NonNull Throwable error);

        /**
         * 是否在上传评论
         * @param show 显示/隐藏提交进度
         */
        void showProgress(boolean show);
    }

    interface Presenter<V extends MvpView> extends MvpPresenter2<V> {
        /**
         * Only user is marked non-null. The boxed Long, Integer and String parameters are optional
         * and may be null, while the primitive ids and is_anonymous always carry a value.
         */
        void submitEvaluate(@NonNull String user, long lessonId, int room_id,
                            @Nullable String lessonName, int is_anonymous, @Nullable Long is_page_evaluate,
                            @Nullable Long free_staff_ability, @Nullable Long mapp_online, int teacherId,
                            @Nullable String lesson_evaluate, @Nullable Long study_assist, @Nullable String reg_id,
                            @Nullable Integer yx, @Nullable String recognize_my_org_id,
                            @Nullable String recognize_sales_id, @Nullable String remark);
    }
}
