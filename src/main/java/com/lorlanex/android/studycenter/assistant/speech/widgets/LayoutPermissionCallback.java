/*
 * Adapts the permission library's callback so that a grant goes to the layout this object was
 * built with, while a denial falls through to the interface's default handling.
 */
package com.lorlanex.android.studycenter.assistant.speech.widgets;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * 权限回调，授权结果转交给 CustomTextNormalLayout 处理
 */
public final class LayoutPermissionCallback implements OnPermissionCallback {
    public final CustomTextNormalLayout layout;

    public LayoutPermissionCallback(CustomTextNormalLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDenied(List permissions, boolean never) {
        OnPermissionCallback.super.onDenied(permissions, never);
    }

    @Override
    public final void onGranted(List permissions, boolean all) {
        // Hands the stored layout, the granted permissions and the all flag to a static method on
        // CustomTextNormalLayout; nothing else happens here.
        CustomTextNormalLayout.onAudioPermissionResultBridge(layout, permissions, all);
    }
}
