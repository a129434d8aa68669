/*
 * Shows a horizontal strip of whiteboard frame thumbnails and keeps their images fresh while
 * updates are active. setupThumbs must run first, because it creates the ThumbGenerator, the
 * adapter sized 68 by 51 dp and the update handler that the other methods use. While updates are
 * resumed, the handler asks the generator every 500 ms for thumbnails over a position range taken
 * from the layout manager. Each ready bitmap goes into the matching holder only if that holder
 * still shows the frame. Clicks select the frame in the adapter, restyle the old and new holders,
 * and are then forwarded to the outside listener.
 */
package com.zaltenex.liveclass.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.util.DisplayUtils;
import com.zaltenex.whiteboard.FrameInfo;
import com.zaltenex.whiteboard.WhiteboardService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ThumbHListView extends RecyclerView implements ThumbAdapter.ThumbItemListener, ThumbGenerator.Listener {
    private static final String TAG = "LC:THLV";

    /**
     * The single message kind used for the periodic refresh tick. stop removes only messages with
     * this code.
     */
    private static final int MESSAGE_CODE = 1024;

    private LinearLayoutManager layoutManager;
    private ThumbGenerator thumbGenerator;
    private ThumbAdapter adapter;
    private ThumbAdapter.ThumbItemListener listener;

    private UpdateHandler updateHandler;

    public ThumbHListView(Context context) {
        super(context);
    }

    public ThumbHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Until this runs, updateHandler, adapter and layoutManager are null, so the other public
     * methods fail if they are called first.
     */
    public void setupThumbs(WhiteboardService boardService) {
        final Context context = getContext();
        thumbGenerator = new ThumbGenerator(getContext(), boardService);
        updateHandler = new UpdateHandler(this);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        int px68 = DisplayUtils.dip2px(context, 68.0F);
        int px51 = DisplayUtils.dip2px(context, 51.0F);

        adapter = new ThumbAdapter(thumbGenerator, px68, px51);
        // The view listens to its own adapter so that a click can update the selection before it
        // is passed on to the outside listener.
        adapter.setThumbItemListener((ThumbAdapter.ThumbItemListener) this);
        setAdapter(adapter);
    }

    public void resumeUpdates() {
        // Refreshing right after the restart fills thumbnails without waiting 500 ms for the first
        // tick.
        updateHandler.restart();
        refreshVisibleThumbs();
    }

    public void pauseUpdates() {
        updateHandler.stop();
    }

    public void release() {
        // Ticks are stopped before the generator is released, so no refresh request reaches the
        // generator afterwards.
        updateHandler.stop();
        thumbGenerator.release();
    }

    public void setOnFrameClickedListener(ThumbAdapter.ThumbItemListener listener) {
        this.listener = listener;
    }

    public void setMultiSelectEnable(boolean enable) {
        adapter.setMultiSelectEnable(enable);
    }

    public boolean getMultiSelectEnable() {
        return adapter.isMultiSelectEnable();
    }

    public List<String> getMultiSelectFrames() {
        return adapter.getMultiSelectFrames();
    }

    public void updateFrames(List<FrameInfo> frames) {
        // The ids are collected in the frames' order. The adapter is replaced only when this list
        // differs from the current one, and an equal list leaves the adapter untouched.
        List<String> frameIds = new ArrayList<>(frames.size());
        for (FrameInfo frame : frames) {
            frameIds.add(frame.frameId);
        }

        List<String> oldIds = adapter.getFrameIds();

        // Compares the ids in order: a reorder such as [a,b] to [b,a], or a change only in
        // duplicates, also triggers an update.
        if (!oldIds.equals(frameIds)) {
            // some frames changed
            CLog.info(TAG, "updateFrames");
            adapter.setFrames(frames, frameIds);
            adapter.c();
        }
    }

    private void refreshVisibleThumbs() {
        final List<String> visibleFrameIds = new ArrayList<>();
        final List<String> allFrameIds = adapter.getFrameIds();

        final int first = layoutManager.l();
        final int last = layoutManager.n();
        int size = allFrameIds.size();
        // Positions outside 0 to size-1 are skipped. For example, a range of 3 to 6 over five
        // frames requests only the ids at positions 3 and 4.
        for (int i = first; i <= last; i++) {
            if (i >= 0 && i < size)
                visibleFrameIds.add(allFrameIds.get(i));
        }

        // No request is made for an empty range, such as when no frames are loaded.
        if (visibleFrameIds.size() > 0) {
            thumbGenerator.requestThumbs(visibleFrameIds, adapter.getThumbWidth(), adapter.getThumbHeight(), this);
        }
    }

    public void setSelect(String frameId) {
        CLog.info(TAG, "setSelect " + frameId);
        String selectedFrameId = adapter.getSelectedFrameId();

        // Reselecting the current frame returns early, with no restyle and no scroll call.
        if (selectedFrameId.compareTo(frameId) == 0)
            return;

        // change data
        adapter.setSelectedFrameId(frameId);

        // refresh view
        int selectedIndex = -1;
        int newSelectedIndex = -1;
        List<String> thumbIds = adapter.getFrameIds();
        // One pass finds both the old and the new positions and stops as soon as both are known.
        // For example, ids [a,b,c] with old a and new c break at i=2. An id that is absent from
        // the list stays -1, and its holder is skipped.
        for (int i = 0; i < thumbIds.size(); i++) {
            if (frameId.compareTo(thumbIds.get(i)) == 0) {
                newSelectedIndex = i;
            }

            if (selectedFrameId.compareTo(thumbIds.get(i)) == 0) {
                selectedIndex = i;
            }

            if (selectedIndex >= 0 && newSelectedIndex >= 0)
                break;
        }

        if (selectedIndex >= 0) {
            ThumbAdapter.ViewHolder holder = (ThumbAdapter.ViewHolder) c(selectedIndex);
            if (holder != null)
                holder.frameContainer.setSelected(false);
        }

        if (newSelectedIndex >= 0) {
            ThumbAdapter.ViewHolder holder = (ThumbAdapter.ViewHolder) c(newSelectedIndex);
            if (holder != null)
                holder.frameContainer.setSelected(true);
            b(newSelectedIndex);
        }
    }

    /*
     * ThumbGenerator Listener
     * */
    @Override
    public void onThumbnailReady(String frameId, Bitmap bitmap) {
        int foundIndex = -1;
        List<String> thumbIds = adapter.getFrameIds();
        for (int i = 0; i < thumbIds.size(); i++) {
            // If an id appears twice, the first matching position wins.
            if (frameId.compareTo(thumbIds.get(i)) == 0) {
                foundIndex = i;
                break;
            }
        }

        if (foundIndex >= 0) {
            ThumbAdapter.ViewHolder holder = (ThumbAdapter.ViewHolder) c(foundIndex);
            // The tag check skips a holder whose image view now carries another frame's id, so a
            // late bitmap cannot land on the wrong thumbnail.
            if (holder != null && ((String) holder.thumbImage.getTag()).compareTo(frameId) == 0) {
                holder.thumbImage.setImageBitmap(bitmap);
            }
        }
    }

    /*
     * Thumb Item Listener
     * */
    @Override
    public void onFrameClicked(String frameId) {
        // The selection is applied locally before the outside listener hears of the click.
        setSelect(frameId);

        if (listener != null)
            listener.onFrameClicked(frameId);
    }

    @Override
    public void onFrameLongClicked(String frameId) {
        // Long clicks change no selection and are only forwarded.
        if (listener != null)
            listener.onFrameLongClicked(frameId);
    }

    /**
     * Holds the view through a WeakReference, so queued ticks do not keep the view reachable once
     * nothing else refers to it. The stopped flag also makes handleMessage ignore any tick it
     * receives while stopped.
     */
    private static class UpdateHandler extends Handler {
        private WeakReference<ThumbHListView> viewRef;
        private boolean stopped = false;

        public UpdateHandler(ThumbHListView thumbHListView) {
            super();
            viewRef = new WeakReference<ThumbHListView>(thumbHListView);
        }

        public void restart() {
            // Removing pending ticks first keeps only one tick chain alive, however often restart
            // is called. The flag is cleared after scheduling, before the 500 ms tick can run.
            stop();
            scheduleNext();
            stopped = false;
        }

        public void stop() {
            Log.d(TAG, "stop");
            stopped = true;
            removeMessages(MESSAGE_CODE);
        }

        private void scheduleNext() {
            sendEmptyMessageDelayed(MESSAGE_CODE, 500);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each handled tick refreshes the thumbnails and schedules the next one, so the chain
            // repeats every 500 ms. It ends when stop removes it or when the view has been
            // collected, since no further tick is scheduled then.
            if (msg.what != MESSAGE_CODE || stopped)
                return;

            ThumbHListView view = viewRef.get();
            if (view != null) {
                view.refreshVisibleThumbs();
                scheduleNext();
            }
        }
    }
}
