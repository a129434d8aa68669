/*
 * Turns discover home feed entries into article cards, choosing a holder class from the article's
 * kind and from whether it reposts a root article. getItemViewType maps each item to a type code,
 * and onCreateViewHolder builds the matching holder. At creation, each holder receives the
 * adapter's divider, compact and action flags and its four listeners. When binding, entries that
 * carry only an id are fetched as full ArticleInfo through a Glide load into an ArticleCardView.
 * Full entries are bound by the holder itself, and partial payload updates go through a separate
 * overload.
 */
package com.zaltenex.newclass.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.favorite.ArticleCacheKeys;
import com.zaltenex.newclass.discover.favorite.ArticleCardTarget;
import com.zaltenex.newclass.discover.favorite.ArticleCardView;
import com.zaltenex.newclass.discover.viewholder.ArticleListeners;
import com.zaltenex.newclass.discover.viewholder.BaseArticleViewHolder;
import com.zaltenex.newclass.discover.viewholder.CommentArticleViewHolder;
import com.zaltenex.newclass.discover.viewholder.DeletedRootArticleViewHolder;
import com.zaltenex.newclass.discover.viewholder.FaqArticleViewHolder;
import com.zaltenex.newclass.discover.viewholder.LongArticleViewHolder;
import com.zaltenex.newclass.discover.viewholder.RootCommentArticleViewHolder;
import com.zaltenex.newclass.discover.viewholder.RootFaqArticleViewHolder;
import com.zaltenex.newclass.discover.viewholder.RootLongArticleViewHolder;
import com.zaltenex.newclass.discover.viewholder.RootShortArticleViewHolder;
import com.zaltenex.newclass.discover.viewholder.RootVideoArticleViewHolder;
import com.zaltenex.newclass.discover.viewholder.ShortArticleViewHolder;
import com.zaltenex.newclass.discover.viewholder.VideoArticleViewHolder;
import com.lorlanex.android.platform.adapter.ListItemViewHolder;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.List;

import resources.R;

/**
 * 发现主页内容Adapter
 */
public class HomeDiscoverArticleAdapter extends AbstractBaseRecycleViewAdapter<HomeDiscoverArticleItemBean> {

    /**
     * Types 11 to 15 are the plain types 0 to 4 plus 11, used when an item reposts a root article
     * of that kind.
     */
    public static final int TYPE_ROOT_VIDEO = 13;   //对应 root 类型是视频帖
    public static final int TYPE_ROOT_FAQ = 14;     //对应 root 类型是精选问答
    public static final int TYPE_ROOT_COMMENT = 15; //对应 root 类型是学习笔记
    public static final int TYPE_DELETED_ROOT = 19; // root 已删除

    /**
     * Negative codes name non-article rows. getItemViewType in this class never returns them, and
     * onCreateViewHolder builds no holder for them.
     */
    public static final int TYPE_FOOTER = -1;
    public static final int TYPE_EMPTY = -2;
    public static final int TYPE_ERROR = -3;
    public static final int TYPE_LOADING = -4;
    public static final int TYPE_NETWORK_ERROR = -5;
    public static final int TYPE_NO_DATA = -6;
    public static final int TYPE_PLACEHOLDER = -7;

    public static final int TYPE_SHORT = 0;         //短帖
    public static final int TYPE_LONG = 1;          //长帖
    public static final int TYPE_VIDEO = 2;         //视频帖
    public static final int TYPE_FAQ = 3;           //精选问答
    public static final int TYPE_COMMENT = 4;       //学习笔记
    public static final int TYPE_ROOT_SHORT = 11;   //对应 root 类型是短帖
    public static final int TYPE_ROOT_LONG = 12;    //对应 root 类型是长帖

    /**
     * The footer flag is only stored and read through its accessors here.
     */
    protected boolean showFooter = false; //是否显示底部footer
    /**
     * Set and read only through the accessors below. getItem is not overridden in this class, so
     * this field is not the source of bound items.
     */
    protected List<HomeDiscoverArticleItemBean> articles;

    protected ArticleListeners.ArticleItemClickListener itemClickListener; //帖子列表的内容点击事件回调
    protected ArticleListeners.ArticleActionListener actionListener; //帖子列表点赞和直播脚标点击回调
    protected ArticleListeners.ArticleReplyListener replyListener; //回复列表入口点击事件回调
    protected ArticleListeners.ArticleImageClickListener imageClickListener; //帖子列表的图片点击事件回调
    /**
     * Stored for callers through setListType and getListType. It does not change binding in this
     * class.
     */
    protected int listType = 0;

    private boolean showDivider = true;

    public HomeDiscoverArticleAdapter(Context context) {
        super(context);
    }

    /**
     * Items with a root id above 0 are typed by their root article's kind. A missing root gives
     * TYPE_DELETED_ROOT, and everything else is typed by its own kind. Message articles count as
     * short, and any unmatched kind or null item falls back to TYPE_SHORT.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        HomeDiscoverArticleItemBean article = getItem(position);
        if (article == null) {
            return TYPE_SHORT;
        } else if (article.getRootId() > 0) {
            ArticleInfo rootArticle = article.getRootParentArticle();
            if(rootArticle == null) {
                return TYPE_DELETED_ROOT;
            }
            int rootType;
            if (rootArticle.isShortArticle() || rootArticle.isMessageArticle()) {
                rootType = TYPE_ROOT_SHORT;
            } else if (rootArticle.isLongArticle()) {
                rootType = TYPE_ROOT_LONG;
            } else if (rootArticle.isVideoArticle()) {
                rootType = TYPE_ROOT_VIDEO;
            } else if (rootArticle.isFAQArticle()) {
                rootType = TYPE_ROOT_FAQ;
            } else if (rootArticle.isCommentArticle()) {
                rootType = TYPE_ROOT_COMMENT;
            } else {
                rootType = TYPE_SHORT;
            }

            return rootType;
        } else {
            if (article.isShortArticle() || article.isMessageArticle()) {
                return TYPE_SHORT;
            } else if (article.isLongArticle()) {
                return TYPE_LONG;
            } else if (article.isVideoArticle()) {
                return TYPE_VIDEO;
            } else if (article.isFAQArticle()) {
                return TYPE_FAQ;
            } else if (article.isCommentArticle()) {
                return TYPE_COMMENT;
            } else {
                return TYPE_SHORT;
            }
        }
    }

    /**
     * Holder configuration happens only here, once per created holder. Listeners or flags set on
     * the adapter later reach only holders created afterwards.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseArticleViewHolder viewHolder = null;

        if (viewType == TYPE_SHORT) { //短帖
            viewHolder = new ShortArticleViewHolder(mContext, inflateItemView(parent, R.layout.hqwx_item_short_article));
        } else if (viewType == TYPE_ROOT_SHORT) { //root 是短帖
            viewHolder = new RootShortArticleViewHolder(mContext, LayoutInflater.from(parent.getContext()).inflate(R.layout.hqwx_holder_root_short_article_layout, parent, false));
        } else if (viewType == TYPE_LONG) { //长帖
            viewHolder = new LongArticleViewHolder(mContext, inflateItemView(parent, R.layout.hqwx_item_long_article));
        } else if (viewType == TYPE_ROOT_LONG) { //root 是长帖
            viewHolder = new RootLongArticleViewHolder(mContext, LayoutInflater.from(parent.getContext()).inflate(R.layout.hqwx_holder_root_long_article_layout, parent, false));
        } else if (viewType == TYPE_VIDEO) { //视频帖
            viewHolder = new VideoArticleViewHolder(mContext, LayoutInflater.from(parent.getContext()).inflate(R.layout.hqwx_item_video_article, parent, false));
        } else if (viewType == TYPE_ROOT_VIDEO) { //root 是视频帖
            viewHolder = new RootVideoArticleViewHolder(mContext, LayoutInflater.from(parent.getContext()).inflate(R.layout.hqwx_holder_root_video_article_layout, parent, false));
        } else if (viewType == TYPE_ROOT_COMMENT) { //root 是学习笔记
            viewHolder = new RootCommentArticleViewHolder(mContext, LayoutInflater.from(parent.getContext()).inflate(R.layout.hqwx_holder_root_comment_article_layout, parent, false));
        } else if (viewType == TYPE_FAQ) { //精选问答
            viewHolder = new FaqArticleViewHolder(mContext, inflateItemView(parent, R.layout.hqwx_item_faq_article));
        } else if (viewType == TYPE_ROOT_FAQ) { //root 是精选问答
            viewHolder = new RootFaqArticleViewHolder(mContext, LayoutInflater.from(parent.getContext()).inflate(R.layout.hqwx_holder_root_faq_article_layout, parent, false));
        } else if (viewType == TYPE_COMMENT) {
            viewHolder = new CommentArticleViewHolder(mContext, inflateItemView(parent, R.layout.hqwx_item_comment_article));
        } else if (viewType == TYPE_DELETED_ROOT){
            viewHolder = new DeletedRootArticleViewHolder(
                    mContext,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.hqwx_item_deleted_root_layout, parent, false)
            );
        }

        if(viewHolder != null) {
            viewHolder.setShowDivider(isShowDivider());
            viewHolder.setCompactMode(isCompactMode());
            viewHolder.setShowAction(isShowAction());
            viewHolder.setItemClickListener(itemClickListener); //Adapter 中设置 item 点击事件回调至各自的 ViewHolder 中
            viewHolder.setReplyListener(replyListener);
            viewHolder.setImageClickListener(imageClickListener);
            viewHolder.setActionListener(actionListener);

            // An ArticleCardView gets a link back to its holder, so the card filled by
            // ArticleCardTarget can reach that holder.
            if (viewHolder.itemView instanceof ArticleCardView) {
                ((ArticleCardView) viewHolder.itemView).setViewHolder(viewHolder);
            }
        }
        return viewHolder;
    }

    /**
     * Null items are skipped.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeDiscoverArticleItemBean item = getItem(position);
        if (item == null) {
            return;
        }

        // Entries with only an id show a placeholder and load the full ArticleInfo by the model
        // string "article:" plus the id. Memory and disk caching are both disabled, and the
        // signature comes from ArticleCacheKeys for that id. The position is tagged on the view
        // before the load starts. If the item view is not an ArticleCardView, nothing is bound.
        if (item.isSimpleIdInfo) {
            if (holder.itemView instanceof ArticleCardView) {
                holder.itemView.setTag(R.id.item_article_position, position);
                ArticleCardView cardView = (ArticleCardView) holder.itemView;
                cardView.showPlaceholder();
                Glide.with(holder.itemView.getContext())
                        .as(ArticleInfo.class)
                        .load("article:" + item.id)
                        // 禁止内存缓存
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .signature(new ObjectKey(ArticleCacheKeys.buildCacheKey(item.id)))
                        .into(new ArticleCardTarget(cardView));
            }
        } else if(holder instanceof ListItemViewHolder) {
            ((ListItemViewHolder) holder).onBindViewHolder(mContext, item, position);
        }

    }

    /**
     * With no payloads this falls back to the full bind above. Otherwise the payloads go straight
     * to a ListItemViewHolder, and the id-only loading path is not used.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            HomeDiscoverArticleItemBean item = getItem(position);
            if (item == null) {
                return;
            }

            if (holder instanceof ListItemViewHolder) {
                ((ListItemViewHolder) holder).onBindViewHolder(mContext, item, payloads, position);
            }
        }
    }

    /**
     * Adapter positions map one to one, which matches getHeaderCount returning 0.
     */
    public int mapPosition(int position) {
        return position;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }

    public List<HomeDiscoverArticleItemBean> getArticles() {
        return articles;
    }

    public void setArticles(List<HomeDiscoverArticleItemBean> articles) {
        this.articles = articles;
    }

    /**
     * True only when the stored list exists and has at least one entry.
     */
    public boolean hasArticles() {
        return articles != null && articles.size() > 0;
    }

    /**
     * 从布局文件加载列表项视图
     */
    protected View inflateItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    /**
     * This and isShowAction are read once for each holder created. Here they always give
     * non-compact mode with actions shown.
     */
    public boolean isCompactMode() {
        return false;
    }

    public boolean isShowAction() {
        return true;
    }

    public int getHeaderCount() {
        return 0;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setItemClickListener(ArticleListeners.ArticleItemClickListener articleItemClickListener) {
        this.itemClickListener = articleItemClickListener;
    }

    public void setActionListener(ArticleListeners.ArticleActionListener listener) {
        this.actionListener = listener;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setReplyListener(ArticleListeners.ArticleReplyListener listener) {
        replyListener = listener;
    }

    public void setImageClickListener(ArticleListeners.ArticleImageClickListener listener) {
        imageClickListener = listener;
    }
}
