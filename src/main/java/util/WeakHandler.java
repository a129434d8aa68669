package util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler bound weakly to its owner: each message goes to handleMessage with the
 * owner and the message's what, while the owner lives.
 */
public abstract class WeakHandler<T> extends Handler {
    private WeakReference<T> owner;

    public WeakHandler() {
        super(Looper.getMainLooper());
    }

    public WeakHandler<T> bind(T owner) {
        this.owner = new WeakReference<>(owner);
        return this;
    }

    public abstract void handleMessage(T owner, int what);

    @Override
    public final void handleMessage(Message msg) {
        T o = owner == null ? null : owner.get();
        if (o != null) {
            handleMessage(o, msg.what);
        }
    }
}
