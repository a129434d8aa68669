/*
 * Declares list-item operations for an MVP presenter: removing one article by id and type, and
 * setting a status on several articles at once.
 */
package com.zaltenex.newclass.discover.presenter;

import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

/**
 * 列表项操作
 */

public interface ArticleOperationPresenter<V extends MvpView> extends MvpPresenter2<V> {

    void removeArticle(long id, String type);

    void setArticlesStatus(Long[] ids, String type, int status);
}
