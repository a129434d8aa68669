/*
 * Declares the MVP contract for question-box goods. The presenter loads the goods for one box id
 * with an authorization string. The view receives them as titled groups, or receives an error.
 */
package com.lorlanex.android.tiku.ui.active;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import kotlin.Pair;

import androidx.annotation.NonNull;
import goods.QuestionBoxGoodsRes;

public interface QuestionBoxContract {
    interface QuestionBoxPresenter<V extends MvpView> extends MvpPresenter2<V> {
        void getQuestionBoxGoods(long boxId, @NonNull String authorization);
    }

    interface QuestionBoxView extends MvpView {
        /**
         * Each pair holds a group label and that group's goods, in display order.
         */
        void showQuestionBoxGoods(@NonNull List<Pair<String, List<QuestionBoxGoodsRes.QuestionBoxGoodsBean>>> list);
        void showError(@NonNull Throwable e);
    }
}
