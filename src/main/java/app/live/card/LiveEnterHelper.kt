/*
 * Decides what a tap on a live card opens. A course that is live and either free or subscribed
 * goes into the live room after an enter-live statistics report, and every other course opens its
 * detail page through LoginNavigator. Before entry, a user logged out in both UserSession and
 * AccountUtil is sent to one-key login only when the view's context is a OneKeyLoginActivity, and
 * the method returns there.
 */
package app.live.card

import android.text.TextUtils
import android.view.View
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.velrono.data.server.mall.bean.StrategyBean
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity
import com.lorlanex.android.account.util.AccountUtil
import com.lorlanex.android.liveplatform.LiveActivityProxy
import com.lorlanex.android.liveplatform.LiveParams
import com.lorlanex.android.liveplatform.RenviNixContract
import com.lorlanex.android.platform.stat.PlatformStatHelper
import services.LoginNavigator
import session.UserSession

class LiveEnterHelper {

    companion object {

        /**
         * 统一处理直播入场：直播中且免费或已预约时上报埋点并进入直播间，
         * 未登录且处于一键登录页时先拉起一键登录，其余情况交给 [LoginNavigator]。
         */
        @JvmStatic
        fun enterLive(
            view: View,
            item: GoodsLiveDetailBean,
            strategyBean: StrategyBean?,
            from: String?
        ) {
            val context = view.context
            val isLive = RenviNixContract.isLiving(item.startTime, item.endTime)
            if (isLive) {
                if (item.isFree() || item.isSubscribe()) {
                    // One-key login starts only when both login checks are false and the context
                    // is that activity; in any other case the code falls through to reporting and
                    // entering.
                    if (!UserSession.getInstance().isLogin() && !AccountUtil.isLoggedIn(context)
                        && context is OneKeyLoginActivity) {
                        context.startOneKeyLogin()
                        return
                    }

                    // Both calls send the same item fields. With a strategy, its getId, getName,
                    // getStrategyBelongExam and getStrategySortNum values are added at the end.
                    if (strategyBean != null) {
                        // 策略相关参数
                        PlatformStatHelper.onEnterLive(
                            context,
                            from,
                            item.getBelongSeatNum(),
                            item.liveLessonId,
                            item.liveLessonName,
                            item.secondCategoryId,
                            item.secondCategoryName,
                            item.categoryId,
                            item.categoryName,
                            item.teacherId,
                            item.teacherName,
                            item.isSubscribe(),
                            null,
                            item.isSummit(),
                            item.isFree(),
                            item.classId.toString(),
                            item.cname,
                            strategyBean.getId(),
                            strategyBean.getName(),
                            strategyBean.getStrategyBelongExam(),
                            strategyBean.getStrategySortNum(),
                        )
                    } else {
                        // 没有策略信息时不上报策略参数
                        PlatformStatHelper.onEnterLive(
                            context,
                            from,
                            item.getBelongSeatNum(),
                            item.liveLessonId,
                            item.liveLessonName,
                            item.secondCategoryId,
                            item.secondCategoryName,
                            item.categoryId,
                            item.categoryName,
                            item.teacherId,
                            item.teacherName,
                            item.isSubscribe(),
                            null,
                            item.isSummit(),
                            item.isFree(),
                            item.classId.toString(),
                            item.cname
                        )
                    }

                    // TextUtils.isEmpty treats null as empty, so headPic is never null: a missing
                    // header picture becomes the empty string.
                    val headPic: String? =
                        if (!TextUtils.isEmpty(item.getShowHeaderDetailPic())) item.getShowHeaderDetailPic() else ""
                    val liveParams = LiveParams(
                        item.topId,
                        item.sid, item.lessonId,
                        item.cname,
                        item.classId,
                        item.liveLessonId,
                        item.liveProductId,
                        item.goodsId,
                        item.id, headPic, item.liveLessonName
                    )
                    // The report above is always sent before the live screen starts, using the ids
                    // and names packed into LiveParams.
                    LiveActivityProxy.startLive(context, liveParams)
                } else {
                    // A course that is live but paid and not subscribed opens its detail page
                    // instead of the room, the same as a course that is not live.
                    LoginNavigator.openLiveDetail(
                        context, item.id
                    )
                }
            } else {
                LoginNavigator.openLiveDetail(
                    context, item.id
                )
            }
        }
    }
}
