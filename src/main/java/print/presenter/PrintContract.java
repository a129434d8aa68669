/*
 * Defines the presenter and view pair for printing questions: the presenter receives a paper id
 * and a type, and the view shows either the resulting print items or the load error.
 */
package print.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.print.adapter.PrintItem;

import java.util.List;

import androidx.annotation.NonNull;

public interface PrintContract {
    interface PrintPresenter extends MvpPresenter2<PrintView> {
        void printQuestion(long paperId, int type);
    }

    interface PrintView extends MvpView {
        void showLoadError(@NonNull Throwable e);
        void showPrintItems(@NonNull List<PrintItem> printItems);
    }
}
