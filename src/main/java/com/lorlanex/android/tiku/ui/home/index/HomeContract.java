/*
 * Defines the home page's MVP contract: HomeView receives results as show calls and failures as
 * on...Error calls that each take a Throwable. HomePresenter only starts requests and returns
 * nothing, so every outcome must reach the screen through the view. HomePresenter is bound to any
 * MvpView rather than to HomeView, so an implementation needs a narrower type argument or a cast
 * before it can call these view methods. Both are nested, so callers name them
 * HomeContract.HomeView and HomeContract.HomePresenter.
 */
package com.lorlanex.android.tiku.ui.home.index;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.ui.home.index.model.ExamCardState;
import com.lorlanex.android.tiku.ui.home.index.model.HomeModuleGroup;
import com.lorlanex.android.tiku.ui.home.index.model.LastExerciseInfo;
import com.lorlanex.android.tiku.ui.home.index.response.HomeExamCardBean;
import com.lorlanex.android.tiku.ui.home.index.response.MockSubjectBean;

import androidx.annotation.NonNull;

/**
 * @description: 刷题首页
 */
public interface HomeContract {

    interface HomeView extends MvpView {

        void showEstimateCount(int count);

        void showLastExercise(@NonNull LastExerciseInfo last);

        void showExamCardState(@NonNull ExamCardState state);

        void showTip(@NonNull String message);

        void showMockSubject(@NonNull MockSubjectBean subjectBean);

        void showMessage(@NonNull String message);

        void onHomeDataError(@NonNull Throwable throwable);

        void onBannerError(@NonNull Throwable throwable);

        void showModuleGroup(@NonNull HomeModuleGroup group, boolean requestAd);

        void onExamCardError(@NonNull Throwable throwable);

        void showExamCard(@NonNull HomeExamCardBean bean);

        void onMockSubjectError(@NonNull Throwable throwable);

        void onChapterExerciseError(@NonNull Throwable throwable);
    }

    interface HomePresenter<V extends MvpView> extends MvpPresenter2<V> {
        void requestSectionData(int type);

        void requestEstimateScore(@NonNull String examPointId, int type, int payType);

        void submitExamCard(@NonNull String startTime, int type, int iMustActionId, @NonNull HomeExamCardBean bean);

        /**
         * startTime, type and iMustActionId are shared with submitExamCard; the page number, end
         * time, target name and exits flag belong to this request alone.
         */
        void requestHomeExamCard(@NonNull String startTime, long pageNo, int type, int iMustActionId, long iMustActionEndAt, @NonNull String targetName, boolean exits);

        void requestChapterExercise(long examPointId, long subProductId, @NonNull String title, int type);

        void requestMockSubject(@NonNull String title, @NonNull MockSubjectBean subjectBean);
    }
}
