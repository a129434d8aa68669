/*
 * Combines the paper-content, question-list and user-answer contracts into one presenter and view
 * pair, so a single presenter can load a paper, load its questions and submit answers.
 */
package app.exam.mvp;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ExerciseContracts {

  public static final int VERSION = 0;

  /**
   * The bound V extends ExerciseView means any view attached here must accept all three kinds of
   * callback.
   */
  public static interface ExercisePresenter<V extends ExerciseView> extends
      PaperContentContracts.PaperContentPresenter<V>,
      QuestionListContracts.QuestionListPresenter<V>,
      UserAnswerContracts.UserAnswerPresenter<V> {
  }

  public static interface ExerciseView extends PaperContentContracts.PaperContentView,
      QuestionListContracts.QuestionListView, UserAnswerContracts.UserAnswerView {
  }
}
