/*
 * Fetches a teacher's comment list and subscribes to a live lesson over HTTP, each wrapped in an
 * RxJava Observable that runs its blocking request only when subscribed. onInit copies the app id,
 * org id, passport token and other launcher values into fields that both requests send as
 * parameters, so the component must be initialized before any subscription. Both Observables catch
 * network and parse errors, log them and still emit exactly one value followed by completion, so
 * subscribers never see onError from these requests.
 */
package com.zaltenex.edu.component.comment;

import android.content.Context;

import com.zaltenex.edu.Edu;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.EduLogger;
import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.base.model.HTTPBaseModel;
import com.zaltenex.edu.base.model.HTTPBaseUrl;
import com.zaltenex.edu.module.assist.AssistData;
import com.zaltenex.ghost.network.http.ContentType;
import com.zaltenex.ghost.network.http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import service.ServiceType;

public class TeacherCommentListComponent extends BaseComponent {
    private static final String TAG = "TeacherCommentListComponent";

    private long mCourseId = 0;
    private long mClassId = 0;

    private long mLessonId;
    private String mAppId;
    private String mAppName;
    private String mEduToken;
    private long mPschId;
    private long mExamId;
    private int mOrgId;

    private Context mContext;

    public TeacherCommentListComponent(Context context) {
        mContext = context;
    }

    /**
     * Reads only the lesson id from the launcher into mLessonId; mCourseId and mClassId are left
     * as they are.
     */
    private void updateCourseId() {
        EduLauncher launcher = (EduLauncher) getService(ServiceType.Launcher);
        mLessonId = launcher.getLessonId();
    }

    /**
     * updateCourseId runs when this method is called, not at subscription, while the GET runs anew
     * on each subscription on the subscriber's scheduler. teacherId, from and rows are sent as
     * decimal strings, for example from 20 and rows 10 become "20" and "10".
     */
    public Observable<EvaluateDataResult> getEvaluateData(final int teacherId, final int from, final int rows) {
        updateCourseId();
        return Observable.create(new ObservableOnSubscribe<EvaluateDataResult>() {
            @Override
            public void subscribe(ObservableEmitter<EvaluateDataResult> emitter) throws Exception {
                EvaluateDataResult result = null;

                try {
                    String resp = new HttpRequest.Builder()
                            .url(HTTPBaseUrl.getTeacherCommentListUrl())
                            .method("GET")
                            .param("_os", "1")
                            .param("_v", Edu.INSTANCE.getLauncher().getAppVersionName())
                            .param("_t", System.currentTimeMillis() + "")
                            .param("_appid", mAppId)
                            .param("org_id", mOrgId + "")
                            .param("pschId", mPschId + "")
                            .param("schId", mOrgId + "")
                            .param("passport", mEduToken)
                            .param("queryType", "2")
                            .param("objType", "1")
                            .param("teacherId", String.valueOf(teacherId))
                            .param("from", String.valueOf(from))
                            .param("rows", String.valueOf(rows))
                            .build()
                            .execute();

                    EduLogger.info(TAG, "getLessonInfoData resp: " + resp);

                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson can
                    // build HTTPBaseModel with EvaluateDataResult as its data.
                    HTTPBaseModel<EvaluateDataResult> lessonInfoModel = gson.fromJson(resp, new TypeToken<HTTPBaseModel<EvaluateDataResult>>() {
                    }.getType());

                    // Only status code 0 counts as success; any other code leaves result null. An
                    // empty body or a missing status ends in a NullPointerException, which the
                    // catch below absorbs.
                    if (lessonInfoModel.getStatus().getCode() == 0) {
                        result = lessonInfoModel.getData();
                    }
                } catch (Exception e) {
                    EduLogger.error(TAG, "connect filter server fail: " + e.getMessage());
                }

                // On any failure or non-zero code subscribers get a default-constructed
                // EvaluateDataResult instead of an error.
                if (result == null) {
                    result = new EvaluateDataResult();
                }

                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

    @Override
    public ComponentType getType() {
        return ComponentType.CommentInfo;
    }

    @Override
    protected void onInit() {
        // Values copied here are read later by both request builders; none of them is refreshed
        // afterwards except mLessonId in updateCourseId.
        EduLauncher launcher = (EduLauncher) getService(ServiceType.Launcher);
        mAppId = launcher.getAppId();
        mAppName = launcher.getAppName();
        mOrgId = launcher.getOrgId();
        mPschId = launcher.getPschId();
        mLessonId = launcher.getLessonId();
        mEduToken = launcher.getAppToken();
        mExamId = launcher.getExamId();

        // goodsId stays null when the launcher's extend data has no "goodsId".
        if (launcher.getExtendData().get("goodsId") != null) {
            goodsId = launcher.getExtendData().get("goodsId");
        }
    }

    @Override
    protected void onUninit() {

    }

    private String goodsId;

    /**
     * POSTs a form-encoded subscription for the given live lesson and emits an HTTPBaseModel whose
     * data is true or false; its status is never filled in. The response is parsed as an
     * AssistData model, but only its success flag and status code are read.
     */
    public Observable<HTTPBaseModel<Boolean>> subscribeLiveLesson(final int liveLessonId) {

        return Observable.create(emitter -> {
            HTTPBaseModel<Boolean> data = new HTTPBaseModel<>();

            try {

                String resp = new HttpRequest.Builder()
                        .url(HTTPBaseUrl.getSubscribeLiveLessonUrl())
                        .method("POST")
                        .contentType(ContentType.application_x_www_form_urlencoded)
                        .param("_os", "1")
                        .param("_v", Edu.INSTANCE.getLauncher().getAppVersionName())
                        .param("_t", System.currentTimeMillis() + "")
                        .param("_appid", mAppId)
                        .param("org_id", mOrgId + "")
                        .param("pschId", mPschId + "")
                        .param("schId", mOrgId + "")
                        .param("passport", mEduToken)
                        .param("liveSubscribeLessonId", liveLessonId + "")
                        .param("source", "3")
                        .param("templateTerminalType", "1")
                        .build()
                        .execute();

                EduLogger.info(TAG, "subscribeLiveLesson resp: " + resp);

                Gson gson = new Gson();
                HTTPBaseModel<AssistData> Model = gson.fromJson(resp, new TypeToken<HTTPBaseModel<AssistData>>() {
                }.getType());

                // Treated as subscribed when isSuccess() is true or the status exists with code 1,
                // for example isSuccess false with code 1 gives true, isSuccess false with a null
                // status gives false.
                if (!Model.isSuccess() && (Model.getStatus() == null ||
                        Model.getStatus().getCode() != 1)) {
                    data.setData(false);
                } else {
                    data.setData(true);
                }
            } catch (Exception e) {
                EduLogger.error(TAG, "connect filter server fail: " + e.getMessage());
            }

            // Emitted even after an exception, in which case data keeps whatever a new
            // HTTPBaseModel holds by default rather than false.
            emitter.onNext(data);
            emitter.onComplete();
        });
    }
}
