/*
 * Extends the library's session screen to show a notice while runtime permissions are being
 * requested. When the session's click listener reports a permission request, the denied
 * permissions are named and shown in a popup at the top of the activity's decor view. When the
 * permission result arrives, the popup is dismissed. One PopupWindow is created on first use and
 * reused for every later request.
 */
package com.lorlanex.android.tiku.kf

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.hjq.permissions.XXPermissions
import com.lorlanex.android.platform.utils.permission.inteceptor.PermissionNameHelper
import com.lorlanex.android.tiku.R
import com.tinet.oskit.fragment.SessionFragment
import com.tinet.oskit.listener.SessionClickListener
import com.tinet.oskit.listener.impl.SessionClickListenerImpl

class TrkfSessionFragment : SessionFragment() {

    private var popupWindow: PopupWindow? = null

    /**
     * Does nothing if no popup has been created yet or if it is already hidden.
     */
    private fun dismissPopup() {
        val popupWindow = popupWindow ?: return
        if (!popupWindow.isShowing) return

        popupWindow.dismiss()
    }

    private fun createAndShowPopup(activity: Activity, parent: ViewGroup, msg: String) {
        // The popup is built only once. Later calls only change its message text and show it
        // again.
        if (popupWindow == null) {
            val pw = PopupWindow(activity)
            pw.contentView = LayoutInflater.from(activity).inflate(R.layout.tinet_popwindow, parent, false)
            pw.width = WindowManager.LayoutParams.MATCH_PARENT
            pw.height = WindowManager.LayoutParams.WRAP_CONTENT
            pw.animationStyle = android.R.style.Animation_Dialog
            pw.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            pw.isTouchable = true
            pw.isOutsideTouchable = true
            popupWindow = pw
        }

        popupWindow!!.contentView
            .findViewById<TextView>(R.id.msg)
            .text = msg

        popupWindow!!.showAtLocation(parent, Gravity.TOP, 0, 0)
    }

    override fun getListener(): SessionClickListener {
        return object : SessionClickListenerImpl(this) {

            override fun onStartRequestPermissionsCallback(permissions: Array<out String>, requestCode: Int) {
                Log.i("TrkfSessionFragment", "onStartRequestPermissionsCallback: ${permissions.joinToString(",")}")
                // Only permissions that XXPermissions still reports as denied are listed.
                // PermissionNameHelper turns them into readable names for the permission_tie_tip
                // string.
                val deniedPermission = XXPermissions.getDenied(requireActivity(), permissions)
                val denied = PermissionNameHelper.getPermissionNames(activity, deniedPermission)
                val msg = activity!!.getString(R.string.permission_tie_tip, denied)

                val wrapper = (activity!!.window.decorView) as ViewGroup
                createAndShowPopup(activity!!, wrapper, msg)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The popup is dismissed after the superclass handles the result, whatever was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        dismissPopup()
    }
}
