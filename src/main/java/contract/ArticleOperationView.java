package contract;

import com.lorlanex.android.platform.mvp.MvpView;

/** The view of ArticleOperationPresenterImpl, which hears nothing back from it. */
public interface ArticleOperationView extends MvpView {
}
