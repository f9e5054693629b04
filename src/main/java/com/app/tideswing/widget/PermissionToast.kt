/*
 * Shows an in-layout banner explaining a permission request, but only while that permission is not
 * yet granted. start() resolves a root ViewGroup, which defaults to the activity's content view.
 * After 100 ms on the main looper, the banner leaves any previous parent, is added at the top of
 * the root, and gets its title and content from the permission. cancel() sets a flag that stops a
 * still-pending post and detaches the banner at once. Each start() clears the flag, so the same
 * instance can be shown again.
 */
package com.app.tideswing.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tideswing.BaseApp
import com.app.tideswing.R
import com.app.tideswing.utils.AppUtil

class PermissionToast : FrameLayout {
    /**
     * Computed lazily from the application context and used only as the top margin when
     * isFullScreen is true.
     */
    private val statusBarHeight by lazy {
        AppUtil.getStatusBarHeight(BaseApp.getContext())
    }

    /**
     * Set by cancel() and cleared by each start(). The delayed runnable checks it, so a cancel
     * within the 100 ms window keeps the banner from appearing.
     */
    private var isCancel = false

    val title by lazy<TextView> {
        findViewById(R.id.title)
    }
    val content by lazy<TextView> {
        findViewById(R.id.content)
    }

    /**
     * Bound to the main looper, so the delayed attach always runs on the UI thread.
     */
    private val newHandler = Handler(Looper.getMainLooper())

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_permission_toast, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_permission_toast, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_permission_toast, this)
    }

    /**
     * Shorthand for a banner that is not full-screen, which therefore gets no top margin.
     */
    fun start(activity: Activity, permission: String) = apply { start(activity, permission, false) }
    fun start(
        activity: Activity,
        permission: String,
        isFullScreen: Boolean,
    ) = apply {
        start(
            activity,
            activity.window.decorView.findViewById(android.R.id.content),
            permission,
            isFullScreen
        )
    }


    fun start(
        activity: Activity,
        rootView: ViewGroup?,
        permission: String,
        isFullScreen: Boolean
    ) = apply {
        // With no root there is nothing to attach to, so the call returns this instance without
        // posting anything.
        if (rootView == null) return@apply
        if (activity.checkPermissionNeedToast(permission)) {
            isCancel = false
            newHandler.postDelayed(object : Runnable {
                override fun run() {
                    if (isCancel) return
                    // Detaching first lets a repeated start() move the banner. Otherwise addView
                    // would be given a view that already has a parent, and it rejects that.
                    removeSelf()
                    rootView.addView(
                        this@PermissionToast,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).also {
                            it.gravity = Gravity.TOP
                            // For example, with isFullScreen true and a 24 px status bar, the
                            // banner sits 24 px below the top of the root; otherwise it sits flush
                            // at the top.
                            it.topMargin = if (isFullScreen) statusBarHeight else 0
                        }
                    )
                    setPermissionContent(permission)
                }
            }, 100)
        }
    }

    fun cancel() {
        isCancel = true
        removeSelf()
    }

    /**
     * Does nothing when the banner has no ViewGroup parent, for example when cancel() comes before
     * the delayed attach.
     */
    private fun removeSelf() {
        parent?.also {
            if (it is ViewGroup) {
                it.removeView(this)
            }
        }
    }
}

/**
 * Only the storage, camera and microphone permissions set texts. Any other permission leaves title
 * and content as the layout inflated them.
 */
fun PermissionToast.setPermissionContent(permission: String) {
    when (permission) {
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
            title.setText(R.string.permission_storage_title)
            content.setText(R.string.permission_storage_content)
        }

        Manifest.permission.CAMERA -> {
            title.setText(R.string.permission_camera_title)
            content.setText(R.string.permission_camera_content)
        }

        Manifest.permission.RECORD_AUDIO -> {
            title.setText(R.string.permission_microphone_title)
            content.setText(R.string.permission_microphone_content)
        }
    }
}

/**
 * True while the permission is not granted; start() shows the banner only in that case.
 */
fun Activity.checkPermissionNeedToast(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
