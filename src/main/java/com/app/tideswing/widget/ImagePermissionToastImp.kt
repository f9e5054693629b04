/*
 * Adapts PermissionToast to the image picker's permission-toast interface.
 */
package com.app.tideswing.widget

import android.app.Activity

import com.ypx.imagepicker.widget.IImagePermissionToast

class ImagePermissionToastImp : IImagePermissionToast {
    private var permissionToast: PermissionToast? = null

    override fun showPermissionToast(activity: Activity, permission: String) {
        // Built once and then reused, so it stays bound to the first activity passed in. A cancel
        // before the first show does nothing.
        if (permissionToast == null) {
            permissionToast = PermissionToast(activity)
        }
        permissionToast?.start(activity, permission)
    }
    override fun cancel() {
        permissionToast?.cancel()
    }
}
