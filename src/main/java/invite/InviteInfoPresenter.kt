/*
 * Loads the sales invite info for the current user and shows it in the MVP view, caching it after
 * the first success. fetchInviteInfo zips a server request for activity 3 with a mini-program
 * model built from account bind lookups. It attaches that model to the response data and hands the
 * result to onInviteInfoSuccess or onInviteInfoError. The model lookup runs blocking calls inside
 * Observable.create, emitting one model and then completing.
 */
package invite

import com.velrono.data.DataApiFactory
import com.velrono.data.server.impl.EduServerApi
import com.velrono.data.server.invite.entity.InviteInfo
import com.velrono.data.server.invite.entity.InviteMiniProgramModel
import com.velrono.data.server.invite.reponse.InviteInfoRes
import com.velrono.data.server.response.LongRes
import com.lorlanex.android.account.repo.AccountApi
import com.lorlanex.android.account.repo.AccountRepositoryProvider
import com.lorlanex.android.account.response.MarketingUserBindInfoResponseRes
import com.lorlanex.android.platform.kt.subscribeWithLoadingFlags
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.tiku.utils.UserHelper
import com.yy.android.educommon.log.Logger
import errors.ServerException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class InviteInfoPresenter<V : InviteContract.InviteView>(
) : BasePresenter<V>(), InviteContract.InvitePresenter<V> {

    /**
     * Set only on a successful response with non-null data. Once set, fetchInviteInfo shows it
     * without any network call.
     */
    private var inviteInfo: InviteInfo? = null

    /**
     * 查询当前用户绑定的cuid
     *
     * @param authorization token
     * @param bizId         类型
     * @param uid           uid
     *
     * @return observable of InviteMiniProgramModel
     */
    private fun observeMiniProgramModel(
        authorization: String,
        bizId: Int,
        uid: Long
    ): Observable<InviteMiniProgramModel> {
        return Observable.create<InviteMiniProgramModel> { subscriber ->
            subscribeMiniProgramModel(bizId, authorization, uid, subscriber)
        }
    }

    /**
     * Fills the model's ids in two steps. If the user's own bind info reports a buid above zero,
     * the user id itself becomes the cuid. Otherwise the user id is stored as hUid, the teacher id
     * for that study id is fetched, and that teacher's bind info supplies the cuid when it is
     * above zero. Exceptions in the second step are caught, so the model is still emitted with
     * whatever fields were already set.
     */
    private fun subscribeMiniProgramModel(
        bizId: Int,
        authorization: String,
        uid: Long,
        subscriber: ObservableEmitter<InviteMiniProgramModel>
    ) {
        var miniProgramModel = InviteMiniProgramModel()
        miniProgramModel.type=bizId
        val accountApi: AccountApi = AccountRepositoryProvider.Companion.getInstance().getAccountApi()
        // This first call sits outside the try. If it throws, Observable.create routes the
        // exception to onError and the whole zip fails.
        val bindInfo: MarketingUserBindInfoResponseRes? =
            accountApi.getMarketingBindInfo(authorization, uid, 0L)
        if (bindInfo != null && bindInfo.isSuccessful && bindInfo.data != null && bindInfo.data!!.buid > 0) {
            miniProgramModel.setCuid(uid)
        } else {
            val mEduApi: EduServerApi? = DataApiFactory.getInstance().getStudyApi()
            miniProgramModel.sethUid(uid!!)
            try {
                val teacherIdRes: LongRes? =
                    mEduApi!!.getTeacherIdByStudyId(authorization, uid!!).execute().body()
                if (teacherIdRes != null && teacherIdRes.isSuccessful && teacherIdRes.data > 0) {
                    val bindInfo: MarketingUserBindInfoResponseRes? =
                        accountApi.getMarketingBindInfo(
                            authorization,
                            0,
                            teacherIdRes.data
                        )
                    if (bindInfo != null && bindInfo.isSuccessful && bindInfo.data != null) {
                        val bizDataBean = bindInfo.data!!
                        if (bizDataBean.cuid > 0) {
                            miniProgramModel.setCuid(bizDataBean.cuid)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        subscriber.onNext(miniProgramModel)
        subscriber.onComplete()
    }

    private fun attachMiniProgramModel(
        inviteInfoRes: InviteInfoRes,
        inviteMiniProgramModel:  InviteMiniProgramModel
    ): InviteInfoRes {
        // When data is null, the model is dropped and the response is returned unchanged.
        // onInviteInfoSuccess then logs it as a failure.
        inviteInfoRes.data?.setInviteMiniProgramModel(inviteMiniProgramModel)
        return  inviteInfoRes
    }

    override fun fetchInviteInfo() {
        if(inviteInfo!=null){
            mvpView.showInviteInfo(inviteInfo!!)
            return
        }
        val invite = DataApiFactory.getInstance().studyApi.getSaleManActivity(3)
        val token = UserHelper.getAuthorization()
        val modelObservable = observeMiniProgramModel(token, 3, UserHelper.getUserId().toLong())
        val combiner: (InviteInfoRes, InviteMiniProgramModel) -> InviteInfoRes =
            { inviteRes, miniModel ->
                attachMiniProgramModel(
                    inviteRes,
                    miniModel
                )
            }
        // zip waits for one item from each source, so the view updates only after both the invite
        // request and the bind lookups finish. An error in either source ends in
        // onInviteInfoError.
        val zip = Observable.zip(invite, modelObservable) { o1, o2 ->
            combiner.invoke(o1 as InviteInfoRes, o2 as InviteMiniProgramModel)
        }
        zip.subscribeWithLoadingFlags(getCompositeSubscription(),
        mvpView,{ res -> onInviteInfoSuccess(res) },{
                error-> onInviteInfoError(error)
        })
    }

    private fun onInviteInfoSuccess(res: InviteInfoRes) {
        if (res.isSuccessful &&  res.data != null) {
            inviteInfo=res.data
            mvpView.showInviteInfo(res.data)
        } else {
            // A response that arrives but is unsuccessful or has no data is only logged. The view
            // is not told and nothing is cached, so the next fetch tries again.
            Logger.e(this, "getInviteInfo failed", ServerException(res.message))
        }
    }

    private fun onInviteInfoError(error: Throwable) {
        Logger.e(this, "getInviteInfo failed", error)
    }
}
