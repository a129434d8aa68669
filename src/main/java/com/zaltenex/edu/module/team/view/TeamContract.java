/*
 * Defines the view and presenter interfaces for the team notice popup. The view shows, hides and
 * reports a notice dialog and takes screen orientation changes.
 */
package com.zaltenex.edu.module.team.view;

import app.events.PresenterContract;
import app.events.PresenterView;

import com.zaltenex.interactive.TeamInfo;

import orientation.DialogOrientation;

public class TeamContract {
    interface TeamView extends PresenterContract<TeamPresenter> {
        void showInfo(TeamInfo info);

        void hide();

        boolean isShowing();

        void setScreenOrientation(DialogOrientation orientation);
    }

    public interface TeamPresenter extends PresenterView<TeamView> {

    }
}
