/*
 * Drives auto-play of list videos in a RecyclerView. An idle-scroll event reaches checkAutoPlay,
 * which collects every attached item whose player (or its cover, when the player is hidden) is at
 * least half shown and picks one target from them. It starts the target after a 300 ms delay, but
 * only on Wi-Fi with the user's auto-play setting on. The previously chosen view is released when
 * nothing qualifies or when it holds a different play item. The playingView field is the only
 * state carried between calls; pausePlayback and the player callbacks release a view but leave
 * that field pointing at it.
 */
package com.zaltenex.newclass.mall.examchannel;

import session.UserSession;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ListVideoPlayItem;
import base.VideoDefinition;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.NetworkUtil;
import com.lorlanex.android.playercontroller.ListVideoItemView;
import com.yy.android.educommon.log.Logger;

import resources.ResourceIds;

import java.util.ArrayList;

import androidx.annotation.NonNull;

/**
 * @description: 列表视频自动播放
 */
public class ExamChannelAutoPlayHelper {

    /**
     * Used for the screen height in findMostVisible and for the network type check in
     * checkAutoPlay.
     */
    private Context context;
    /**
     * 正在播放的视频
     */
    private ListVideoItemView playingView;
    /**
     * 存放所有可见的视频
     */
    ArrayList<ListVideoItemView> visibleViews = new ArrayList<>();

    public ExamChannelAutoPlayHelper(Context context) {
        this.context = context;
    }

    /**
     * Attached in startPlay just before play. onHide only hides the player behind its cover, while
     * onError and onComplete also release it; none of them clears playingView, so the next
     * checkAutoPlay still treats that view as the previous one.
     */
    private ListVideoItemView.VideoEventListener videoEventListener = new ListVideoItemView.VideoEventListener() {
        @Override
        public void onHide(ListVideoItemView videoItemView) {
            setCoverVisible(videoItemView, true);
            videoItemView.setVisibility(View.GONE);
        }

        @Override
        public void onError(ListVideoItemView videoItemView) {
            releaseView(videoItemView);
        }

        @Override
        public void onComplete(ListVideoItemView videoItemView) {
            releaseView(videoItemView);
        }
    };

    /**
     * Wraps the bean's liveUrl in a VideoDefinition with a fixed first argument of 3. The string
     * concatenation always yields a String, so a null lesson name becomes the text "null";
     * startPlay then rejects the item if its URL is empty.
     */
    private ListVideoPlayItem buildPlayItem(GoodsLiveDetailBean item) {
        ListVideoPlayItem playListItem = new ListVideoPlayItem();
        VideoDefinition videoDefinition = new VideoDefinition(
                3, item.liveUrl);
        playListItem.setVideoDefinition(videoDefinition);
        playListItem.setTitle("" + item.liveLessonName);
        return playListItem;
    }

    /**
     * 隐藏视频
     */
    private void hideView(ListVideoItemView mVideoView) {
        setCoverVisible(mVideoView, true);
        mVideoView.setVisibility(View.GONE);
    }

    /**
     * 正在播放时停止并隐藏视频
     */
    private void stopPlay(@NonNull ListVideoItemView videoItemView) {
        // Acts only while playback is running, so a paused or idle view keeps its current
        // visibility.
        if (videoItemView.isPlaying()) {
            videoItemView.stop();
            hideView(videoItemView);
        }
    }

    private void setCoverVisible(ListVideoItemView videoView, boolean b) {
        if (videoView.getParent() != null) {
            // 只查找封面，不改变其显示状态
            ImageView videoCover = ((View) videoView.getParent()).findViewById(ResourceIds.id.video_cover);
        }
    }

    /**
     * 播放视频
     */
    private void startPlay(ListVideoItemView videoItemView) {
        // The isPlaying guard stops a view that checkAutoPlay picks again after a scroll from
        // restarting. The work runs 300 ms later and reads the view's tag at that moment, so it
        // uses whatever bean is bound then; the tag must be a GoodsLiveDetailBean or the cast
        // fails, and a null tag leaves the view visible with nothing played.
        if (!videoItemView.isPlaying()) {
            videoItemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCoverVisible(videoItemView, false);
                    videoItemView.setVisibility(View.VISIBLE);

                    if (videoItemView.getTag() != null) {
                        GoodsLiveDetailBean bean = (GoodsLiveDetailBean) videoItemView.getTag();
                        videoItemView.setPlayItem(buildPlayItem(bean));
                        // With no URL the view stays visible but gets no listener and no playback.
                        if (TextUtils.isEmpty(videoItemView.getPlayListItem().getUrl())) {
                            Logger.d("ListVideo", "url is empty!! " + bean.id + " / " + bean.getTitle());
                            return;
                        }
                        videoItemView.setVideoEventListener(videoEventListener);
                        //播放开始...
                        videoItemView.play(0L);
                    }
                }
            }, 300);
        }
    }

    /**
     * Keeps the index whose value (visible bottom minus half height) is at or below the running
     * threshold, which starts at half the screen height and drops to each accepted value. Example
     * with a 2000 px screen: values 900 then 400 select the second view (900 <= 1000, then 400 <=
     * 900); if every value exceeds 1000, index 0 is returned.
     */
    public <T extends View> T findMostVisible(ArrayList<T> views) {
        int screenHalf = DensityUtils.getScreenHeight(context) / 2;
        int mostViewIndex = 0;
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int distance = rect.bottom - (view.getHeight() / 2);
            if (distance <= screenHalf) {
                mostViewIndex = i;
                screenHalf = distance;
            }
        }
        // The list must not be empty; checkAutoPlay only calls this with two or more views.
        return views.get(mostViewIndex);
    }

    /**
     * Works from the view's own visible rect: true when the top is unclipped and at least half the
     * height shows, or the bottom is unclipped and the top is clipped by at most half. Example,
     * height 400: top 0 and bottom 250 gives true; top 250 and bottom 400 gives false because 250
     * > 200. A view with zero height is never counted.
     */
    public boolean isMostlyVisible(View view) {
        if (view.getHeight() <= 0) {
            return false;
        }
        Rect bounds = new Rect();
        view.getLocalVisibleRect(bounds);
        int halfHeight = view.getHeight() / 2;
        int height = view.getHeight();

        return (bounds.top == 0 && bounds.bottom >= halfHeight) || (bounds.top <= halfHeight && bounds.bottom == height);
    }

    /**
     * Mirror of isMostlyVisible with strict comparisons. Height 400: top 0 and bottom 150 gives
     * true, and top 250 and bottom 400 also gives true.
     */
    public boolean isMostlyHidden(View view) {
        Rect bounds = new Rect();
        view.getLocalVisibleRect(bounds);
        int halfHeight = view.getHeight() / 2;
        return (bounds.top == 0 && bounds.bottom < halfHeight) || (bounds.top > halfHeight && bounds.bottom == view.getHeight());
    }

    /**
     * Runs once per idle scroll. The snapshot of playingView taken first is the view that may need
     * releasing after a new target is chosen.
     */
    public void checkAutoPlay(RecyclerView rv) {
        if (rv == null) {
            return;
        }
        visibleViews.clear();
        int position;
        View child;
        // The cast requires a LinearLayoutManager. getChildCount covers only the attached child
        // views, not the whole adapter.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        ListVideoItemView playingViewExclude = playingView;
        int itemCount = layoutManager.getChildCount();
        for (position = 0; position < itemCount; ++position) {
            child = layoutManager.getChildAt(position);
            int videoViewId = ResourceIds.id.list_video_view;
            if (child != null) {
                View targetView = layoutManager.getChildAt(position);
                if (targetView.findViewById(videoViewId) != null) {
                    ListVideoItemView videoItemView = (ListVideoItemView) targetView.findViewById(videoViewId);
                    View videoCodeView;
                    // A hidden player is measured through the item's video_cover view instead, so
                    // an item whose player is gone can still qualify.
                    if (videoItemView.getVisibility() == View.VISIBLE) {
                        videoCodeView = videoItemView;
                    } else {
                        videoCodeView = targetView.findViewById(ResourceIds.id.video_cover);
                    }
                    boolean isFullView = isMostlyVisible(videoCodeView);
                    if (isFullView) {
                        visibleViews.add(videoItemView);
                    }
                }
            }
        }

        ListVideoItemView targetview = null;
        // Two or more candidates go through findMostVisible; a single candidate is taken directly.
        if (visibleViews.size() > 1) {
            targetview = findMostVisible(visibleViews);
        } else if (visibleViews.size() == 1) {
            targetview = visibleViews.get(0);
        }
        if (targetview == null) {
            //中间无view
            if (playingViewExclude != null) {
                // 没有可播放的视频，释放之前的播放器
                releaseView(playingViewExclude);
                playingView = null;
            }
        } else {
            // Without Wi-Fi or with auto-play disabled, the method returns here. playingView is
            // left unchanged and the previous view is not released.
            if (NetworkUtil.getNetworkType(context) == NetworkUtil.NetworkType.WIFI && UserSession.getInstance().isAutoPlayEnabled()) {
                //播放..
                startPlay(targetview);
            } else {
                return;
            }
            playingView = targetview;
            if (playingViewExclude != null) {
                // 切换到其他视频时释放之前的播放器
                if (playingViewExclude.getPlayListItem() != targetview.getPlayListItem()) {
                    releaseView(playingViewExclude);
                }
            }
        }
    }

    /**
     * 释放资源，回到非播放状态
     */
    private void releaseView(ListVideoItemView videoItemView) {
        // Hides the view behind its cover before releasing the player. Callers that need
        // playingView cleared must do it themselves, as the no-target branch of checkAutoPlay
        // does.
        hideView(videoItemView);
        videoItemView.release();
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    /**
     * 滚动监听，滚动状态变为空闲时检测自动播放
     * @param recyclerView      列表
     * @param newState          滚动状态
     */
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkAutoPlay(recyclerView);
        }
    }

    public void onPause() {

    }

    public void pausePlayback() {
        // The reference in playingView is kept, so the next checkAutoPlay still compares against
        // this released view.
        ListVideoItemView releaseVideoView = playingView;
        if (releaseVideoView != null) {
            releaseView(releaseVideoView);
        }
    }
}
