/*
 * Binds one article to a list row and sends taps on the row and on its author, like, share, delete
 * and report views to the listeners the list sets. The click handlers are attached once in the
 * constructor and read the current article, position and listener when tapped. A recycled row
 * therefore reports whichever article was bound last, and a tap with no listener set does nothing.
 * The subclasses shown call bindData first and then change only the title.
 */
package com.zaltenex.newclass.discover.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.lorlanex.android.platform.adapter.ListItemViewHolder;

import resources.R;

/**
 * An article row: its title, author and likes, with the like, share, delete and report actions.
 * The kinds of article (short, long, video, question, note, reposts) share it.
 */
public class BaseArticleViewHolder extends ListItemViewHolder<ArticleInfo> {

    protected final Context context;
    protected final TextView titleView;
    protected final TextView authorView;
    protected final TextView likeView;
    protected boolean showDivider;
    protected boolean compactMode;
    protected boolean showAction;
    protected ArticleListeners.ArticleItemClickListener itemClickListener;
    protected ArticleListeners.ArticleReplyListener replyListener;
    protected ArticleListeners.ArticleImageClickListener imageClickListener;
    protected ArticleListeners.ArticleActionListener actionListener;
    protected ArticleInfo article;

    public BaseArticleViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Every layout used with this holder needs these three views plus the share, delete and
        // report views, because the constructor calls methods on each of them without a null
        // check.
        titleView = itemView.findViewById(R.id.tv_article_title);
        authorView = itemView.findViewById(R.id.tv_article_author);
        likeView = itemView.findViewById(R.id.tv_article_like);
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onArticleItemClick(article, position);
            }
        });
        authorView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onAuthorClick(article.author);
            }
        });
        likeView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onLikeClick(article, position);
            }
        });
        itemView.findViewById(R.id.tv_article_share).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onShareArticleClick(article);
            }
        });
        itemView.findViewById(R.id.tv_article_delete).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onDeleteArticleClick(article);
            }
        });
        itemView.findViewById(R.id.tv_article_report).setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.showReportDialog(article);
            }
        });
    }

    @Override
    public void onBindViewHolder(Context context, ArticleInfo articleInfo) {
        // This path has no list type, so 0 is passed.
        bindData(articleInfo, 0);
    }

    /**
     * The article is stored first so the click handlers report it.
     */
    public void bindData(ArticleInfo articleInfo, int listType) {
        article = articleInfo;
        titleView.setText(articleInfo.title);
        authorView.setText(articleInfo.author != null ? articleInfo.author.name : "");
        // The like label is the state word plus the count: a liked article with 12 points reads
        // "已赞 12", and one not liked reads "赞 12". The selected state follows the same flag.
        likeView.setText((articleInfo.isLikeArticle() ? "已赞 " : "赞 ") + articleInfo.pointsCount);
        likeView.setSelected(articleInfo.isLikeArticle());
        // The flag is read at bind time, so setShowAction must run before bindData for a row to
        // pick it up.
        likeView.setVisibility(showAction ? View.VISIBLE : View.GONE);
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    public void setItemClickListener(ArticleListeners.ArticleItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setReplyListener(ArticleListeners.ArticleReplyListener listener) {
        replyListener = listener;
    }

    public void setImageClickListener(ArticleListeners.ArticleImageClickListener listener) {
        imageClickListener = listener;
    }

    public void setActionListener(ArticleListeners.ArticleActionListener listener) {
        actionListener = listener;
    }
}
