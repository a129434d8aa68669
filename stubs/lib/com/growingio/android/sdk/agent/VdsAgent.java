/*
 * Stand-in for the GrowingIO analytics agent (not served), whose build plugin injected these calls
 * beside the app's own ones: each show or load call follows the app's real show or load of the same
 * object, and the listener hooks come first in the app's listeners. Analytics is not rebuilt: the
 * hooks do nothing. isRightClass does its real check, as the injected code casts the object to the
 * class it names only when that holds.
 */
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.Toast;

public final class VdsAgent {

    private VdsAgent() {
    }

    /**
     * Whether the class named (in internal form, such as "android/app/Dialog") by the first
     * argument is, or extends, the class named by the last.
     */
    public static boolean isRightClass(String className, String methodName, String descriptor, String targetClass) {
        try {
            ClassLoader loader = VdsAgent.class.getClassLoader();
            Class<?> cls = Class.forName(className.replace('/', '.'), false, loader);
            Class<?> target = Class.forName(targetClass.replace('/', '.'), false, loader);
            return target.isAssignableFrom(cls);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onChildClick(Object listener, ExpandableListView parent, View view, int groupPosition,
            int childPosition, long id) {
    }

    public static void onCheckedChanged(Object listener, View group, int checkedId) {
    }

    public static void onCheckedChanged(Object listener, View button, boolean isChecked) {
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
    }

    public static void onRatingChanged(Object listener, RatingBar ratingBar, float rating, boolean fromUser) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void handleClickResult(Boolean result) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showPopupMenu(PopupMenu menu) {
    }

    public static void showAsDropDown(PopupWindow window, View anchor) {
    }

    public static void showAsDropDown(PopupWindow window, View anchor, int xOffset, int yOffset) {
    }

    public static void showAtLocation(PopupWindow window, View parent, int gravity, int x, int y) {
    }

    public static void loadDataWithBaseURL(View webView, String baseUrl, String data, String mimeType,
            String encoding, String historyUrl) {
    }
}
