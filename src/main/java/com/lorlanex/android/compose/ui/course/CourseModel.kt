/*
 * Converts a server goods-group bean into an immutable display model for course cards. fromBean is
 * the only conversion path: it copies plain fields and hands each derived field to a private
 * builder that reads only the bean, so the builders share no state and their order does not
 * matter. Prices become strings with no fraction when whole, and counts are shortened by
 * formatCount. sampleCourses returns fixed placeholder cards whose strings are preformatted (for
 * example "¥99"), while fromBean yields bare numbers with no currency sign.
 */
package com.lorlanex.android.compose.ui.course

import com.velrono.data.server.entity.GoodsGroupDetailBean

/**
 * 课程数据模型
 *
 * 元数据来源：GoodsGroupDetailBean
 *
 * 字段映射（bean → 本类）：
 *   id                    → id
 *   goodsPic              → coverUrl
 *   teacherNames[0] + name → title（教师·课程名）
 *   sellPointList / 课时信息 → sellPoint
 *   minSalePrice / 会员价 → price
 *   minPrice (折扣) → originalPrice
 *   boughtCount+buyerCount → enrollCount
 *   haveAiContentAgent → isAgent
 *   circleAddInfoDto != null → isCircle
 *   totalArticleNum + totalQuestionAnswerNum → circleInteractCount（圈子互动数）
 *
 * 价格规则：
 *   isShowMemberDiscount=true      → price 为 minSalePrice 与 minUserMemberPrice 中的较小值
 *   其他                           → price 为 minSalePrice
 *   isFree=true / isSellOut=true   → 无 originalPrice
 *   isDiscountPrice=true 或 isShowMemberDiscount=true → originalPrice 为 minPrice
 */
data class CourseModel(
    val id: Int = 0,
    val coverUrl: String,
    val title: String,               // 教师·课程名
    val sellPoint: String = "",      // 卖点 / 课时信息
    val ranking: String = "",        // 排名
    val rankingPosition: Int = 0,    // 排名名次
    val price: String = "",          // 现价（售价/会员价）
    val originalPrice: String? = null, // 折扣价（minPrice），无折扣时为空
    val isRangePrice: Boolean = false, // 是否区间价
    val enrollCount: String = "",    // 报名人数
    val isAgent: Boolean = false,    // 是否有 AI 内容助手
    val isCircle: Boolean = false,   // 是否有圈子
    val circleInteractCount: Int? = 0, // 圈子互动数
    val remark: String? = null,      // 备注
    // 以下为第二行标签构成字段
    val lessonCount: Int? = null,    // 共N节课
    val teacherName: String? = null, // 教师名
    val isFree: Boolean = false,     // 是否免费
    val circleId: Int = 0,           // 圈子ID
    val courseType: Int = 0,         // 课程类型
) {
    /**
     * Groups the bean conversion, its private helpers and the placeholder list.
     */
    companion object {
        /**
         * 从 GoodsGroupDetailBean 转换为 CourseModel
         *
         * @param bean 商品详情数据实体
         * @return CourseModel
         */
        fun fromBean(bean: GoodsGroupDetailBean): CourseModel {
            // ranking keeps its empty default, and only the numeric position comes from
            // hostRankNum. enrollCount sums two counters before shortening them, e.g. 800 bought
            // plus 434 buyers gives 1234, which becomes "1.2k". A null circleAddInfoDto makes
            // isCircle false and sets both circleInteractCount and circleId to 0.
            return CourseModel(
                id = bean.id,
                coverUrl = buildCoverUrl(bean),
                title = buildTitle(bean),
                sellPoint = buildSellPoint(bean),
                rankingPosition = bean.hostRankNum,
                price = buildPrice(bean),                    // 售价/会员价
                originalPrice = buildOriginalPrice(bean),     // 折扣价
                isRangePrice = bean.isRangePrice,
                enrollCount = formatCount(bean.boughtCount + bean.buyerCount),
                isAgent = bean.haveAiContentAgent,
                isCircle = bean.circleAddInfoDto != null,
                circleInteractCount = bean.circleAddInfoDto?.let { it.totalArticleNum + it.totalQuestionAnswerNum } ?: 0,
                remark = bean.remark,
                lessonCount = bean.lessonCount,
                teacherName = bean.teacherNames?.getOrNull(0),
                isFree = bean.isFree,
                circleId = bean.circleAddInfoDto?.circleId ?: 0,
                courseType = bean.courseType,
            )
        }

        /**
         * 封面图，为空时返回空串
         */
        private fun buildCoverUrl(bean: GoodsGroupDetailBean): String {
            // orEmpty turns a null goodsPic into "", so coverUrl, which is non-null, always gets a
            // value.
            return bean.goodsPic.orEmpty()
        }

        /**
         * 构建教师·课程名
         * 规则：teacherNames[0] + "·" + name，无老师时只显示name
         */
        private fun buildTitle(bean: GoodsGroupDetailBean): String {
            // teacherNames must be both non-null and non-empty before index 0 is read. Only the
            // first teacher is used, e.g. ["Li", "Wang"] with name "Excel" gives "Li·Excel".
            return if (!bean.teacherNames.isNullOrEmpty()) {
                "${bean.teacherNames[0]}·${bean.name}"
            } else {
                // With no teachers, !! throws NullPointerException if name is also null, so the
                // whole fromBean call fails.
                bean.name!!
            }
        }

        /**
         * 构建品类标签
         * 优先使用 sellPointList，否则拼接课时信息
         */
        private fun buildSellPoint(bean: GoodsGroupDetailBean): String {
            // The size check, defaulting to 0, treats a null list and an empty list the same way
            // and sends both to the lesson and hours fallback.
            return if ((bean.sellPointList?.size ?: 0) > 0) {
                bean.sellPointList.joinToString("·")
            } else {
                // The fallback can produce "" when there is no positive lesson count and no
                // positive hours.
                buildString {
                    if (bean.lessonCount > 0) {
                        // The separator is appended with the lesson part, e.g. lessonCount 12 and
                        // hours "3.5" give "共12节课·3.5小时".
                        append("共${bean.lessonCount}节课·")
                    }
                    // hours is a string. A null or unparsable value counts as 0.0 and is skipped,
                    // and the original text, not the parsed number, is what gets appended.
                    if ((bean.hours?.toDoubleOrNull() ?: 0.0) > 0) {
                        append("${bean.hours}小时")
                    }
                }
            }
        }

        /**
         * 构建价格显示
         * 会员价(isShowMemberDiscount) → min(minSalePrice, minUserMemberPrice)，其他 → minSalePrice
         * 整数价格不带小数部分
         */
        private fun buildPrice(bean: GoodsGroupDetailBean): String {
            val displayPrice = if (bean.isShowMemberDiscount) {
                // coerceAtMost picks the smaller of the sale price and the member price, so a
                // member price above the sale price is never shown.
                bean.minSalePrice.coerceAtMost(bean.minUserMemberPrice)
            } else {
                bean.minSalePrice
            }
            // toInt truncates, and comparing it back to the original tells whether the price is
            // whole. For example, 99.0 renders as "99", while 99.5 fails the check and renders
            // through its own string form.
            val priceInt = displayPrice.toInt()
            return if (displayPrice.toDouble() == priceInt.toDouble()) "$priceInt" else "$displayPrice"
        }

        /**
         * 构建折扣价
         * 限免、售罄或既无折扣也无会员价时不显示，否则为 minPrice
         */
        private fun buildOriginalPrice(bean: GoodsGroupDetailBean): String? {
            // Free courses return null first, regardless of any discount flags.
            if (bean.isFree) return null
            // Sold-out courses likewise show no second price, even if they are discounted.
            if (bean.isSellOut) return null
            // A second price is shown only when the bean is marked as discounted or as having a
            // member discount.
            if (!bean.isDiscountPrice && !bean.isShowMemberDiscount) return null
            // minPrice goes through the same whole-number check as buildPrice, so 199.0 renders as
            // "199".
            val minPrice = bean.minPrice
            val priceInt = minPrice.toInt()
            return if (minPrice.toDouble() == priceInt.toDouble()) "$priceInt" else "$minPrice"
        }

        /**
         * CourseModel 列表
         * 返回5个占位课程
         */
        fun sampleCourses(): List<CourseModel> = listOf(
            CourseModel(
                coverUrl = "https://example.com/course1.jpg",
                title = "14天理财小白训练营",
                sellPoint = "股票投资·理财系统课",
                ranking = "排名：1",
                rankingPosition = 1,
                price = "¥99",
                originalPrice = "¥199",
                enrollCount = "1000人报名",
                isAgent = true,
                isCircle = true,
                circleInteractCount = 500,
            ),
            CourseModel(
                coverUrl = "https://example.com/course2.jpg",
                title = "Excel数据分析实战",
                sellPoint = "职场必备技能",
                ranking = "排名：2",
                rankingPosition = 2,
                price = "¥79",
                originalPrice = "¥159",
                enrollCount = "800人报名",
                isAgent = true,
                isCircle = false,
                circleInteractCount = 0,
            ),
            CourseModel(
                coverUrl = "https://example.com/course3.jpg",
                title = "AI写作实战课程",
                sellPoint = "提升写作效率",
                ranking = "排名：3",
                rankingPosition = 3,
                price = "¥129",
                originalPrice = "¥259",
                enrollCount = "600人报名",
                isAgent = true,
                isCircle = true,
                circleInteractCount = 300,
            ),
            CourseModel(
                coverUrl = "https://example.com/course4.jpg",
                title = "机器学习基础课程",
                sellPoint = "机器学习基础",
                ranking = "排名：4",
                rankingPosition = 4,
                price = "¥89",
                originalPrice = "¥179",
                enrollCount = "400人报名",
                isAgent = true,
                isCircle = true,
            ),
            CourseModel(
                coverUrl = "https://example.com/course5.jpg",
                title = "Python编程基础课程",
                sellPoint = "Python编程基础",
                ranking = "排名：5",
                rankingPosition = 5,
                price = "¥69",
                originalPrice = "¥139",
                enrollCount = "300人报名",
                isAgent = true,
                isCircle = true,
                circleInteractCount = 100,
            ),
        )
    }
}
