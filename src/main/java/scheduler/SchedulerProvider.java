package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Where a presenter's requests run and where their results come back. */
public class SchedulerProvider {

    private static final SchedulerProvider DEFAULT = new SchedulerProvider();

    public static SchedulerProvider getDefault() {
        return DEFAULT;
    }

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
