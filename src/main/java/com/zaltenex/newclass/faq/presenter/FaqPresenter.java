package com.zaltenex.newclass.faq.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lorlanex.android.ai.data.response.message.item.MessageContentBean;
import com.lorlanex.android.repository.sse.EventSourceClient;
import com.lorlanex.android.studycenter.repo.AiStreamApi;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;

import errors.ServerException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The course's questions and answers on a video page: asks the FAQ service for the answer to the
 * question the page chose (/faq/v2/getAnswerByStream), which comes as "content" events up to
 * [DONE]; the callback follows the load and gets the whole answer, or why there is none.
 */
public class FaqPresenter {

    public interface Callback {
        void showLoadingDialog();

        void dismissLoadingDialog();

        void onLoadStart();

        void onLoadEnd();

        void onAnswer(@NonNull String answer);
    }

    private Callback callback;
    private Long questionId;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The question asked about (of the question bank); without one the service refuses. */
    public void setQuestionId(@Nullable Long questionId) {
        this.questionId = questionId;
    }

    /** The goods and subject are the page's; the service answers by the question alone. */
    public void loadData(CompositeDisposable subscription, int goodsId, int categoryId) {
        AiStreamApi api = DataApiFactory.createApi(ApiConfig.getServer(), AiStreamApi.class);
        StringBuilder answer = new StringBuilder();
        callback.showLoadingDialog();
        callback.onLoadStart();
        subscription.add(EventSourceClient.getInstance().events(api.getFaqAnswerStream(UserHelper.getAuthorization(), questionId).request())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if ("content".equals(event.getType()) && event.getResponse() != null && !"[DONE]".equals(event.getResponse())) {
                        answer.append(new Gson().fromJson(event.getResponse(), MessageContentBean.class).getData());
                    }
                }, e -> end(e instanceof ServerException && ((ServerException) e).getDetail() != null
                        ? ((ServerException) e).getDetail() : "回答失败，请稍后重试"),
                        () -> end(answer.toString())));
    }

    private void end(String answer) {
        callback.dismissLoadingDialog();
        callback.onLoadEnd();
        callback.onAnswer(answer);
    }
}
