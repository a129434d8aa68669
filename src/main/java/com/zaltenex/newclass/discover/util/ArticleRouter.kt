/*
 * Static navigation entry points, callable from Java, that turn arguments into named Router2
 * extras for the article detail, topic detail, forward and search routes. Every openArticleDetail
 * overload with a non-null Context passes its arguments to openArticleDetailFull, which fills the
 * rest from its defaults and sends the whole set of detail extras. The overload taking a nullable
 * Context and a StrategyBean builds the same detail route itself with only five extras. Extra
 * names are string keys, so they must match what each destination screen reads.
 */
package com.zaltenex.newclass.discover.util

import android.content.Context
import android.content.Intent
import com.velrono.data.server.discover.entity.ArticleInfo
import com.velrono.data.server.mall.bean.StrategyBean
import router.Router2

/**
 * 文章、话题等页面的跳转入口，供Java代码静态调用
 */
object ArticleRouter {

    /**
     * 跳转文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetail(
        context: Context?,
        articleId: Long,
        belongPage: String?,
        belongSeat: String?,
        seatNum: String?,
        strategyBean: StrategyBean?
    ) {
        // This detail route carries only the id, the three tracking strings and strategyBean, and
        // sets no Intent flags, so scrollToCommentArea, pagingOffset, scene, secondCategoryId and
        // videoStartPlayPosition fall back to whatever the detail screen uses when they are
        // absent.
        Router2.build("/articleDetailAct")
            .withLong("articleId", articleId)
            .withString("belongPage", belongPage)
            .withString("belongSeat", belongSeat)
            .withString("seatNum", seatNum)
            .withObject("strategyBean", strategyBean)
            .navigation(context)
    }

    /**
     * 跳转话题详情
     */
    @JvmStatic
    @JvmOverloads
    fun openTopicDetail(
        context: Context?,
        id: Long,
        belongPage: String?,
        belongSeat: String?,
        seatNum: String?,
        strategyBean: StrategyBean?
    ) {
        // The topic id goes under "intent_topic_id", not "articleId", because the two routes are
        // read by different screens.
        Router2.build("/topicDetail")
            .withLong("intent_topic_id", id)
            .withString("belongPage", belongPage)
            .withString("belongSeat", belongSeat)
            .withString("seatNum", seatNum)
            .withObject("strategyBean", strategyBean)
            .navigation(context)
    }

    /**
     * 跳转转发文章页
     */
    @JvmStatic
    @JvmOverloads
    fun openForwardDynamic(context: Context, articleInfo: ArticleInfo?) {
        // The article is handed over whole as an object extra under "article_info"; a null article
        // is passed on unchanged.
        Router2.build("/forwardDynamic")
            .withObject("article_info", articleInfo)
            .navigation(context)
    }

    /**
     * 跳转搜索页
     */
    @JvmStatic
    @JvmOverloads
    fun openHomeSearch(context: Context, searchType: Int) {
        // With FLAG_ACTIVITY_CLEAR_TOP, if the search screen is already in the task, the
        // activities above it are closed and it receives this intent, so repeated opens do not
        // stack copies; NEW_TASK lets a non-Activity Context start it.
        Router2.build("/homeSearchAct")
            .withInt("search_type", searchType)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(context)
    }

    /**
     * 跳转文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetail(
        context: Context,
        articleId: Long
    ) {
        // This and the following fixed-arity overloads give Java callers each argument prefix;
        // every parameter not passed takes the default of openArticleDetailFull, and none of them
        // forwards a StrategyBean.
        openArticleDetailFull(context, articleId)
    }

    /**
     * 跳转文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetail(
        context: Context,
        articleId: Long,
        scrollToCommentArea: Boolean
    ) {
        // For example, (ctx, 42, true) arrives as articleId 42, scrollToCommentArea true,
        // secondCategoryId 0, videoStartPlayPosition 0, scene 1, pagingOffset -1, and null
        // belongPage, belongSeat, seatNum and strategyBean.
        openArticleDetailFull(context, articleId, scrollToCommentArea)
    }

    /**
     * 跳转文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetail(
        context: Context,
        articleId: Long,
        scrollToCommentArea: Boolean,
        secondCategoryId: Int
    ) {
        openArticleDetailFull(context, articleId, scrollToCommentArea, secondCategoryId)
    }

    /**
     * 跳转文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetail(
        context: Context,
        articleId: Long,
        scrollToCommentArea: Boolean,
        secondCategoryId: Int,
        videoStartPlayPosition: Long
    ) {
        openArticleDetailFull(
            context,
            articleId,
            scrollToCommentArea,
            secondCategoryId,
            videoStartPlayPosition
        )
    }

    /**
     * 跳转文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetail(
        context: Context,
        articleId: Long,
        scrollToCommentArea: Boolean,
        secondCategoryId: Int,
        videoStartPlayPosition: Long,
        scene: Int
    ) {
        openArticleDetailFull(
            context,
            articleId,
            scrollToCommentArea,
            secondCategoryId,
            videoStartPlayPosition,
            scene
        )
    }

    /**
     * 跳转文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetail(
        context: Context,
        articleId: Long,
        scrollToCommentArea: Boolean,
        secondCategoryId: Int,
        videoStartPlayPosition: Long,
        scene: Int,
        pagingOffset: Int
    ) {
        openArticleDetailFull(
            context,
            articleId,
            scrollToCommentArea,
            secondCategoryId,
            videoStartPlayPosition,
            scene,
            pagingOffset
        )
    }

    /**
     * 跳转文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetail(
        context: Context,
        articleId: Long,
        scrollToCommentArea: Boolean,
        secondCategoryId: Int,
        videoStartPlayPosition: Long,
        scene: Int,
        pagingOffset: Int,
        belongPage: String?
    ) {
        openArticleDetailFull(
            context,
            articleId,
            scrollToCommentArea,
            secondCategoryId,
            videoStartPlayPosition,
            scene,
            pagingOffset,
            belongPage
        )
    }

    /**
     * 跳转文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetail(
        context: Context,
        articleId: Long,
        scrollToCommentArea: Boolean,
        secondCategoryId: Int,
        videoStartPlayPosition: Long,
        scene: Int,
        pagingOffset: Int,
        belongPage: String?,
        belongSeat: String?
    ) {
        openArticleDetailFull(
            context,
            articleId,
            scrollToCommentArea,
            secondCategoryId,
            videoStartPlayPosition,
            scene,
            pagingOffset,
            belongPage,
            belongSeat
        )
    }

    /**
     * 跳转文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetail(
        context: Context,
        articleId: Long,
        scrollToCommentArea: Boolean,
        secondCategoryId: Int,
        videoStartPlayPosition: Long,
        scene: Int,
        pagingOffset: Int,
        belongPage: String?,
        belongSeat: String?,
        seatNum: String?
    ) {
        openArticleDetailFull(
            context,
            articleId,
            scrollToCommentArea,
            secondCategoryId,
            videoStartPlayPosition,
            scene,
            pagingOffset,
            belongPage,
            belongSeat,
            seatNum
        )
    }

    /**
     * 跳转文章详情
     */
    @JvmStatic
    @JvmOverloads
    fun openArticleDetailFull(
        context: Context,
        articleId: Long,
        scrollToCommentArea: Boolean = false,
        secondCategoryId: Int = 0,
        videoStartPlayPosition: Long = 0,
        scene: Int = 1,
        pagingOffset: Int = -1,
        belongPage: String? = null,
        belongSeat: String? = null,
        seatNum: String? = null,
        strategyBean: StrategyBean? = null
    ) {
        // Every extra is written even when it holds a default, so the detail screen always
        // receives scene 1 and pagingOffset -1 rather than missing keys. FLAG_ACTIVITY_NEW_TASK is
        // the flag Android requires when an activity is started from a non-Activity Context such
        // as the application.
        Router2.build("/articleDetailAct")
            .withLong("articleId", articleId)
            .withString("belongPage", belongPage)
            .withString("belongSeat", belongSeat)
            .withString("seatNum", seatNum)
            .withObject("strategyBean", strategyBean)
            .withBoolean("scrollToCommentArea", scrollToCommentArea)
            .withInt("pagingOffset", pagingOffset)
            .withInt("scene", scene)
            .withInt("secondCategoryId", secondCategoryId)
            .withLong("videoStartPlayPosition", videoStartPlayPosition)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(context)
    }
}
