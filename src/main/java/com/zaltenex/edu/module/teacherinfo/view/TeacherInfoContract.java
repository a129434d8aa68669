/*
 * Declares the contract between the teacher-info web page fragment and its presenter. Through
 * View2, the presenter pushes the page URL, visibility changes and page script triggers to the
 * view.
 */
package com.zaltenex.edu.module.teacherinfo.view;

import com.zaltenex.edu.base.model.UrlParamsModel;

import app.events.PresenterContract;
import app.events.PresenterView;

public class TeacherInfoContract{
    interface View2 extends PresenterContract<Presenter> {

        void loadTeacherUrl(UrlParamsModel urlParamsModel);

        void reloadEvaluation();

        void showFragment();

        void hideFragment();

        void updateTeacherUid(long teacherUid);

        void onAppraiseAdded();
    }

    interface Presenter extends PresenterView<View2> {

        void showData(View2 view);
    }
}
