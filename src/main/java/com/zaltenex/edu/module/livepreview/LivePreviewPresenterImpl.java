/*
 * Keeps the latest live-room preview pushed by the interactive service, rebroadcasts it as a
 * LivePreviewUpdateEvent, and handles preview taps and lesson subscriptions for the attached view.
 * Room callbacks parse JSON into a LivePreviewInfo and pass it to setCurrentInfo. setCurrentInfo
 * publishes the info only while its state is 1; otherwise it publishes null and hides the view.
 * The constructor registers the room listener, and destroy removes it and disposes pending
 * requests.
 */
package com.zaltenex.edu.module.livepreview;

import android.text.TextUtils;

import app.events.EventSubscriber;

import com.zaltenex.edu.Edu;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.base.model.HTTPBaseModel;
import com.zaltenex.edu.base.model.UrlParamsModel;
import com.zaltenex.edu.component.comment.TeacherCommentListComponent;
import com.zaltenex.edu.component.viewstate.ViewStates;
import com.zaltenex.edu.module.livepreview.LivePreviewContract.LivePreviewPresenter;
import com.zaltenex.edu.module.livepreview.LivePreviewContract.LivePreviewView;
import com.zaltenex.edu.module.livepreview.entity.LivePreviewInfo;
import com.zaltenex.edu.module.teacherinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.interactive.InteractiveService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import tracking.LiveRoomClickEvent;
import event.model.AssistDataEvent;
import preview.LivePreviewClickEvent;
import preview.LivePreviewUpdateEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import live.data.LiveRoomListener;
import live.data.LiveRoomListenerAdapter;

public class LivePreviewPresenterImpl extends EventSubscriber implements LivePreviewPresenter {

    private LivePreviewView view;
    private InteractiveService interactiveService;
    private Gson gson = new Gson();
    protected CompositeDisposable disposables = new CompositeDisposable();
    private TeacherCommentListComponent commentComponent;
    private UrlParamsModel urlParams;
    private LiveRoomListener listener;
    /**
     * The last info received, kept even when it is not published. A tap shows this value, which
     * may be null.
     */
    private LivePreviewInfo currentInfo;

    public LivePreviewPresenterImpl() {
        commentComponent = (TeacherCommentListComponent)
                Edu.INSTANCE.getComponent(ComponentType.CommentInfo);
        interactiveService = Edu.INSTANCE.getInteractiveService();

        listener = new LiveRoomListenerAdapter() {

            @Override
            public void onTeacherNotice(String content) {
                if (!TextUtils.isEmpty(content)) {
                    // The notice is a JSON array. Only its first element is used, and an empty
                    // array leaves the current info unchanged.
                    List<LivePreviewInfo> infos = gson.fromJson(content, new TypeToken<List<LivePreviewInfo>>() {
                    }.getType());
                    if (infos != null && infos.size() > 0) {
                        LivePreviewInfo info = infos.get(0);
                        setCurrentInfo(info);
                    }
                }
            }

            @Override
            public void onStudentNameChanged(long nameStudentId, String json) {
                if (!TextUtils.isEmpty(json)) {
                    LivePreviewInfo info = gson.fromJson(json, new TypeToken<LivePreviewInfo>() {
                    }.getType());
                    if (info != null) {
                        setCurrentInfo(info);
                    }
                }
            }

            @Override
            public void onTeacherJoined(long teacherId, String json) {
                if (!TextUtils.isEmpty(json)) {
                    LivePreviewInfo info = gson.fromJson(json, new TypeToken<LivePreviewInfo>() {
                    }.getType());
                    if (info != null) {
                        setCurrentInfo(info);
                    }
                }
            }

            @Override
            public void onSpeakerChanged(long uid) {
                // Clears the preview when the new speaker's id matches the current info's id; any
                // other speaker leaves it unchanged.
                if (currentInfo != null) {
                    if (currentInfo.getId() == uid) {
                        setCurrentInfo(null);
                    }
                }
            }

        };
        interactiveService.addListener(listener);

        EduLauncher launcher = Edu.INSTANCE.getLauncher();
        urlParams = new UrlParamsModel();
        urlParams.appId = launcher.getAppId();
        urlParams.appToken = launcher.getAppToken();
        urlParams.appVer = launcher.getAppVersionName();
        urlParams.orgId = launcher.getOrgId();
        urlParams.room_id = launcher.getRoomid();
        urlParams.lesson_id = launcher.getLessonId();
        urlParams.room_name = launcher.getCourseName();
        urlParams.wechat_appid = launcher.getWechatAppId();
        urlParams.hq_uid = launcher.getAppUid();
        urlParams.lesson_name = launcher.getLessonName();
        // Read once here, so a later switch into or out of full screen does not change these
        // parameters.
        urlParams.full_screen = ViewStates.isFullScreen() ? 1 : 0;

    }

    private void setCurrentInfo(LivePreviewInfo info) {
        currentInfo = info;
        if (info == null || info.getState() != 1) {
            EventBus.getDefault().post(new LivePreviewUpdateEvent(null));
            if (view != null) {
                view.hidePreview();
            }
        } else {
            EventBus.getDefault().post(new LivePreviewUpdateEvent(info));
        }
    }

    @Override
    public void hideLoading() {
        // Detaches the view: room callbacks keep updating currentInfo, but every call to the view
        // is skipped.
        view = null;
    }

    @Override
    public void loadLiveRoom(int lessonId) {
        // The disposable joins the shared container so destroy can cancel it. RxJava disposes
        // anything added to an already-disposed container, so a call made after destroy is dropped
        // at once.
        disposables.add(commentComponent
                .subscribeLiveLesson(lessonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HTTPBaseModel<Boolean>>() {

                    @Override
                    public void onNext(HTTPBaseModel<Boolean> model) {
                        // Success needs data equal to TRUE; false or null data is reported as a
                        // failure for this lesson id.
                        if (Boolean.TRUE.equals(model.getData())) {
                            // If the refreshed goods entry exists, it is broadcast in an
                            // AssistDataEvent before the view is told of success.
                            GoodsLiveDetailBean bean = Edu.INSTANCE.updateGoodsLiveList(lessonId);
                            if (bean != null) {
                                AssistDataEvent event = new AssistDataEvent(null);
                                event.goodsDetail = bean;
                                EventBus.getDefault().post(event);
                            }
                            if (view != null) {
                                view.onLoadResult(true, lessonId);
                            }
                        } else if (view != null) {
                            view.onLoadResult(false, lessonId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //接口报错处理
                        if (view != null) {
                            view.onLoadResult(false, lessonId);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removing the same listener object that the constructor registered stops room callbacks
        // from reaching this presenter.
        interactiveService.removeListener(listener);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void onEventMainThread(LivePreviewClickEvent event) {
        // Taps that arrive with no view attached are ignored, and no tracking event is posted for
        // them.
        if (view == null) return;

        LiveRoomClickEvent clickEvent = new LiveRoomClickEvent("LiveRoomClick", "互动", "流程预告", null);
        EventBus.getDefault().post(clickEvent);

        if (event.isEnabled()) {
            // The truncated flag from the entrance view is passed through unchanged, along with
            // the current info.
            view.showPreview(currentInfo, event.truncated);
        } else {
            view.hidePreview();
        }
    }

    @Override
    public void attachView(LivePreviewView view) {
        this.view = view;
    }
}
