package com.lorlanex.android.platform.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly, so queued messages do not keep the owner
 * alive. While stopped it drops the messages it receives. A signal message replaces a pending one
 * of the same kind, so at most one of each kind is queued.
 */
public abstract class WeakHandler<T> extends Handler {

    private final WeakReference<T> reference;
    private volatile boolean stopped;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        reference = new WeakReference<>(owner);
    }

    protected abstract void handleMessage(T owner, Message msg);

    @Override
    public final void handleMessage(Message msg) {
        if (!stopped) {
            handleMessage(reference.get(), msg);
        }
    }

    public void stop() {
        stopped = true;
    }

    public void resume() {
        stopped = false;
    }

    public boolean sendSignalMessage(Message msg) {
        removeMessages(msg.what);
        return sendMessage(msg);
    }

    public boolean sendSignalMessageDelayed(Message msg, long delayMillis) {
        removeMessages(msg.what);
        return sendMessageDelayed(msg, delayMillis);
    }
}
