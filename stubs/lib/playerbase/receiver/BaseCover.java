/*
 * Stand-in for the video-player library PlayerBase (not served): a layer over the video (controls,
 * loading, messages). It makes its view once, hears the player's events and the group's values,
 * and sends requests and events to the host video view.
 */
package playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseCover {

    public static final int REQUEST_PAUSE = -66001;
    public static final int REQUEST_RESUME = -66003;
    public static final int REQUEST_RETRY = -66005;
    public static final int REQUEST_STOP = -66007;

    /** Where covers send their events and requests: the video view they sit on. */
    public interface Host {
        void onCoverEvent(int eventCode, Bundle bundle);

        PlayerStateGetter getPlayerStateGetter();
    }

    private final Context context;
    private View view;
    private BaseReceiverGroup group;
    private String key;
    private Host host;

    public BaseCover(Context context) {
        this.context = context;
    }

    protected abstract View onCreateCoverView(Context context);

    public final View getView() {
        if (view == null) {
            view = onCreateCoverView(context);
        }
        return view;
    }

    public Context getContext() {
        return context;
    }

    public String getKey() {
        return key;
    }

    void bind(BaseReceiverGroup group, String key) {
        this.group = group;
        this.key = key;
        onReceiverBind();
    }

    void unbind() {
        onReceiverUnBind();
        this.group = null;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    public BaseReceiverGroup getGroup() {
        return group;
    }

    public BaseReceiverGroup.Values getGroupValue() {
        return group == null ? null : group.getValues();
    }

    public PlayerStateGetter getPlayerStateGetter() {
        return host == null ? null : host.getPlayerStateGetter();
    }

    public void setCoverVisibility(int visibility) {
        getView().setVisibility(visibility);
    }

    /** The higher the level, the nearer the cover lies to the viewer. */
    public int getCoverLevel() {
        return 0;
    }

    protected int levelMedium(int level) {
        return 32 + level;
    }

    public void onReceiverBind() {
    }

    public void onReceiverUnBind() {
    }

    public void onCoverAttachedToWindow() {
    }

    public void onCoverDetachedToWindow() {
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    /** Data that the host produces for its covers, such as the network state. */
    public void onProducerData(String key, Object data) {
    }

    public void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (host != null) {
            host.onCoverEvent(eventCode, bundle);
        }
    }

    public void requestPause(Bundle bundle) {
        notifyReceiverEvent(REQUEST_PAUSE, bundle);
    }

    public void requestResume(Bundle bundle) {
        notifyReceiverEvent(REQUEST_RESUME, bundle);
    }

    public void requestRetry(Bundle bundle) {
        notifyReceiverEvent(REQUEST_RETRY, bundle);
    }

    public void requestStop(Bundle bundle) {
        notifyReceiverEvent(REQUEST_STOP, bundle);
    }
}
