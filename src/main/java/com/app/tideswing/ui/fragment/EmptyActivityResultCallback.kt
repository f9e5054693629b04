/*
 * Provides one shared activity-result callback that ignores every result it receives.
 */
package com.app.tideswing.ui.fragment

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal object EmptyActivityResultCallback: ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {

    }
}
