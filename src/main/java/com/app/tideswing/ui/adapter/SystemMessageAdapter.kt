/*
 * Binds system notification rows in a BaseQuickAdapter list: each row shows the formatted creation
 * time and the notification text in an expandable rich text view. Links in the text are drawn in
 * the highlight color. Tapping one records an OpenURL analytics event, opens the link in the
 * in-app web page, and posts an extra visit event when the link's pageTag query value is
 * annualReport2022.
 */
package com.app.tideswing.ui.adapter

import android.net.Uri
import com.app.tideswing.R
import com.app.tideswing.jswithnative.comm.CommWebPageActivity
import com.app.tideswing.model.SystemMessageBean
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.DateUtil
import com.app.tideswing.utils.RichTextUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.widget.expandable.RichExpandableTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SystemMessageAdapter(layoutId: Int, data: MutableList<SystemMessageBean>) :
    BaseQuickAdapter<SystemMessageBean, BaseViewHolder>(layoutId, data) {

    /**
     * Screen width minus 92dp, worked out once when the adapter is created and shared by every
     * row.
     */
    private var textWidth = AppUtil.getScreenWidth() - AppUtil.dp2px(92f)

    override fun convert(holder: BaseViewHolder, item: SystemMessageBean) {

        holder.setText(R.id.tvTime, DateUtil.longTimeToDate(item.createTime))

        val richExpandableTextView =
            holder.getView<RichExpandableTextView>(R.id.tvContent)
        // The width is set before the text, so the text is laid out against this fixed pixel
        // width.
        richExpandableTextView.setTextViewWidthPx(textWidth.toFloat())

        richExpandableTextView.setRichTextClickListener(
            R.color.common_highlight_color,
            object : RichTextUtil.RichTextClickListener {
                override fun onTextClick(text: String) {
                    val uri = Uri.parse(text)
                    SensorsUtil.trackOpenUrl(
                        "OpenURL",
                        "system_notification_link"
                    )
                    CommWebPageActivity.startNormalWebActivity(context, text)
                    isTargetUrlThenPostEvent(uri)
                }
            }
        )

        // Newlines become <br/> so line breaks survive the rich text parsing.
        val replace = item.notifyContent.replace("\n", "<br/>")

        richExpandableTextView.setText(
            replace,
            getItemPosition(item)
        )
    }

    private fun isTargetUrlThenPostEvent(uri: Uri) {
        // A missing pageTag returns null, which never equals the tag, so no event is posted.
        if (uri.getQueryParameter("pageTag") == "annualReport2022") {
            SensorsUtil.postVisitAnnualReportEvent("system_notification_link")
        }
    }
}
