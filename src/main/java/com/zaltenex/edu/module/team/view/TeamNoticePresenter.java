/*
 * Turns notice lists carried in the live room title into a timed popup queue for the team view. A
 * room listener parses the title as JSON, keeps the newest 20 notices and appends them to the
 * queue. enqueueAndShow shows the head of the queue when nothing is visible and schedules a hide
 * after 6 seconds. The hide step closes the popup and, if notices remain, shows the next one a
 * second later, so notices cycle until the queue is empty. Every path needs attachView to have
 * supplied a view first, and a global crash flag clears pending work instead.
 */
package com.zaltenex.edu.module.team.view;

import util.WeakHandler;

import app.events.EventSubscriber;

import android.os.Handler;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.component.viewstate.message.ViewStateMessage2;
import com.zaltenex.edu.module.team.view.TeamContract.TeamPresenter;
import com.zaltenex.edu.module.team.view.TeamContract.TeamView;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.interactive.TeamButton;
import com.zaltenex.interactive.TeamInfo;
import com.zaltenex.interactive.TeamNotices;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import live.data.LiveRoomListener;
import live.data.LiveRoomListenerAdapter;

public class TeamNoticePresenter extends EventSubscriber implements TeamPresenter {
    /**
     * Holds the presenter through WeakHandler, bound in the constructor, and routes the two
     * delayed message codes to hide and show-next. When the crash flag is set, any message clears
     * the queue instead.
     */
    private static class TeamHandler extends WeakHandler<TeamNoticePresenter> {
        public static final int MSG_HIDE_NOTICE = 100;
        public static final int MSG_SHOW_NEXT = 200;

        @Override
        public void handleMessage(TeamNoticePresenter presenter, int what) {
            if (EduGlobals.isCrashed) {
                presenter.clearQueue();
                return;
            }
            if (what == MSG_HIDE_NOTICE) {
                presenter.hideCurrentNotice();
            } else if (what == MSG_SHOW_NEXT) {
                presenter.showNextNotice();
            }
        }
    }

    private InteractiveService service;
    private LiveRoomListener listener;
    private TeamView view;
    /**
     * Pending notices in arrival order. A shown notice is removed, so this holds only notices not
     * yet displayed.
     */
    private List<TeamInfo> queue = new ArrayList<TeamInfo>();
    private Handler handler;


    public TeamNoticePresenter(InteractiveService service) {
        super();
        this.handler = new TeamHandler().bind(this);
        this.service = service;
        // Called with the room title. A title that fails to parse as TeamNotices is ignored, and
        // an empty or missing list adds nothing.
        listener = new LiveRoomListenerAdapter() {
            @Override
            public void onTitleChanged(String title) {
                if (EduGlobals.isCrashed) {
                    clearQueue();
                    return;
                }
                TeamNotices notices;
                try {
                    notices = new Gson().fromJson(title, TeamNotices.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (notices != null && notices.getNotices() != null) {
                    int size = notices.getNotices().size();
                    if (size > 0) {
                        // keep only the latest 20 notices
                        if (size > 20) {
                            // For example, with 25 notices subList(20 - 20 + 5, 25), that is
                            // subList(5, 25), keeps indices 5 to 24.
                            notices.setNotices(notices.getNotices().subList(size - 20, size));
                        }
                        enqueueAndShow(notices.getNotices(), false);
                    }
                }
            }
        };
        service.addListener(listener);
    }

    /**
     * Cancels both pending timers and drops waiting notices. The null checks let it run after
     * destroy has nulled the handler and queue.
     */
    private void clearQueue() {
        if (handler != null) {
            handler.removeMessages(TeamHandler.MSG_HIDE_NOTICE);
            handler.removeMessages(TeamHandler.MSG_SHOW_NEXT);
        }
        if (queue != null) {
            queue.clear();
        }
    }

    @Override
    public void attachView(TeamView view) {
        this.view = view;
    }

    @Override
    public void hideLoading() {
        // Drops the view reference. The view calls this from its destroy, after which
        // enqueueAndShow returns early and incoming notices are lost.
        view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
        service.removeListener(listener);
        listener = null;
        clearQueue();
        handler = null;
        queue = null;
    }

    /**
     * Forwards view-state messages to the view as the dialog orientation.
     */
    public void onEvent(ViewStateMessage2 msg) {
        if (view != null) {
            view.setScreenOrientation(msg.getViewState());
        }
    }

    /**
     * Hides the current popup and discards everything queued, along with the scheduled hide and
     * show-next steps.
     */
    public void dismissNotices() {
        if (view != null) {
            view.hide();
        }
        clearQueue();
    }

    public synchronized void showNextNotice() {
        enqueueAndShow(null, true);
    }

    /**
     * Runs 6 seconds after a notice shows. The next notice follows after a 1000ms gap, and any
     * earlier pending show-next is replaced so only one is scheduled.
     */
    public synchronized void hideCurrentNotice() {
        if (view != null) {
            view.hide();
            if (queue.size() > 0) {
                handler.removeMessages(TeamHandler.MSG_SHOW_NEXT);
                handler.sendEmptyMessageDelayed(TeamHandler.MSG_SHOW_NEXT, 1000);
            }
        }
    }

    /**
     * With next false, the incoming list is appended first; with next true, only the queue is
     * consulted. If nothing is visible, the head is shown and the hide timer restarted; otherwise
     * the new notices wait for the hide step. For example, if 3 notices arrive while idle, the
     * first shows at once and the others follow about 7 seconds apart (6s shown plus a 1s gap).
     */
    public synchronized void enqueueAndShow(List<TeamInfo> notices, boolean next) {
        if (view == null) return;
        if (!next) {
            queue.addAll(notices);
        }
        if (!view.isShowing()) {
            view.showInfo(queue.remove(0));
            handler.removeMessages(TeamHandler.MSG_HIDE_NOTICE);
            handler.sendEmptyMessageDelayed(TeamHandler.MSG_HIDE_NOTICE, 6000);
        }
    }

    /**
     * Builds one sample notice for the given style. Styles other than 2 get a desc and one button
     * with no action, while style 2 gets an icon and no button. It is then queued like a room
     * update.
     */
    public void showTestNotice(int style) {
        List<TeamInfo> infos = new ArrayList<TeamInfo>();
        TeamInfo teamInfo;
        List<TeamButton> buttons;
        TeamButton button;
        teamInfo = new TeamInfo();
        teamInfo.setTitle("测试**");
        teamInfo.setSubtitle("测试功能");
        teamInfo.setStyle(style);
        if(style != 2){
            teamInfo.setDesc("这是一个描述信息");
            buttons = new ArrayList<TeamButton>();
            button = new TeamButton();
            button.setTitle("去报名");
            buttons.add(button);
            teamInfo.setButtons(buttons);
        }else {
            teamInfo.setIcon("kaozheng");
        }
        infos.add(teamInfo);
        enqueueAndShow(infos, false);
    }
}
