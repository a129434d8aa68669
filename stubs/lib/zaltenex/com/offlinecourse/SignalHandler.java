/*
 * Stand-in for the maker's offline-course library's SignalHandler (not served by the package
 * registries): a main-thread Handler that holds its owner weakly and hands each message to
 * handleMessage(owner, msg) while started and while the owner lives.
 */
package zaltenex.com.offlinecourse;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class SignalHandler<T> extends Handler {

    private final WeakReference<T> owner;
    private boolean started;

    public SignalHandler(T obj) {
        super(Looper.getMainLooper());
        owner = new WeakReference<>(obj);
    }

    public void start() {
        started = true;
    }

    /** Stops handing on messages and drops those waiting. */
    public void stop() {
        started = false;
        removeCallbacksAndMessages(null);
    }

    @Override
    public final void handleMessage(Message msg) {
        T obj = owner.get();
        if (started && obj != null) {
            handleMessage(obj, msg);
        }
    }

    protected abstract void handleMessage(T obj, Message msg);
}
