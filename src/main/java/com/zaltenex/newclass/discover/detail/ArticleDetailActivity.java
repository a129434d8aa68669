/*
 * Loads one article by its id and shows its title and text, and lets the user like it or take the
 * like back. onCreate starts the load with the like box disabled, and only a successful load sets
 * mArticle and enables the box. toggleLike sends a like or an unlike, changes mArticle's flag and
 * count only when the server accepts, and then redraws the box. All pending calls end in
 * onDestroy.
 */
package com.zaltenex.newclass.discover.detail;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.drouter.annotation.Router;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.R;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.DiscoverApi;
import com.velrono.data.server.discover.entity.ArticleInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;

/**
 * The article that ArticleRouter opens ("articleId"): its title and text, and the like that the
 * user sets or takes back, counted as BaseDiscoverArticleList counts it.
 */
@Router(path = "/articleDetailAct")
public class ArticleDetailActivity extends BaseActivity {

    /**
     * Disposed in onDestroy, which ends the load and any like calls still in flight.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ArticleInfo mArticle;
    private TextView mTitleView;
    private TextView mContentView;
    private CheckBox mLikeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        mTitleView = findViewById(R.id.tv_article_title);
        mContentView = findViewById(R.id.tv_article_content);
        mLikeView = findViewById(R.id.cb_article_like);
        // Stays disabled until the article arrives, so a click cannot reach toggleLike before
        // mArticle is set.
        mLikeView.setEnabled(false);
        mLikeView.setOnClickListener(v -> toggleLike());
        // A missing id reads as 0 and is sent as it is.
        long articleId = getIntent().getLongExtra("articleId", 0);
        mDisposables.add(DataApiFactory.getInstance().getDiscoverApi()
                .getArticleDetail(UserSession.getInstance().getPassport(), articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A successful response without data is treated as an error.
                    if (res.isSuccessful() && res.data != null) {
                        mArticle = res.data;
                        mTitleView.setText(mArticle.title);
                        mContentView.setText(mArticle.content);
                        mLikeView.setEnabled(true);
                        showLike();
                    } else {
                        showError(res.getMessage());
                    }
                }, e -> showError(e.getMessage())));
    }

    private void showLike() {
        mLikeView.setChecked(mArticle.isLikeArticle());
        mLikeView.setText(String.valueOf(mArticle.pointsCount));
    }

    private void toggleLike() {
        // Decided before the call so the callback applies the same direction that was sent.
        final boolean like = !mArticle.isLikeArticle();
        DiscoverApi api = DataApiFactory.getInstance().getDiscoverApi();
        String passport = UserSession.getInstance().getPassport();
        Observable<BaseRes> call = like ? api.likeArticle(passport, mArticle.id)
                : api.cancelArticleLike(passport, mArticle.id);
        mDisposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful()) {
                        // For example, liking an article that has 12 likes sets isLike to 1 and
                        // the count to 13, and taking the like back returns it to 12.
                        mArticle.isLike = like ? 1 : 0;
                        mArticle.pointsCount += like ? 1 : -1;
                    } else {
                        showError(res.getMessage());
                    }
                    // A click has already toggled the CheckBox itself. showLike resets it from
                    // mArticle, so a failed call leaves the box as it was before.
                    showLike();
                }, e -> {
                    showError(e.getMessage());
                    showLike();
                }));
    }

    private void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // dispose rather than clear, since the activity adds no more calls after this.
        mDisposables.dispose();
        super.onDestroy();
    }
}
