/*
 * Centered card that shows one FindFriendBean: avatar, gender icon, nickname, a joined info line,
 * the summary and a prompt button. All binding and listener setup happens in onCreate, and only
 * when the bean is non-null; otherwise the views keep their layout content and no clicks are
 * handled. Avatar, name and button open PeerHomeActivity with the bean's id, name and avatar plus
 * the match type and count given to the constructor, then close the card. The close icon only
 * closes it.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tideswing.R
import com.app.tideswing.constants.Apis
import com.app.tideswing.extends_.getString
import com.app.tideswing.model.FindFriendBean
import com.app.tideswing.ui.activity.PeerHomeActivity
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.image.ImageManager
import com.lxj.xpopup.core.CenterPopupView
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView

class SummaryDetailPop(
    context: Context,
    val findFriendBean: FindFriendBean?,
    val botActiveFindFriendCount: Int,
    val userMatchType: String?
) : CenterPopupView(context), View.OnClickListener {

    private var ivClose: View? = null
    private var ivAvatar: RImageView? = null
    private var imgSex: ImageView? = null
    private var tvName: TextView? = null
    private var tvInfo: TextView? = null
    private var tvSummary: TextView? = null
    private var tvToKnow: RTextView? = null
    private var flAvatar: View? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_summary_detail
    }

    override fun onCreate() {
        super.onCreate()
        ivClose = findViewById(R.id.iv_close)
        ivAvatar = findViewById(R.id.iv_avatar)
        imgSex = findViewById(R.id.img_sex)
        tvName = findViewById(R.id.tv_name)
        tvInfo = findViewById(R.id.tv_info)
        tvSummary = findViewById(R.id.tv_summary_detail)
        tvToKnow = findViewById(R.id.tv_to_know)
        flAvatar = findViewById(R.id.fl_avatar)

        findFriendBean?.run {
            // The image URL is Apis.getImageUrl() followed by the avatar name; with no name, the
            // layout's image stays.
            if (avatarName.isNullOrEmpty().not()) {
                ImageManager.loadOverrideImage(ivAvatar, Apis.getImageUrl() + avatarName, false, R.drawable.icon_default_avatar)
            }
            if (sex.isNullOrEmpty().not()) {
                imgSex?.visibility = View.VISIBLE
                // "1" picks the girl icon and every other non-empty value picks the boy icon; an
                // empty or null sex hides the icon.
                val res = if ("1" == sex) {
                    ContextCompat.getDrawable(context, R.drawable.icon_gender_girl)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.icon_gender_boy)
                }
                imgSex?.setImageDrawable(res)
            } else {
                imgSex?.visibility = View.GONE
            }
            tvName?.text = nickname ?: ""
            var constellation: String = ""
            try {
                constellation = AppUtil.getConstellation(birthday) ?: ""
            } catch (e: Exception) {
                // unparsable birthday: show no constellation
            }
            // Each present part is appended with a trailing separator, and the last one is cut
            // afterwards. For example, location "Shanghai", no constellation and postCount 12 give
            // "Shanghai · 12条".
            var info = ""
            // 地区 · 星座 · 条数
            if (location.isNullOrEmpty().not()) info += "${findFriendBean?.location} · "
            if (constellation.isNotEmpty()) info += "${constellation} · "
            postCount?.let { info += "${it.toInt()}条" }
            // When postCount is null the string ends in " · ", and this removes it; with every
            // part missing the string stays empty.
            if (info.isNotEmpty() && info.endsWith(" · ")) {
                info = info.substring(0, info.lastIndexOf(" · "))
            }

            tvInfo?.text = info

            if (summary.isNullOrEmpty().not()) {
                tvSummary?.visibility = View.VISIBLE
                tvSummary?.text = findFriendBean?.summary
            } else {
                // INVISIBLE rather than GONE keeps the summary's space in the layout.
                tvSummary?.visibility = View.INVISIBLE
            }

            var toKnowStr = "去了解"
            // Sex "1" appends translate_她, other non-empty values append translate_他, and empty or
            // null appends translate_他TA.
            toKnowStr += if (sex.isNullOrEmpty().not()) {
                if ("1" == findFriendBean?.sex) getString(R.string.translate_她)
                else getString(R.string.translate_他)
            } else {
                getString(R.string.translate_他TA)
            }

            tvToKnow?.text = toKnowStr
            flAvatar?.setOnClickListener(this@SummaryDetailPop)
            tvName?.setOnClickListener(this@SummaryDetailPop)
            tvToKnow?.setOnClickListener(this@SummaryDetailPop)
            ivClose?.setOnClickListener(this@SummaryDetailPop)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fl_avatar, R.id.tv_name, R.id.tv_to_know -> {
                // 20 and the two false flags are passed as they are; a null nickname or avatar
                // becomes an empty string.
                PeerHomeActivity.startPeerHomeActivity(
                    context,
                    20,
                    findFriendBean?.userId,
                    findFriendBean?.nickname ?: "",
                    findFriendBean?.avatarName ?: "",
                    false,
                    false,
                    userMatchType,
                    botActiveFindFriendCount
                )
                // Dismissal is posted 500 ms after the launch instead of happening at once.
                postDelayed({ dismiss() }, 500)
            }

            R.id.iv_close -> dismiss()
        }
    }
}
