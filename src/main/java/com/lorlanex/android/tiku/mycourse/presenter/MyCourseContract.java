/*
 * Declares the two sides of the course list screen. The presenter takes load and paging requests
 * and per-goods actions (hide, remove, pin, unpin, live info). It reports back only through the
 * view methods: showCourseList or appendCourseList for lists, and a Success/Error pair for each of
 * hide, remove, pin and unpin.
 */
package com.lorlanex.android.tiku.mycourse.presenter;

import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

public class MyCourseContract {
    public interface MyCoursePresenter<V extends MvpView> extends MvpPresenter2<V> {
        void removeGoods(DBUserGoods goods);

        void onLoadComplete();
        /**
         * The implementation passes the fourth argument as the status filter to both the cache and
         * the server.
         */
        void refreshCourseList(int goodsId, int type, int status, int noPub);

        void loadNextPage(int courseId, int mType, int mStudyTagFilter);

        int getPageSize();

        boolean isPageFull();

        void hideGoods(DBUserGoods goods);

        void loadCourseList(Integer goodsId, int type, int noPub, int offset, int limit, boolean isRefresh);

        void loadLiveInfo(DBUserGoods goods);
        void cancelGoodsUp(DBUserGoods goodsUp);
        void goodsUp(DBUserGoods goods);
    }

    public interface MyCourseView extends MvpView {

        void showCourseList(List<DBUserGoods> courseList);

        void onLoadFinished();

        /**
         * The presenter removes or edits entries of this list in place after hide, remove, pin and
         * unpin succeed.
         */
        List<DBUserGoods> getCourseList();

        void onRemoveGoodsError(String msg);

        void onHideGoodsError(String s);

        void showNoMoreData();

        void appendCourseList(List<DBUserGoods> result);

        void onLiveInfoUpdated(long goodsId);

        void onError(Throwable e);

        void onRemoveGoodsSuccess(int goodsId);

        void onHideGoodsSuccess(int goodsId);

        void showLastVideoLog(ShowLastUserGoodsVideoLogBean result);

        void onGoodsUpSuccess(int goods_id);

        void onGoodsUpError(String s);

        void onCancelGoodsUpSuccess(int goodsId);

        void onCancelGoodsUpError(String s);
    }
}
