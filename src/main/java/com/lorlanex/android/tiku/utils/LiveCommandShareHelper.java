package com.lorlanex.android.tiku.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.lorlanex.android.tiku.data.IServerApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Looks at the clipboard for a share command: text copied from a share. Its text is the share key
 * sent to the server for the share's info.
 */
public class LiveCommandShareHelper {
    private final Context context;
    private final CompositeDisposable disposables;
    private final IServerApi serverApi;

    public LiveCommandShareHelper(Context context, CompositeDisposable disposables, IServerApi serverApi) {
        this.context = context;
        this.disposables = disposables;
        this.serverApi = serverApi;
    }

    /** True when the clipboard held a share command and its share info was asked for. */
    public boolean getShareInfo() {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || TextUtils.isEmpty(clip.getItemAt(0).getText())) {
            return false;
        }
        String shareKey = clip.getItemAt(0).getText().toString().trim();
        disposables.add(serverApi.getShareInfo(shareKey, UserHelper.getUserPassport(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> LogUtils.d(this, "share info " + res.getStatusCode()),
                        e -> LogUtils.e(this, "getShareInfo " + e)));
        return true;
    }
}
