/*
 * Declares the contract for fetching a list of questions. The questions are addressed either by
 * keys or by ids, each passed as a single string. The view receives either the resulting list or
 * the error.
 */
package app.exam.mvp;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.presenter.ActionView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class QuestionListContracts {

  public static final int VERSION = 0;

  public static interface QuestionListPresenter<V extends QuestionListView> extends MvpPresenter2<V> {
    void loadQuestionListByKeys(@NotNull String moduleName, @NotNull String questionKeys);

    void loadQuestionListByIds(@NotNull String moduleName, @NotNull String questionIds);
  }

  /**
   * This view extends ActionView, whereas the paper and answer views extend MvpView directly.
   */
  public static interface QuestionListView extends ActionView {
    void showQuestionList(@NotNull List<? extends Question> questionList);

    void showQuestionListError(@NotNull Throwable error);
  }

}
