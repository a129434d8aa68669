/*
 * Wraps one DRouter request: the typed put and with methods write into the request's extras
 * bundle, the flag methods accumulate activity flags, and one of the start calls launches it. Many
 * methods are plain aliases that delegate to a single implementation, and every setter returns
 * this for chaining.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.didi.drouter.api.DRouter;
import com.didi.drouter.router.Request;

import java.io.Serializable;

/**
 * A route being built: the extras and flags the page's intent gets, then the call that opens it.
 */
public class RouteBuilder {

    private final Request request;

    /**
     * Running OR of every flag added, since setActivityFlags replaces the request's value each
     * time it is called.
     */
    private int activityFlags;

    /**
     * Package-private, so outside the router package a builder comes from Router2.
     */
    RouteBuilder(String path) {
        request = DRouter.build(path);
    }

    private Bundle extras() {
        // The request's own bundle, so each put writes straight into what the page receives.
        return request.getExtra();
    }

    /** Puts a value of any kind an intent carries, by its type. */
    public RouteBuilder putExtra(String key, Object value) {
        Bundle extras = extras();
        // A null of any type lands here as a null string. String is checked before Serializable,
        // which it also implements.
        if (value == null || value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            extras.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            extras.putFloat(key, (Float) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else {
            // Only an object that is neither Parcelable nor Serializable ends here.
            throw new IllegalArgumentException("an intent cannot carry " + value.getClass().getName());
        }
        return this;
    }

    public RouteBuilder withObject(String key, Object value) {
        return putExtra(key, value);
    }

    public RouteBuilder withExtra(String key, Object value) {
        return putExtra(key, value);
    }

    public RouteBuilder withString(String key, String value) {
        extras().putString(key, value);
        return this;
    }

    public RouteBuilder putString(String key, String value) {
        return withString(key, value);
    }

    public RouteBuilder withInt(String key, int value) {
        extras().putInt(key, value);
        return this;
    }

    public RouteBuilder putInt(String key, int value) {
        return withInt(key, value);
    }

    public RouteBuilder withLong(String key, long value) {
        extras().putLong(key, value);
        return this;
    }

    public RouteBuilder putLong(String key, long value) {
        return withLong(key, value);
    }

    public RouteBuilder withDouble(String key, double value) {
        extras().putDouble(key, value);
        return this;
    }

    public RouteBuilder withBoolean(String key, boolean value) {
        extras().putBoolean(key, value);
        return this;
    }

    public RouteBuilder putBoolean(String key, boolean value) {
        return withBoolean(key, value);
    }

    public RouteBuilder putSerializable(String key, Serializable value) {
        extras().putSerializable(key, value);
        return this;
    }

    public RouteBuilder putParcelable(String key, Parcelable value) {
        extras().putParcelable(key, value);
        return this;
    }

    public RouteBuilder addFlags(int flags) {
        // Example: addFlags(1) then addFlags(4) leaves 5 on the request.
        activityFlags |= flags;
        request.setActivityFlags(activityFlags);
        return this;
    }

    public RouteBuilder withFlags(int flags) {
        return addFlags(flags);
    }

    public RouteBuilder setFlags(int flags) {
        // Same as addFlags: the value is ORed in and never replaces earlier flags.
        return addFlags(flags);
    }

    public RouteBuilder flags(int flags) {
        return addFlags(flags);
    }

    /** Opens the page, after its interceptors let it through. */
    public void navigate(Context context) {
        request.start(context);
    }

    public void navigation(Context context) {
        navigate(context);
    }

    public void start(Context context) {
        navigate(context);
    }

    /** Opens the page for a result, delivered to the activity's onActivityResult. */
    public void startForResult(Activity activity, int requestCode) {
        // Set before navigate, so the request starts with this request code.
        request.setActivityRequestCode(requestCode);
        navigate(activity);
    }
}
