/*
 * Stand-in for DRouter (not served): a request to open the activity routed at a path, with the
 * extras and flags its intent gets. start() runs the route's interceptors in the order the
 * @Router annotation lists them, then opens the activity.
 */
package com.didi.drouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class Request {

    private static final String TAG = "DRouter";

    private final String path;
    private final Bundle extras = new Bundle();
    private int flags;
    private int requestCode = -1;
    private Context context;
    private InterceptorCallback callback;

    public Request(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The extras the activity's intent gets; interceptors may read and change them. */
    public Bundle getExtra() {
        return extras;
    }

    /** The context start() was called with. */
    public Context getContext() {
        return context;
    }

    public Request setActivityFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    /** With an activity to start from, the target opens for a result with this request code. */
    public Request setActivityRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** The callback of the interceptor now handling this request. */
    public InterceptorCallback getInterceptor() {
        return callback;
    }

    public void start(Context context) {
        this.context = context;
        RouterStore.Route route = RouterStore.find(context, path);
        if (route == null) {
            Log.w(TAG, "no activity is routed at " + path);
            return;
        }
        proceed(route, 0);
    }

    private void proceed(final RouterStore.Route route, final int index) {
        List<Class<? extends IRouterInterceptor>> interceptors = route.interceptors;
        if (index == interceptors.size()) {
            open(route.target);
            return;
        }
        IRouterInterceptor interceptor = RouterStore.newInterceptor(interceptors.get(index));
        callback = new InterceptorCallback() {
            private boolean done;

            @Override
            public void onContinue() {
                if (!done) {
                    done = true;
                    proceed(route, index + 1);
                }
            }

            @Override
            public void onInterrupt(int code) {
                if (!done) {
                    done = true;
                    Log.i(TAG, path + " stopped by " + interceptors.get(index).getName() + ", code " + code);
                }
            }
        };
        interceptor.handle(this);
    }

    private void open(Class<?> target) {
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        intent.addFlags(flags);
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
