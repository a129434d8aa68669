/*
 * Stand-in for DRouter (not served): the route table. The build plugin that generated DRouter's
 * table is not here, so a route is looked up in the @Router annotations of the activities that the
 * app's manifest declares.
 */
package com.didi.drouter.router;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.didi.drouter.annotation.Router;

import java.util.Arrays;
import java.util.List;

final class RouterStore {

    static final class Route {
        final Class<?> target;
        final List<Class<? extends IRouterInterceptor>> interceptors;

        Route(Class<?> target, List<Class<? extends IRouterInterceptor>> interceptors) {
            this.target = target;
            this.interceptors = interceptors;
        }
    }

    private RouterStore() {
    }

    /** The activity routed at the path with its interceptors, or null when none is. */
    static Route find(Context context, String path) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.activities == null) {
            return null;
        }
        for (ActivityInfo activity : info.activities) {
            Class<?> cls;
            try {
                cls = Class.forName(activity.name, false, RouterStore.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                Log.w("DRouter", "declared activity not found: " + activity.name);
                continue;
            }
            Router router = cls.getAnnotation(Router.class);
            if (router != null && router.path().equals(path)) {
                return new Route(cls, Arrays.asList(router.interceptor()));
            }
        }
        return null;
    }

    static IRouterInterceptor newInterceptor(Class<? extends IRouterInterceptor> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create interceptor " + cls.getName(), e);
        }
    }
}
