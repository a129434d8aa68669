/*
 * Builds a form-encoded POST from an evaluation's fields, sends it, and passes the parsed reply to
 * the view. The required fields are always sent. Each nullable field is added only when it is
 * non-null, so a null argument leaves its key out rather than sending an empty value. A status
 * code of 0 sends the Boolean payload to showProgress, and any other code sends the server's
 * message to showMessage. A transport or parse failure is logged and then passed to showError.
 */
package com.zaltenex.edu.module.teacherinfo.evaluate

import com.zaltenex.edu.EduLogger
import com.zaltenex.edu.base.data.BaseDataRequestUtils
import com.zaltenex.edu.base.model.HTTPBaseModel
import com.zaltenex.edu.base.model.HTTPBaseUrl
import com.zaltenex.ghost.network.http.ContentType
import com.google.gson.reflect.TypeToken
import com.lorlanex.android.platform.kt.subscribeSafely
import com.lorlanex.android.platform.mvp.BasePresenter

class SubmitEvaluatePresenter : BasePresenter<EvaluateContract.View2>()
    , EvaluateContract.Presenter<EvaluateContract.View2> {

    /**
     * Each of the comma-style arguments (teacherIds, teacherNames, teacherStars) is passed through
     * as one string, exactly as the caller built it, so it is up to the caller to keep their
     * entries in the same order.
     */
    override fun submitEvaluate(token: String, objId: Long, objType: Int, objName: String?, isPublish: Int,
                                productId: Long?, goodsId: Long?, goodsGroupId: Long?, star: Int,
                                content: String?, teacherId: Long?, teacherName: String?, teacherStar: Int?,
                                teacherIds: String?, teacherNames: String?,
                                teacherStars: String?) {

        val url = HTTPBaseUrl.getSubmitEvaluateUrl()
        val contentType: ContentType = ContentType.application_x_www_form_urlencoded

        // Every value in the map is a string, so numeric arguments are turned into text with
        // toString, for example objType 3 becomes "3".
        val params = HashMap<String, String>()
        params["passport"] = token
        params["objId"] = objId.toString()
        params["objType"] = objType.toString()
        params["star"] = star.toString()
        if (null != objName) {
            params["objName"] = objName.toString()
        }
        params["isPublish"] = isPublish.toString()

        if (null != productId) {
            params["productId"] = productId.toString()
        }

        if (null != goodsId) {
            params["goodsId"] = goodsId.toString()
        }

        if (null != goodsGroupId) {
            params["goodsGroupId"] = goodsGroupId.toString()
        }

        if (null != content) {
            params["content"] = content
        }

        if (null != teacherId) {
            params["teacherId"] = teacherId.toString()
        }

        if (null != teacherName) {
            params["teacherName"] = teacherName
        }

        if (null != teacherStar) {
            params["teacherStar"] = teacherStar.toString()
        }

        if (null != teacherIds) {
            params["teacherIds"] = teacherIds.toString()
        }

        if (null != teacherNames) {
            params["teacherNames"] = teacherNames
        }

        if (null != teacherStars) {
            params["teacherStars"] = teacherStars.toString()
        }

        // The request takes EvaluateResultTypeToken so that Gson can parse the body into
        // HTTPBaseModel<Boolean>. With a plain class token, the generic type would be erased.
        var request = BaseDataRequestUtils.getRequestDataObservable(url, "POST", contentType,
                params, EvaluateResultTypeToken())
        // The subscription is handed compositeSubscription and mvpView, which ties it to this
        // presenter's subscription set.
        subscribeSafely(request, compositeSubscription, mvpView, onSuccess = { data ->
            if (0 == data.status.code) {
                val result = data.data
                mvpView.showProgress(result);
            } else {
                val message = data.status.msg
                mvpView.showMessage(message);
            }
        }, onError = {
            EduLogger.error("submitEvaluate", "submitEvaluateFail :${it}")
            mvpView.showError(it)
        })
    }

    /**
     * 提交评价Type
     */
    class EvaluateResultTypeToken : TypeToken<HTTPBaseModel<Boolean>>() {

    }

}
