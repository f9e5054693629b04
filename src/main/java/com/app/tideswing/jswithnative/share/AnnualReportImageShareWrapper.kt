/*
 * Shares annual report images on top of BaseImageShareWrapper. startShare shows a bottom loading
 * popup and records the click. For any target other than Save, it registers an ON_RESUME listener
 * that closes the popup and deletes channelShareFile on the IO dispatcher. A single lazily created
 * popup is used on every path. Saving, unInstall and the resume callback each dismiss it, and
 * shareEnd does nothing.
 */
package com.app.tideswing.jswithnative.share

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.ShareType
import com.app.tideswing.common.DialogManager
import com.app.tideswing.extends_.addStateChangeListenerByEvent
import com.app.tideswing.share.ShareResultEvent
import com.app.tideswing.utils.EventUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.widget.popupview.WebShareLoadingPop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnnualReportImageShareWrapper(
    val activity: AppCompatActivity,
): BaseImageShareWrapper(activity){

    /**
     * One instance per wrapper, so every dismiss call acts on the popup that showLoading put on
     * screen.
     */
    private val loadingPop by lazy {
        WebShareLoadingPop(activity)
    }

    override fun onSaveToLocalFinish(success: Boolean) {
        SensorsUtil.trackImageSave("share_annual_report_page", success)
        loadingPop.dismiss()
    }

    override fun shareEnd(shareEvent: ShareResultEvent) {
    }

    /**
     * The loading popup appears before tracking and before the resume listener is registered, so
     * it is visible while the share target opens.
     */
    override fun startShare(shareType: ShareType) {
        showLoading()
        SensorsUtil.trackShareClick(EventUtil.getTrackShareType(shareType), "share_annual_report_page")
        // A Save gets no resume listener; its popup is closed in onSaveToLocalFinish once the save
        // result arrives.
        if (shareType != ShareType.Save){
            // Once the user returns from the share target, close the loading view and remove the temporary share file
            activity.addStateChangeListenerByEvent(Lifecycle.Event.ON_RESUME) {
                loadingPop.dismiss()
                activity.lifecycleScope.launch(Dispatchers.IO){
                    val file = channelShareFile
                    if (file?.exists() == true) {
                        file.delete()
                    }
                }
            }
        }
    }


    override fun unInstall() {
        loadingPop.dismiss()
    }

    private fun showLoading(){
        // Tapping outside closes the popup early, without waiting for the share to come back.
        DialogManager.showBottomView(activity).apply {
            dismissOnTouchOutside(true)
        }.asCustom(loadingPop).show()
    }
}
