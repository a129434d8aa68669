/*
 * Loads a question's comments page by page and sends thumb-up and new-comment requests, reporting
 * each result to a CommentContract view. Each request runs its network call on the IO scheduler,
 * delivers results on the Android main thread, and adds its observer to the presenter's composite
 * subscription. Every callback first checks isActive() and leaves the view untouched when it
 * returns false. getData overrides the list presenter's loading method, reading its inherited from
 * and rowsCount paging fields and handing the loaded list back through handleCallBackWithDataList.
 */
package com.lorlanex.android.tiku.ui.dayexercise.presenter;

import app.rx.functions.ThrowingConsumer;

import errors.ServerException;

import com.velrono.data.server.response.BooleanRes;
import com.lorlanex.android.platform.mvp.MvpListPresenter;
import com.lorlanex.android.tiku.data.ApiFactory;
import com.lorlanex.android.tiku.data.mynote.QuestionCommentRes;
import com.lorlanex.android.tiku.data.mynote.ThumbUpRes;
import com.lorlanex.android.tiku.model.QuestionComment;
import com.lorlanex.android.tiku.utils.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import androidx.annotation.NonNull;

public class CommentPresenter extends MvpListPresenter<QuestionComment, CommentContract.View2<QuestionComment>> implements CommentContract.Presenter<QuestionComment> {

    /**
     * Both values are fixed at construction and sent with every list query in getData.
     */
    private long questionId;
    private int commentType;

    public CommentPresenter(long questionId) {
        // Without an explicit type, the list is queried with comment type 4.
        this(questionId, 4);
    }

    public CommentPresenter(long questionId, int commentType) {
        this.questionId = questionId;
        this.commentType = commentType;
    }

    /**
     * 点赞或取消点赞
     */
    @Override
    public void thumbUpComment2(@NonNull String token,  long childId, boolean isThumbUp) {
        // The flag is the inverse of the argument: isThumbUp true sends 0, and false sends 1.
        int isPraise = !isThumbUp ? 1 : 0;
        getCompositeSubscription().add(ApiFactory.getInstance().getJApi()
                .thumbUpComment(token, childId, isPraise)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ThumbUpRes>(){
                    @Override
                    public void onNext(ThumbUpRes booleanServerResponse) {
                        if (isActive()) {
                            // Success needs a successful response with non-null data whose status
                            // is 0. A non-zero status reports the data's own message, and any
                            // other failure reports the response's message, each wrapped in
                            // ServerException.
                            if (booleanServerResponse.isSuccessful() && booleanServerResponse.getData() != null) {
                                if (booleanServerResponse.getData().getStatus() == 0) {
                                    // The view gets back the same childId and isThumbUp the call
                                    // was made with, along with the returned bean.
                                    getMvpView().onThumbUpSuccess(childId, booleanServerResponse.getData(), isThumbUp);
                                } else {
                                    getMvpView().showThumbUpError(new ServerException(booleanServerResponse.getData().getMsg()));
                                }
                            } else {
                                getMvpView().showThumbUpError(new ServerException(booleanServerResponse.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            // Transport and parsing errors arrive here unwrapped, unlike
                            // server-side failures, which onNext wraps in ServerException.
                            getMvpView().showThumbUpError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @Override
    protected void getData(final boolean clean, final boolean append) {
        String sign = UserHelper.getAuthorization();
        // The query sends the inherited from and rowsCount paging values, a fixed 2, and the
        // commentType given at construction.
        getCompositeSubscription().add(ApiFactory.getInstance().getJApi()
                .queryComment(sign, questionId, 2, commentType, from, rowsCount, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs on the main thread because the later subscribeOn(mainThread)
                        // decides where subscription starts, while the earlier subscribeOn(io)
                        // moves only the network call to IO.
                        if (isActive()) {
                            getMvpView().showLoadingView();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<QuestionCommentRes>(){
                    @Override
                    public void onNext(QuestionCommentRes serverResponse) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // append is passed through so the inherited handler can tell a
                            // following page from a fresh load.
                            handleCallBackWithDataList(serverResponse.getData(), append);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            // The loading view is hidden on both the success and the error path.
                            getMvpView().hideLoadingView();
                            getMvpView().onError(append, e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void addComment2(@NonNull String token, int bizType, long itemId, @NonNull String content) {
        // Every comment added here is sent with publicFlag 1 and two null arguments.
        final int publicFlag = 1;
        getCompositeSubscription().add(ApiFactory.getInstance().getJApi()
                .addComment(token, bizType, itemId, content, null,
                        null,
                        publicFlag)
                // IO线程
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new ThrowingConsumer<Disposable>() {

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // 主线程
                        if (isActive()) {
                            // This request uses showLoading and hideLoading, not the
                            // showLoadingView and hideLoadingView pair used by the list load.
                            getMvpView().showLoading();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())

                // 主线程处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BooleanRes>() {

                    @Override
                    public void onError(Throwable e) {
                        // 主线程
                        if (isActive()) {
                            getMvpView().hideLoading();
                            getMvpView().showAddCommentError(e);
                        }
                    }

                    @Override
                    public void onNext(BooleanRes booleanServerResponse) {
                        // 主线程
                        if (isActive()) {
                            getMvpView().hideLoading();
                            if (booleanServerResponse.isSuccessful()) {
                                // The view receives the text that was sent, not content from the
                                // server, since BooleanRes is only checked for success.
                                getMvpView().onCommentAdded(content);
                            } else {
                                getMvpView().showAddCommentError(new ServerException(booleanServerResponse.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
