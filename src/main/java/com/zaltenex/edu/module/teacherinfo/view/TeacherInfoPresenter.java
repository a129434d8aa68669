/*
 * Drives the teacher-info fragment from app-wide state and events. The constructor copies launch
 * parameters into a UrlParamsModel once. showData attaches the view, pushes that model to build
 * the page URL, and applies the current view state. Later events update the teacher id, toggle the
 * fragment's visibility, or tell the page an evaluation was added. Each call to the view is
 * skipped while no view is attached, which is the state after hideLoading clears it.
 */
package com.zaltenex.edu.module.teacherinfo.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.base.model.UrlParamsModel;
import com.zaltenex.edu.component.teacherinfo.TeacherInfoComponent;
import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.component.viewstate.message.ViewStateMessage;

import evaluation.ReloadEvent;
import app.events.EventSubscriber;
import app.metrics.event.MetricsEvent;

public class TeacherInfoPresenter extends EventSubscriber implements TeacherInfoContract.Presenter {
    private static final String TAG = "TeacherInfoPresenter";
    private TeacherInfoComponent teacherInfoComponent;
    private ViewStateComponent viewStateComponent;

    private TeacherInfoContract.View2 view;

    private UrlParamsModel urlParams;

    private EduLauncher launcher;

    public TeacherInfoPresenter(EduLauncher launcher, TeacherInfoComponent teacherInfoComponent, ViewStateComponent viewStateComponent) {
        this.launcher = launcher;
        this.teacherInfoComponent = teacherInfoComponent;
        this.viewStateComponent = viewStateComponent;
        // Values are read from the launcher only here, so later launcher changes are not
        // reflected; only teacher_id is updated afterwards.
        urlParams = new UrlParamsModel();
        urlParams.appId = launcher.getAppId();
        urlParams.appToken = launcher.getAppToken();
        urlParams.appVer = launcher.getAppVersionName();
        urlParams.orgId = launcher.getOrgId();
        urlParams.lesson_id = launcher.getLessonId();
        urlParams.room_name = launcher.getCourseName();
        urlParams.wechat_appid = launcher.getWechatAppId();
        urlParams.hq_uid = launcher.getAppUid();
        urlParams.lesson_name = launcher.getLessonName();
    }

    private void pushUrl() {
        if (view != null && urlParams != null) {
            view.loadTeacherUrl(urlParams);
        }
    }

    private void reloadEvaluation(){
        if (view != null) {
            view.reloadEvaluation();
        }
    }

    private void switchView(viewstate.ViewStateType type) {
        if (view != null) {
            // Showing the fragment also asks the page to reload its evaluations; any other view
            // state hides the fragment.
            if (type == viewstate.ViewStateType.TeacherInfo) {
                view.showFragment();
                reloadEvaluation();
            } else {
                view.hideFragment();
            }
        }
    }

    @Override
    public void hideLoading() {
        view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void attachView(TeacherInfoContract.View2 view) {
        this.view = view;
    }

    @Override
    public void showData(TeacherInfoContract.View2 view) {
        // The view is stored before pushUrl and switchView run, because both return early while
        // view is null.
        this.view = view;
        pushUrl();
        switchView(viewStateComponent.getViewState());
    }

    /**
     * Copies the event's timestamp into teacher_id and rebuilds the URL; loadTeacherUrl appends
     * teacherUid only when that value is above zero.
     */
    public void onEventMainThread(MetricsEvent event) {
        urlParams.teacher_id = event.timestamp;
        pushUrl();
    }

    public void onEventMainThread(ViewStateMessage message) {
        switchView(message.getViewState());
    }

    public void onEventMainThread(ReloadEvent event) {
        if(view != null){
            view.onAppraiseAdded();
        }
    }
}
