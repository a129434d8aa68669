/*
 * Pairs the solution page's view and presenter. The presenter loads a solution by id and submits
 * feedback. It reports each outcome through the view's matching success or error method.
 */
package com.lorlanex.android.tiku.ui.help.solution;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.velrono.data.server.helpcenter.response.HotProblemDetailRes;

/** A problem's solution, and whether it helped. */
public interface SolutionContract {

    interface View2 extends MvpView {
        void showSolution(HotProblemDetailRes.Data data);

        void onLoadError(Throwable e);

        void onSubmitSuccess();

        void onSubmitError(Throwable e);
    }

    interface Presenter<V extends View2> extends MvpPresenter2<V> {
        void loadSolution(int id);

        void submitFeedback(int keyId, int id);
    }
}
