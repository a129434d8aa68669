/*
 * Contract shared by the random and PK brush presenters: one load request, answered by loaded
 * homework with optional PK answer info, or an error.
 */
package com.lorlanex.android.tiku.activity.brushquestion.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.brush.entity.OpPkAnswerInfo;
import com.lorlanex.android.tiku.model.wrapper.Homework;

public interface RandomBrushContract<V extends RandomBrushContract.View2> extends MvpPresenter2<V> {
    void getBrushQuestionData(String bookId, int type, long size, String appTypeId, int pkFlag);

    public interface View2 extends MvpView {
        /**
         * RandomBrushPresenter always passes null answer info.
         */
        void onBrushQuestionLoaded(Homework data, OpPkAnswerInfo opPkAnswerInfo);

        void onLoadError(Throwable e);

    }
}
