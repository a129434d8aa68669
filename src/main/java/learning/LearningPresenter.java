package learning;

import com.lorlanex.android.platform.mvp.BasePresenter;

import api.cspro.CSProApi;

/** The learning state's presenter of a CSPro video page, on the CSPro API. */
public class LearningPresenter<V extends LearningContract.View> extends BasePresenter<V> implements LearningContract.Presenter<V> {

    private final CSProApi api;

    public LearningPresenter(CSProApi api) {
        this.api = api;
    }
}
