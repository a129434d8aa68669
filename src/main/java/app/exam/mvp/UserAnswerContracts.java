/*
 * Declares the contract for submitting a user's answers to a paper. The presenter takes the
 * module, source, plan id, start and end times, duration and the answer string. The view is then
 * handed either a PaperUserAnswerBrief or the error.
 */
package app.exam.mvp;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;
import com.lorlanex.android.tiku.model.PaperUserAnswerBrief;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class UserAnswerContracts {

  public static final int VERSION = 0;

  public static interface UserAnswerPresenter<V extends UserAnswerView> extends MvpPresenter2<V> {
    void submitUserAnswer(@NotNull String moduleName, long moduleId, int source, long planId, int startTime, long endTime, long duration, @NotNull String answer);
  }

  public static interface UserAnswerView extends MvpView {
    void showUserAnswer(@NotNull PaperUserAnswerBrief paperUserAnswerBrief);

    void showUserAnswerError(@NotNull Throwable error);
  }

}
