/*
 * Lets the host supply how permission messages are shown and dismissed.
 */
package com.ypx.imagepicker.widget

import android.app.Activity

interface IImagePermissionToast {
    fun showPermissionToast(activity: Activity, msg:String)
    fun cancel()
}
