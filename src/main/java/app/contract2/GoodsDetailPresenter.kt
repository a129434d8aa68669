/*
 * Backs a goods-group detail screen: each view event handler starts a request, passes it to RxExt
 * along with the presenter's composite subscription and view, and sends the outcome to a private
 * loaded/error pair that either updates mvpView or logs. Those callbacks take the presenter as a
 * parameter instead of capturing it. Two handlers wrap blocking server calls in Observable.defer,
 * so each call runs on subscription and a null reply becomes an empty stream. The VIP path chains
 * two requests: a flag lookup, then a blocking purchase lookup that marks the returned info in
 * place before the view shows it.
 */
package app.contract2

import session.UserSession
import com.velrono.data.DataApiFactory
import com.velrono.data.server.discover.response.GoodsAreaRes
import com.velrono.data.server.entity.PreviewLessonVideoBean
import com.velrono.data.server.goodsdetail.entity.GoodsGroupRank
import com.velrono.data.server.mall.response.CommonDataRes
import com.velrono.data.server.response.GoodsGroupDetailRes
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes
import com.velrono.data.server.vip.GoodsGroupVipRelativeInfoRes
import com.velrono.data.server.vip.MallVIPRepository
import com.velrono.data.server.vip.UserBuyExtListResponse
import com.velrono.data.server.vip.entity.GoodsGroupVIPRelativeInfo
import com.lorlanex.android.order.data.OrderRepository
import com.lorlanex.android.platform.kt.RxExt
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import io.reactivex.Observable
import java.io.IOException

class GoodsDetailPresenter<V : GoodsGroupContract.GoodsGroupView> : BasePresenter<V>(),
    GoodsGroupContract.GoodsGroupPresenter<V> {

    /** Marks the flags, and the vip course, whose products the user has already bought. **/
    private fun markVipPurchased(dto: GoodsGroupVIPRelativeInfo?): GoodsGroupVIPRelativeInfo? {
        // A null dto or an empty flag list skips the purchase request and returns the input as is.
        if (dto?.goodsGroupsFlags?.isNotEmpty() != true) {
            return dto
        }
        var vipAppId = 0
        val ids = mutableListOf<Int>()
        // Example: flags with app ids 5, 5 and 7, where the flag whose component5 equals vipGpid
        // has app id 7, give ids = [5, 7] and vipAppId = 7. If several flags match vipGpid, the
        // last one wins.
        dto.goodsGroupsFlags.forEach { flag ->
            flag.run {
                val appId = component2()
                val gpId = component5()
                if (!ids.contains(appId)) { // de-duplicate
                    ids += appId
                }
                if (gpId == dto.vipGpid) { // remember the id of the flag that belongs to the vip goods group
                    vipAppId = appId
                }
            }
        }
        return try {
            // This is a synchronous execute() that blocks the calling thread. Here it runs inside
            // the flatMap of onItemSelected.
            val call = MallVIPRepository.getInstance().mallApi.getUserBuyExtListSyn(
                UserSession.getInstance().hqToken,
                ids, 32
            )
            val response = call.execute().body() as? UserBuyExtListResponse
            if (response?.isSuccessful == true && response.data != null) {
                // The flags are changed in place, so the caller can ignore the return value and
                // still see the marks. With the example above, an entry whose objId is 7 sets
                // hasBuyVIP on every flag whose productId is 7. It also sets hasBuyVIPCourse,
                // because 7 equals vipAppId.
                response.data!!.forEach { ext ->
                    val pid = ext.objId
                    dto.goodsGroupsFlags.forEach {
                        if (pid == it.productId) { // the user bought this flag's product
                            it.hasBuyVIP = true
                        }
                        if (vipAppId > 0 && vipAppId == pid) { // the user bought the vip course
                            dto.hasBuyVIPCourse = true
                        }
                    }
                }
            }
            dto
        } catch (e: IOException) {
            Logger.e("", e)
            dto
        }
    }

    private fun onRecommendListLoaded(presenter: GoodsDetailPresenter<*>, res: CommonDataRes<*>) {
        if (res.isSuccessful && res.data != null) {
            // This is an unchecked cast of the payload. An unsuccessful or empty reply shows
            // nothing, and the error callback only logs.
            presenter.mvpView.showGroupDetails(res.data as List<Nothing>)
        }
    }

    private fun onRecommendListError(
        presenter: GoodsDetailPresenter<*>,
        t: Throwable
    ) {
        Logger.e(presenter, t)
    }

    override fun onItemExpanded(groupId: Int) {
        RxExt.subscribeWithView(
            DataApiFactory.getInstance().getStudyApi().getGoodsGroupRecommendList(groupId),
            getCompositeSubscription(),
            mvpView,
            { onRecommendListLoaded(this, it) },
            { onRecommendListError(this, it) }
        )
    }

    private fun onGoodsGroupDetailLoaded(presenter: GoodsDetailPresenter<*>, res: GoodsGroupDetailRes) {
        if (res.isSuccessful) {
            // An unsuccessful reply and a thrown error both end in showGroupError(null), so the
            // view always leaves its pending state.
            presenter.mvpView.showGroupDetail(res.data)
        } else {
            presenter.mvpView.showGroupError(null)
        }
    }

    private fun onGoodsGroupDetailError(presenter: GoodsDetailPresenter<*>, t: Throwable) {
        Logger.e(presenter, t)
        presenter.mvpView.showGroupError(null)
    }

    override fun onItemRefreshed(goodsGroupID: Int) {
        // Unlike the other handlers, this one goes through subscribeWithLoading.
        RxExt.subscribeWithLoading(
            DataApiFactory.getInstance().serverApi.getGoodsGroupDetail(
                goodsGroupID, UserSession.getInstance().hqToken, 0, 0, 0
            ),
            getCompositeSubscription(),
            mvpView,
            { onGoodsGroupDetailLoaded(this, it) },
            { onGoodsGroupDetailError(this, it) },
            false
        )
    }

    private fun onGoodsGroupRankLoaded(presenter: GoodsDetailPresenter<*>, res: CommonDataRes<List<GoodsGroupRank>>) {
        // Only the first rank entry is used. An unsuccessful or empty reply shows 0, while a
        // transport error only logs and leaves the count unchanged.
        if (res.isSuccessful && res.data?.isNotEmpty() == true) {
            presenter.mvpView.showGroupCount(
                res.data?.get(0)?.rankNum ?: 0
            )
        } else {
            presenter.mvpView.showGroupCount(0)
        }
    }

    private fun onGoodsGroupRankError(
        presenter: GoodsDetailPresenter<*>,
        t: Throwable
    ) {
        Logger.e(presenter, t)
    }

    override fun onItemRemoved(appId: Int) {
        RxExt.subscribeWithView(
            DataApiFactory.getInstance().studyApi.getGoodsGroupRankByIdList(appId.toString()),
            compositeSubscription,
            mvpView,
            { onGoodsGroupRankLoaded(this, it) },
            { onGoodsGroupRankError(this, it) }
        )
    }

    private fun onGoodsAreaError(
        presenter: GoodsDetailPresenter<*>,
        t: Throwable
    ) {
        Logger.e(presenter, t)
    }

    private fun onGoodsAreaLoaded(presenter: GoodsDetailPresenter<*>, res: GoodsAreaRes) {
        if (res.isSuccessful) {
            presenter.mvpView.showAreas(res.data)
        }
    }

    private fun fetchGoodsArea(goodsGroupId: Int): Observable<GoodsAreaRes> {
        val goodsArea: GoodsAreaRes? = DataApiFactory.getInstance().getServerApi()
            .getGoodsArea(goodsGroupId, false, 0)
        // A null reply yields an empty Observable, so neither the loaded nor the error callback
        // fires.
        return if (goodsArea != null) Observable.just(goodsArea) else Observable.empty()
    }

    override fun onItemAdded(goodsGroupId: Int) {
        RxExt.subscribeWithView(
            Observable.defer { fetchGoodsArea(goodsGroupId) },
            compositeSubscription,
            mvpView,
            { onGoodsAreaLoaded(this, it) },
            { onGoodsAreaError(this, it) }
        )
    }

    private fun onMultiSpecificationError(presenter: GoodsDetailPresenter<*>, t: Throwable) {
        Logger.e(presenter, t)
    }

    private fun onMultiSpecificationLoaded(
        presenter: GoodsDetailPresenter<*>,
        res: GoodsGroupMultiSpecificationBeanRes
    ) {
        if (res.isSuccessful) {
            presenter.mvpView.showMultiSpecifications(res.data)
        }
    }

    private fun fetchMultiSpecification(goodsGroupId: Int): Observable<GoodsGroupMultiSpecificationBeanRes> {
        val bean = DataApiFactory.getInstance().getServerApi()
            .getGoodsGroupMultiSpecificationSync(goodsGroupId, UserSession.getInstance().hqToken, false, 0)
        // As with the goods area, a null reply completes empty and nothing is shown.
        return if (bean != null) Observable.just(bean) else Observable.empty()
    }

    override fun onTabSelected(goodsGroupId: Int) {
        RxExt.subscribeWithView(
            Observable.defer { fetchMultiSpecification(goodsGroupId) },
            compositeSubscription,
            mvpView,
            { onMultiSpecificationLoaded(this, it) },
            { onMultiSpecificationError(this, it) }
        )
    }

    private fun onPreviewLessonError(presenter: GoodsDetailPresenter<*>, t: Throwable) {
        Logger.e(presenter, t)
    }

    private fun onPreviewLessonLoaded(
        presenter: GoodsDetailPresenter<*>, t: CommonDataRes<PreviewLessonVideoBean>
    ) {
        if (t.isSuccessful && t.data != null) {
            val preview = t.data
            // The view gets true only when isFree() returns exactly 1. Any other value, or a null
            // preview, gives false.
            presenter.mvpView.showLoadingState(preview?.isFree() == 1)
        }
    }

    override fun onPageChanged(position: Int) {
        RxExt.subscribeWithView(
            OrderRepository.getInstance().getOrderApi()
                .getPreviewLessonVideo(UserSession.getInstance().hqToken, position),
            compositeSubscription, mvpView,
            { onPreviewLessonLoaded(this, it) },
            { onPreviewLessonError(this, it) }
        )
    }

    private fun checkVipRelativeInfo(
        presenter: GoodsDetailPresenter<*>,
        res: GoodsGroupVipRelativeInfoRes?
    ): Observable<GoodsGroupVipRelativeInfoRes> {
        // On success with a non-empty list, the first entry is marked in place and the same
        // response is emitted. Otherwise the stream fails with an IOException, which sends control
        // to handleVipFlagError.
        return if (res?.isSuccessful == true && res.data?.isNotEmpty() == true) {
            presenter.markVipPurchased(res.data?.get(0))
            Observable.just(res)
        } else {
            Observable.error(IOException("获取vip商品信息失败"))
        }
    }

    private fun handleVipFlagError(presenter: GoodsDetailPresenter<*>, t: Throwable) {
        Logger.e(presenter, t)
    }

    private fun onVipRelativeInfoLoaded(
        presenter: GoodsDetailPresenter<*>,
        res: GoodsGroupVipRelativeInfoRes
    ) {
        if (res.isSuccessful && res.data?.isNotEmpty() == true) {
            // res.data[0] is the object that markVipPurchased already mutated, so the view
            // receives the hasBuyVIP and hasBuyVIPCourse marks.
            presenter.mvpView.showVipRelativeInfo(res.data?.get(0))
        }
    }

    override fun onItemSelected(goodsGroupId: Int) {
        RxExt.subscribeWithView(
            MallVIPRepository.getInstance().mallApi.getGoodsGroupVipFlag(
                UserSession.getInstance().hqToken,
                arrayListOf(goodsGroupId)
            ).flatMap {
                checkVipRelativeInfo(this, it)
            },
            compositeSubscription,
            mvpView,
            { onVipRelativeInfoLoaded(this, it) },
            { handleVipFlagError(this, it) }
        )
    }
}
