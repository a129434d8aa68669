/*
 * Pairs a presenter that checks the user's rights and loads and saves assistant config with the
 * view callbacks that report each result. Loading takes class and resource ids plus a forceRefresh
 * flag, and saving sends a non-null config for a nullable session.
 */
package com.lorlanex.android.studycenter.assistant.ui.presenter;

import com.lorlanex.android.ai.data.response.AssistUserRightRes;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.studycenter.assistant.data.response.message.config.AssistantConfigRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AssistantConfigView&Presenter
 */

public interface AssistantConfigContract {
    /**
     * The presenter is generic over the view type, so any View2 implementation can be attached.
     */
    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        /**
         * 请求权限
         */
        void checkRight(@Nullable String sessionId);
        /**
         * 获取设置
         */
        void loadConfig(@Nullable String classplanId, long classId, long resourceId, boolean forceRefresh);

        /**
         * 保存设置
         */
        void saveConfig(@Nullable String sessionId, @NotNull AssistantConfigRes.AssistantConfig config);
    }

    interface View2 extends MvpView {
        /**
         * 请求权限成功
         */
        void onUserRightLoaded(@NotNull AssistUserRightRes.AssistUserRight right);

        /**
         * 加载成功
         */
        void onConfigLoaded(@NotNull AssistantConfigRes.AssistantConfig config);

        /**
         * 加载失败
         */
        void onLoadError(@NotNull Throwable error);


        /***
        * 保存成功
        */
        void onConfigSaved(@NotNull AssistantConfigRes.AssistantConfig config);

        /**
         * 保存失败
         */
        void onSaveError(@NotNull Throwable error);

        /**
         * This is an error path separate from the load and save failures, and it carries only the
         * throwable.
         */
        void onRequestError(@NotNull Throwable throwable);
    }
}
