/*
 * MVP contract for one PK's report: the presenter fetches it by token and PK id, and the view
 * receives either the report bean or the error.
 */
package app.userpk;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.brush.entity.WelvoTraBean;

/**
 * The report of one PK the user played.
 */
public interface UserPkReportContract {

    interface ReportView extends MvpView {

        void onGetUserPkReportSuccess(WelvoTraBean report);

        void onError(Throwable e);
    }

    interface ReportPresenter extends MvpPresenter2<ReportView> {

        void getUserPkReport(String token, long id);
    }
}
