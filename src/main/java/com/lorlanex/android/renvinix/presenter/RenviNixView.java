package com.lorlanex.android.renvinix.presenter;

import com.lorlanex.android.platform.mvp.MvpView;

/**
 * A screen that offers the subject's sales contact (a teacher's WeChat code) once loaded.
 */
public interface RenviNixView extends MvpView, RenviNixListener {
}
