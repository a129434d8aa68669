/*
 * Loads coupon detail screens for an MVP view through three entry points: by coupon instance, by
 * code id and by goods. Each one fetches goods groups in pages of PAGE_SIZE and fills each goods
 * item's second-category name from the local category store. The coupon paths build a
 * GoodsGroupStore whose groups are keyed 1 for the coupon detail, 3 for a section header and 2 for
 * the goods list, then pass it to showCouponDetail. All three share the mutable pageIndex, which
 * each entry point resets or advances before it sends a request. Every subscription is registered
 * in compositeSubscription.
 */
package com.zaltenex.newclass.coupon.detail

import androidx.core.util.Pair
import com.velrono.data.server.coupon.CouponDetailRes
import com.velrono.data.server.entity.Category
import com.velrono.data.server.impl.EduServerApi
import com.velrono.data.server.response.GoodsGroupRes
import com.zaltenex.newclass.storage.CategoryStorageProvider
import com.lorlanex.android.platform.kt.subscribeNextOnly
import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter
import errors.ServerException
import app.goods.GoodsGroupStore
import io.reactivex.Observable
import io.reactivex.functions.Function

class CouponDetailPresenter<V : CouponDetailContract.CouponDetailView> constructor(
    val api: EduServerApi
) : BasePresenter<V>(), CouponDetailContract.CouponDetailPresenterApi<V> {

    /**
     * Page offset passed to every goods-group request. loadDetailByCoupon sets it to 1 and
     * loadDetailByCode sets it to 0, while loadDetailByGoods adds 5 before each call, so repeated
     * calls request offsets 5, 10, 15 and so on.
     */
    private var pageIndex = 0

    override fun loadDetailByGoods(token: String, goodsId: Long) {
        pageIndex += 5
        api.getGoodsGroupListByCouponId(token, goodsId, pageIndex, PAGE_SIZE)
            .map {
                if (it.isSuccessful) {
                    val data = it.data
                    if (data != null) {
                        for (bean in data) {
                            bean.secondCategoryName = getCategoryName(bean.secondCategory)
                        }
                    }
                }
                it
            }
            .subscribeNextOnly(compositeSubscription, mvpView, { res ->
                if (res.isSuccessful) {
                    if (res.data?.size == PAGE_SIZE) {
                        mvpView.showCouponEmpty()
                    } else {
                        mvpView.hideContent()
                    }
                    // A successful response with null data still reaches the view, as an empty
                    // list.
                    mvpView.showGoodsGroups(res.data ?: emptyList())
                } else {
                    // A server-level failure is turned into a ServerException that carries the
                    // response message.
                    mvpView.hideContent()
                    mvpView.showLoadError(ServerException(res.message))
                }
            }) {
                // Stream or transport errors take this path instead of the failure branch above.
                mvpView.showLoadError(it)
                mvpView.hideContent()
            }
    }

    //加载指定优惠券得商品
    override fun loadDetailByCoupon(token: String, couponId: Long) {
        pageIndex = 1
        // The coupon instance detail is fetched first; flatMap then requests its goods by the
        // couponId in that response, so the goods request depends on this result.
        api.getCouponInstanceDetail(token, couponId)
            .flatMap {
                loadCouponDetailWithGoods(token, it)
            }
            .subscribeNextOnly(compositeSubscription, mvpView, {
                showCouponData(it)
            }, {
                handleDetailError(it)
            })
    }

    //加载优惠券
    override fun loadDetailByCode(token: String, id: Long) {
        pageIndex = 0
        // The two requests are independent and are zipped pairwise. Each side replaces an error
        // with a default-constructed response, so zip still receives one value from each side and
        // one failing request does not end the stream.
        val detailObservable: Observable<CouponDetailRes> = api.getSalesCouponDetail(token, id)
            .onErrorResumeNext(Function<Throwable, Observable<CouponDetailRes>> { fallbackCouponDetail(it) })

        // The code id is passed directly as the coupon id for the goods request, with pageIndex
        // just reset to 0.
        val goodsObservable = api.getGoodsGroupListByCouponId(token, id, pageIndex, PAGE_SIZE)
            .map {
                applyCategoryNames(it)
            }
            .onErrorResumeNext(Function<Throwable, Observable<GoodsGroupRes>> { fallbackGoodsGroup(it) })

        Observable.zip<CouponDetailRes, GoodsGroupRes, GoodsGroupStore>(
            detailObservable, goodsObservable
        ) { t1: CouponDetailRes, t2: GoodsGroupRes ->
            return@zip combineCouponAndGoods(t1, t2)
        }
            .subscribeSafely(compositeSubscription, mvpView, next = {
                showCombinedData(it)
            }, error = {
                handleCombinedError(it)
            })
    }

    /**
     * Looks up the id in the shared CategoryStorageProvider instance; when no category matches, it
     * returns null and the item's name stays null.
     */
    private fun getCategoryName(categoryId: Int): String? {
        val category: Category? =
            CategoryStorageProvider.getInstance().categoryDataSource.getProductionCategory(categoryId)
        return category?.name
    }

    /**
     * Runs inside flatMap. It puts the coupon detail in group 1, then synchronously executes the
     * goods call for that coupon; a non-empty successful list adds header group 3 and the goods as
     * group 2. A failed coupon response yields an empty store. A failed HTTP call or null body
     * leaves only the coupon group and makes no view call. Exactly one store is always emitted.
     */
    private fun loadCouponDetailWithGoods(
        token: String,
        couponDetailRes: CouponDetailRes
    ): Observable<GoodsGroupStore> {
        val goodsGroupStore = GoodsGroupStore()
        if (couponDetailRes.isSuccessful && couponDetailRes.data != null) {
            // The view receives the coupon id before the goods request is made.
            mvpView.showCouponId(couponDetailRes.data.couponId)
            goodsGroupStore.groups.add(Pair(1, mutableListOf(couponDetailRes.data)))

            val goodsGroupRes = api.getGoodsGroupListByCouponIdCall(
                token,
                couponDetailRes.data.couponId, pageIndex, PAGE_SIZE
            )
                .execute()

            if (goodsGroupRes.isSuccessful) {
                val res = goodsGroupRes.body()
                if (res != null) {
                    if (res.isSuccessful) {
                        if (res.data?.isNotEmpty() == true) {
                            goodsGroupStore.addGroup(
                                Pair(
                                    3,
                                    mutableListOf("适用课程")
                                )
                            )
                            goodsGroupStore.addGroup(
                                Pair(
                                    2,
                                    res.data
                                )
                            )

                            if (res.data.size == PAGE_SIZE) {
                                mvpView.showCouponEmpty()
                            } else {
                                mvpView.hideContent()
                            }
                        } else {
                            mvpView.hideContent()
                        }
                    } else {
                        mvpView.hideContent()
                    }
                }
            }
        }
        return Observable.just(goodsGroupStore)
    }

    /**
     * Gets the same store the coupon path built, even when it holds no groups.
     */
    private fun showCouponData(goodsGroupStore: GoodsGroupStore?) {
        mvpView.showCouponDetail(goodsGroupStore!!)
    }

    private fun handleDetailError(it: Throwable) {
        mvpView.showGoodsError(it)
    }


    /**
     * Mutates and returns the same response object, so the map keeps the stream's element type.
     */
    private fun applyCategoryNames(res: GoodsGroupRes): GoodsGroupRes {
        return res.also {
            if (res.isSuccessful) {
                it.data?.forEach {
                    it.secondCategoryName = getCategoryName(it.secondCategory)
                }
            }
        }
    }

    /**
     * The throwable is ignored and a default-constructed response is emitted in place of the
     * failed goods result.
     */
    private fun fallbackGoodsGroup(it: Throwable): Observable<GoodsGroupRes> {
        return Observable.just(GoodsGroupRes())
    }

    private fun fallbackCouponDetail(it: Throwable): Observable<CouponDetailRes> {
        return Observable.just(CouponDetailRes())
    }

    /**
     * Zip combiner. Group 1 is added only for a successful detail with data, and groups 3 then 2
     * only for a successful, non-empty goods list, so either part can be missing. An empty or
     * failed goods result calls hideContent.
     */
    private fun combineCouponAndGoods(
        t1: CouponDetailRes,
        t2: GoodsGroupRes
    ): GoodsGroupStore {
        val goodsGroupStore = GoodsGroupStore()
        if (t1.isSuccessful && t1.data != null) {
            goodsGroupStore.groups.add(Pair(1, mutableListOf(t1.data)))
        }
        if (t2.isSuccessful && t2.data?.isNotEmpty() == true) {
            goodsGroupStore.addGroup(
                Pair(
                    3,
                    mutableListOf("适用课程")
                )
            )
            goodsGroupStore.addGroup(
                Pair(
                    2,
                    t2.data
                )
            )

            if (t2.data.size == PAGE_SIZE) {
                mvpView.showCouponEmpty()
            } else {
                mvpView.hideContent()
            }
        } else {
            mvpView.hideContent()
        }
        return goodsGroupStore
    }

    private fun showCombinedData(goodsGroupStore: GoodsGroupStore?) {
        mvpView.showCouponDetail(goodsGroupStore!!)
    }

    private fun handleCombinedError(it: Throwable) {
        mvpView.showGoodsError(it)
    }

    companion object {
        /**
         * Items requested per page; also compared with the returned list size to choose between
         * showCouponEmpty and hideContent.
         */
        private const val PAGE_SIZE = 5
    }
}
