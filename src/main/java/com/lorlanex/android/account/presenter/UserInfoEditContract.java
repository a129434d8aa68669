/*
 * Extends the user-info contract for the profile edit screen: the presenter loads the profile,
 * saves single fields and loads credit tasks, while the view shows the results and hands out the
 * two TextViews that the presenter fills with task prompts.
 */
package com.lorlanex.android.account.presenter;

import android.widget.TextView;

import com.lorlanex.android.account.entity.UserInfoResBean;
import com.lorlanex.android.account.entity.UserInfoUpdateType;

public interface UserInfoEditContract {
    interface UserInfoEditPresenter<V extends UserInfoEditView> extends UserInfoContract.UserInfoPresenter<V> {

        /**
         * 加载用户信息
         */
        void loadUserInfo(String id, long token, int userId);

        /**
         * 更新用户资料
         *
         * @param value 新的资料值
         * @param type  更新类型
         */
        void updateUserInfo(long userId, String token, String value, UserInfoUpdateType type,
                            boolean showProgress);

        void loadIntegrationTasks(String token);

        @Override
        void loadDicList(int[] typeIds, boolean showProgress);
    }

    interface UserInfoEditView extends UserInfoContract.UserInfoView {

        /**
         * 展示用户信息
         *
         * @param userInfo 用户信息
         */
        void showUserInfo(UserInfoResBean userInfo);

        /**
         * 加载失败提示
         *
         * @param error 错误
         */
        void showUserInfoError(Throwable error);

        void showUpdateError(Throwable error, boolean showProgress);

        /**
         * Receives the same value and type that were passed to updateUserInfo, so the view can
         * tell which field was saved and what its new value is.
         */
        void showUpdateSuccess(String value, UserInfoUpdateType type, boolean showProgress);

        void onExamTaskShown();

        TextView getExamTaskView();

        TextView getBasicTaskView();

        /**
         * Called with a task's credit when a task earlier shown as unfinished is later reported as
         * done.
         */
        void showTaskCredit(int credit);
    }
}
