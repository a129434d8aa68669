/*
 * Declares the MVP pair for opening an estimate paper. loadContent fetches the questions by
 * esPaperId and reads the device's saved record for that box. The view then receives both
 * together, or the error.
 */
package com.lorlanex.android.tiku.estimatescore.paper;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.estimatescore.record.EstimatePaperRecordHolder;
import com.lorlanex.android.tiku.model.Question;

import java.util.List;

/**
 * Loading an estimate paper's questions with the user's saved estimate on this device.
 */
public interface EstimatePaperContract {

    interface View extends MvpView {

        void onGetEstimatePaperContentSuccess(List<Question> questionList, EstimatePaperRecordHolder exerciseRecordHandler);

        void onGetEstimatePaperContentFailed(Throwable throwable);
    }

    interface Presenter<V extends View> extends MvpPresenter2<V> {

        void loadContent(long boxId, String token, String esPaperId);
    }
}
