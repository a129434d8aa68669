/*
 * Turns microphone, camera and more-action events into onboarding guide steps and hands each step
 * to the attached view at most once. A step is shown only while its default shared-preferences
 * flag, keyed by "lc_show_guide_" plus the step, is still true; showing it writes false, so later
 * sessions skip it. The in-memory map then stops this instance from checking the same step again,
 * whether it was shown or not. Events that arrive with no view attached are ignored and do not
 * mark the step.
 */
package com.zaltenex.edu.module.guide.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.context.AppContextHolder;
import app.events.EventSubscriber;

import com.zaltenex.edu.module.camcontrol.message.CameraEvent;
import com.zaltenex.edu.module.guide.view.GuideContract.GuidePresenter;
import com.zaltenex.edu.module.guide.view.GuideContract.GuideView;

import guide.GuideStep;
import microphone.MicrophoneEvent;
import event.MoreActionEvent;

import java.util.HashMap;
import java.util.Map;

public class GuidePresenterImpl extends EventSubscriber implements GuidePresenter {

    private GuideView view;
    /**
     * Steps already handled by this instance. MoreAction has no entry, so its lookup returns null,
     * which counts as not handled.
     */
    private Map<GuideStep, Boolean> shownMap = new HashMap<>();

    private int guideCount = 0;

    public GuidePresenterImpl() {
        shownMap.put(GuideStep.One, false);
        shownMap.put(GuideStep.Microphone, false);
        shownMap.put(GuideStep.Camera, false);
        shownMap.put(GuideStep.Switch, false);
    }


    private void showGuideOnce(GuideStep guideStep) {
        if (view == null) return;
        if (Boolean.TRUE.equals(shownMap.get(guideStep))) return;

        // The stored flag defaults to true, so a step that was never saved counts as not yet
        // shown.
        if (isGuideShown(guideStep)) {
            //标记已显示过
            saveGuideShown(guideStep, false);
            //显示引导窗口
            view.queueGuide(guideStep);

            if (guideStep == GuideStep.MoreAction) {
                //排个队, 等更多显示消失后显示举手引导
                view.queueGuide(GuideStep.HandUp);
            }
        }
        shownMap.put(guideStep, true);
    }

    private void saveGuideShown(GuideStep guideStep, boolean isShown) {
        Context context = AppContextHolder.getAppContext();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("lc_show_guide_" + guideStep, isShown);
        // commit writes synchronously, so the false flag is stored before the view is asked to
        // display the step.
        editor.commit();
    }

    private boolean isGuideShown(GuideStep guideStep) {
        Context context = AppContextHolder.getAppContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("lc_show_guide_" + guideStep, true);
    }

    @Override
    public void hideLoading() {
        view = null;
    }

    @Override
    public int getCount() {
        return guideCount;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void onEventMainThread(MoreActionEvent event) {
        showGuideOnce(GuideStep.MoreAction);
    }

    @Override
    public void attachView(GuideView view) {
        this.view = view;
    }

    public void onEventMainThread(MicrophoneEvent event) {
        showGuideOnce(GuideStep.Microphone);
    }

    public void onEventMainThread(CameraEvent event) {
        showGuideOnce(GuideStep.Camera);
    }
}
