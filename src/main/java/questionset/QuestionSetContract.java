package questionset;

import com.velrono.data.server.sc.entity.QuestionSetCategory;
import com.velrono.data.server.sc.entity.QuestionSetSecondCategory;

import java.util.List;

/** The question sets page: the exams (second categories) and the subjects of the chosen one. */
public interface QuestionSetContract {

    interface IView {

        void onError(Throwable e);

        void showLoading();

        void hideLoading();

        void onLoadFailed();

        void showEmptyState();

        void onGetCategoryList(List<QuestionSetCategory> data);

        void onSecondCategoriesLoaded(List<QuestionSetSecondCategory> secondCategories);
    }

    interface IPresenter {

        void onAttach(IView view);

        void onDetach();

        /** 0 loads the exams; an exam's id loads its subjects. */
        void loadCategories(int secondCategoryId);
    }
}
