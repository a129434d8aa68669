/*
 * Defines the MVP contract for a wrong-question-type screen. The presenter loads the questions of
 * one type for a box and tech id, and the view shows the type list or an error.
 */
package com.lorlanex.android.tiku.ui.wrong;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.response.WrongQuestionTypeListRes;

import java.util.List;

import androidx.annotation.NonNull;

public interface WrongTypeContract
{

    interface WrongTypeView extends MvpView
    {

        void showWrongTypes(@NonNull List<? extends WrongQuestionTypeListRes.DataBean> data);

        void onError(@NonNull Throwable tr);

    }

    interface WrongTypePresenter<V extends MvpView> extends MvpPresenter2<V>
    {

        void loadTypeQuestions(@NonNull String boxId, int questionType, long techId);

    }

}
