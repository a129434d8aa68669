package homework;

import com.lorlanex.android.platform.mvp.BasePresenter;

import api.cspro.CSProApi;

/** Keeps the homework question the video page chose; the first commit names no call that loads one question. */
public class HomeworkPresenter<V extends HomeworkContract.View> extends BasePresenter<V> implements HomeworkContract.Presenter<V> {

    private final CSProApi api;
    private int questionId;

    public HomeworkPresenter(CSProApi api) {
        this.api = api;
    }

    @Override
    public void loadQuestion(int questionId) {
        this.questionId = questionId;
    }
}
