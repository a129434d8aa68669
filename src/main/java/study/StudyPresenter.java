/*
 * Keeps only the latest play position that the video page reports through updatePlayPosition, held
 * in a field of this presenter.
 */
package study;

import android.content.Context;

import com.lorlanex.android.platform.mvp.BasePresenter;
import com.velrono.data.server.impl.StudyServiceApi;

/** Keeps the play position the video page reports. */
public class StudyPresenter<V extends StudyContract.View> extends BasePresenter<V> implements StudyContract.Presenter<V> {

    private final StudyServiceApi api;
    private long playPosition;

    public StudyPresenter(StudyServiceApi api) {
        this.api = api;
    }

    @Override
    public void updatePlayPosition(Context context, long playPosition) {
        // Each call overwrites the previous position, so only the most recent report is kept.
        this.playPosition = playPosition;
    }
}
