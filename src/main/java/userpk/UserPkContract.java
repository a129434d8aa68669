package userpk;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.data.brush.entity.UserPkInfo;

/**
 * The user's PK standing in a subject: PKs won and days played in a row.
 */
public interface UserPkContract {

    interface View extends MvpView {

        void onUserPkInfoLoaded(UserPkInfo userPkInfo);

        void onError(Throwable throwable);
    }

    interface Presenter extends MvpPresenter2<View> {

        void fetchUserPkInfo(String token, int categoryId);
    }
}
