/*
 * Holds the member page's section data, one pair per view type, for MemberSectionAdapter to
 * render.
 */
package member.ui

import com.velrono.data.server.entity.GoodsGroupListBean
import com.velrono.data.server.integration.entity.IntegrationGoodsDetailBean
import com.zaltenex.newclass.member.data.entity.MemberDetailModel
import com.lorlanex.android.platform.model.BasePageModel

class MemberSectionModel : BasePageModel() {

    /**
     * Registers one empty single pair per type, in order from TYPE_HEADER to TYPE_GOODS_COURSE.
     * The setters later hand putPair new pairs keyed by the same types.
     */
    init {
        mPairs.add(createSinglePair<Any?>(TYPE_HEADER, null))
        mPairs.add(createSinglePair<Any?>(TYPE_MEMBER_INFO, null))
        mPairs.add(createSinglePair<Any?>(TYPE_BANNER, null))
        mPairs.add(createSinglePair<Any?>(TYPE_INTEGRATION, null))
        mPairs.add(createSinglePair<Any?>(TYPE_GOODS_COURSE, null))
    }

    /**
     * Lists use createPair, while single values use createSinglePair.
     */
    fun addGoodsCourses(goodsCourseList: List<GoodsGroupListBean>) {
        putPair(createPair(TYPE_GOODS_COURSE, goodsCourseList))
    }

    fun addIntegrationGoods(integrationGoodsList: List<IntegrationGoodsDetailBean>) {
        putPair(createPair(TYPE_INTEGRATION, integrationGoodsList))
    }

    fun setMemberHeader(memberHeaderModel: MemberDetailModel) {
        putPair(createSinglePair(TYPE_HEADER, memberHeaderModel))
    }

    fun setBanner(bannerUrl: String) {
        putPair(createSinglePair(TYPE_BANNER, bannerUrl))
    }

    fun setMemberInfo(model: MemberDetailModel) {
        putPair(createSinglePair(TYPE_MEMBER_INFO, model))
    }

    /**
     * These values are the view types that MemberSectionAdapter.onCreateViewHolder switches on.
     */
    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_MEMBER_INFO = 2
        const val TYPE_BANNER = 3
        const val TYPE_INTEGRATION = 4
        const val TYPE_GOODS_COURSE = 5
    }
}
