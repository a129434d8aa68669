/*
 * Reads cached member info for the UI and refreshes that cache from the server. refreshMemberInfo
 * builds an Observable that makes a blocking GET for the member detail, parses the JSON envelope
 * and emits either the data or an error. The observer writes the result, or null on error, into
 * MemberInfoCache.instance and builds a MemberInfoEvent carrying it. The getters all read that
 * shared cache, so they give null or -1 until a refresh has stored data.
 */
package com.zaltenex.edu.module.goods.member

import com.zaltenex.edu.Edu
import com.zaltenex.edu.EduLogger
import com.zaltenex.edu.R
import com.zaltenex.edu.base.model.HTTPBaseModel
import com.zaltenex.edu.base.model.HTTPBaseUrl
import com.zaltenex.ghost.network.http.HttpRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MemberInfoHelper {

    companion object {

        /**
         * Returns the course id of the first "sales_buy_course" item that has a course, skipping
         * items without one; null when the cache, detail or items are absent or nothing matches.
         */
        @JvmStatic
        val salesCourseId: String?
            get() {
                val memberInfo = MemberInfoCache.instance.memberInfo
                val detail = memberInfo?.detail
                val items = detail?.items ?: return null
                for (item in items) {
                    if ("sales_buy_course" == item.type) {
                        val course = item.course
                        if (course != null) {
                            return course.id
                        }
                    }
                }
                return null
            }

        @JvmStatic
        private fun createMemberInfoObservable(appId: String, orgId: Int, passport: String): Observable<MemberInfo> {
            // The request runs inside the subscribe callback, so it blocks whichever thread the
            // subscription happens on.
            return Observable.create(ObservableOnSubscribe<MemberInfo> { subscriber ->
                var dataResult: MemberInfo? = null
                try {
                    val resp = HttpRequest.Builder().url(HTTPBaseUrl.getMemberDetailInfoUrl())
                            .method("GET")
                            .addParam("_os", "1")
                            .addParam("_v", Edu.getLauncher().getAppVersionName())
                            .addParam("_t", System.currentTimeMillis().toString() + "")
                            .addParam("_appid", appId)
                            .addParam("org_id", "$orgId")
                            .addParam("passport", passport)
                            .addParam("accountType", "0")
                            .build()
                            .execute()

                    EduLogger.info("getMemberDetailInfo", "getMemberDetailInfoObservable resp: $resp")

                    val gson = Gson()
                    // The TypeToken keeps the generic MemberInfo argument so Gson can fill the
                    // envelope's data field; a parse failure throws and is caught below.
                    val baseModel = gson.fromJson<HTTPBaseModel<MemberInfo>>(resp, object : TypeToken<HTTPBaseModel<MemberInfo>>() {}.type)
                    val status = baseModel.status
                    // Only status code 0 keeps the data; any other code leaves dataResult null and
                    // ends in onError.
                    if (status.code == 0) {
                        // api success
                        dataResult = baseModel.data
                    }
                } catch (e: Exception) {
                    // Network and parse exceptions are logged here and surface only as the generic
                    // error below.
                    EduLogger.error("getMemberDetailInfo", "connect filter server fail: " + e.message)
                }

                // A null data field under a successful status counts as a failure too.
                if (dataResult != null) {
                    subscriber.onNext(dataResult)
                    subscriber.onComplete()
                } else {
                    subscriber.onError(Throwable("dataResult is null"))
                }
            })
        }

        @JvmStatic
        fun getLevelRes(levelType: String): Int {
            // Any unlisted value, including an empty string, gives 0, so callers must check for 0
            // before using the result as a resource id.
            when (levelType) {
                "level_goal" -> return R.drawable.member_level_goal
                "level_diamond" -> return R.drawable.member_level_diamond
                "level_platinum" -> return R.drawable.member_level_platinum
                "level_bronze" -> return R.drawable.member_level_bronze
                "level_silver" -> return R.drawable.member_level_silver
            }
            return 0
        }

        @JvmStatic
        fun getMemberName(): String? {
            val memberInfo = MemberInfoCache.instance.memberInfo
            return memberInfo?.detail?.name
        }

        @JvmStatic
        fun getMemberType(): Int {
            val memberInfo = MemberInfoCache.instance.memberInfo
            return memberInfo?.memberType ?: -1
        }

        @JvmStatic
        fun isMemberExpired(): Boolean {
            // True only for a cached type of 0; with no cache the -1 fallback makes this false.
            return getMemberType() == 0
        }

        @JvmStatic
        fun refreshMemberInfo(appId: String, orgId: Int, passport: String) {
            createMemberInfoObservable(appId, orgId, passport)
                    .I5(Schedulers.d())
                    .a4(AndroidSchedulers.mainThread())
                    .b(object : io.reactivex.observers.e_2<MemberInfo>() {
                        // The cache is updated before the event is built, so listeners that read
                        // the cache see the new value.
                        override fun onNext(memberInfo: MemberInfo) {
                            MemberInfoCache.instance.memberInfo = memberInfo
                            EventBus.getDefault().q(MemberInfoEvent(memberInfo))
                        }

                        // Any failure, including a non-zero status, clears the cache and builds
                        // the event with null, so the getters fall back to null and -1.
                        override fun onError(e: Throwable) {
                            MemberInfoCache.instance.memberInfo = null
                            EventBus.getDefault().q(MemberInfoEvent(null))
                        }

                        override fun onComplete() {

                        }
                    })
        }
    }
}
