/*
 * Groups the callback interfaces an article row uses to hand events back to its list: whole-row
 * clicks, image clicks, per-article actions such as like, share, delete, report and author follow,
 * and opening an article from a reply.
 */
package com.zaltenex.newclass.discover.viewholder;

import android.widget.CheckBox;

import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.entity.GoodsGroupListBean;

/** What an article row reports to its list: clicks on the row, its images, its actions and its replies. */
public interface ArticleListeners {

    interface ArticleItemClickListener {
        /**
         * BaseArticleViewHolder calls this when the whole row is tapped, passing the row's adapter
         * position.
         */
        void onArticleItemClick(ArticleInfo articleInfo, int position);

        void onArticleItemClicked(ArticleInfo articleInfo);
    }

    interface ArticleImageClickListener {
        void onArticleClick(ArticleInfo articleInfo);
    }

    interface ArticleActionListener {
        /**
         * BaseArticleViewHolder passes the row's adapter position along with the article.
         */
        void onLikeClick(ArticleInfo articleInfo, int position);

        void onShareArticleClick(ArticleInfo articleInfo);

        void onDeleteArticleClick(ArticleInfo articleInfo);

        void showReportDialog(ArticleInfo articleInfo);

        void onAuthorClick(ArticleAuthor author);

        void onAuthorFollowClick(CheckBox follow, ArticleAuthor author, boolean fromDetail);

        void onCourseRecommend(GoodsGroupListBean bean);

        void onRecommendCourseClick(GoodsGroupListBean bean, String pageName, String statPath);
    }

    interface ArticleReplyListener {
        void openArticle(ArticleInfo articleInfo, String statPage);
    }
}
