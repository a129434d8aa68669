/*
 * Defines the contract between the teacher-detail screen and its presenter. The presenter drives
 * loading through refresh, loadEvaluates and loadMore, and reports results back through the View2
 * callbacks. The first page of evaluations arrives through showEvaluates or showLoadError.
 * Pagination results arrive through showMoreEvaluates or showMoreError, so a view can handle the
 * two error paths separately.
 */
package com.zaltenex.edu.module.teacherinfo.detail;

import com.zaltenex.edu.component.comment.EvaluateBean;
import com.zaltenex.edu.module.teacherinfo.detail.adapter.SectionPairList;
import com.lorlanex.android.platform.mvp.MvpPresenter2;
import com.lorlanex.android.platform.mvp.MvpView;

import java.util.List;

import androidx.annotation.NonNull;

public final class TeacherDetailContract {
    public interface View2 extends MvpView {
        /**
         * 显示教师详情数据
         * @param sectionPairList 教师详情数据
         */
        void showEvaluateDetail(@NonNull SectionPairList sectionPairList);

        /**
         * 是否在加载数据
         * @param isLoading 显示/隐藏进度
         */
        void showLoading2(boolean isLoading);


        /**
         * 是否显示下拉加载进度
         * @param isRefreshing 显示隐藏进度
         */
        void showRefreshing(boolean isRefreshing);

        /**
         * 显示评论列表
         * @param evaluates 评论列表
         */
        void showEvaluates(@NonNull List<? extends EvaluateBean> evaluates);

        /**
         * 显示错误
         * @param error 错误信息
         */
        void showLoadError(@NonNull Throwable error);

        /**
         * 还有更多分页
         */
        void hasMore();

        /**
         * 显示更多评论
         * @param evaluates 评论列表
         */
        void showMoreEvaluates(@NonNull List<? extends EvaluateBean> evaluates);

        /**
         * 显示评论分页错误
         * @param error 错误信息
         */
        void showMoreError(@NonNull Throwable error);

    }
    /**
     * The presenter's view type is bounded only by MvpView, so an implementation is not tied to
     * View2 at compile time.
     */
    public interface Presenter<V extends MvpView> extends MvpPresenter2<V> {
        /**
         * 刷新课程教师评论
         */
        void refresh();

        /**
         * 加载课程评论数据
         */
        void loadEvaluates();

        /**
         * 加载更多评论
         */
        void loadMore();
    }

}
