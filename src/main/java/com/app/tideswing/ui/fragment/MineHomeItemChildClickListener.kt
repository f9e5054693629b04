/*
 * Routes taps on child views of the fragment's activities list to actions chosen by the clicked
 * view's id. The forbidden icon opens privacy settings, and the video opens a preview. The share
 * button and the share tips card open the share template after visibility and review checks. The
 * set-top and more icons open VIP dialogs. Any other child opens the detail screen with the list
 * and the tapped index. All data comes from the MineHomeFragment passed to the constructor.
 */
package com.app.tideswing.ui.fragment

import android.text.TextUtils
import android.view.View

import com.app.tideswing.R
import com.app.tideswing.business.vip.VipFeatureManager
import com.app.tideswing.ui.activity.MineDetailActivity
import com.app.tideswing.ui.activity.PreviewActivitiesVideoActivity
import com.app.tideswing.ui.activity.ShareActivitiesActivity
import com.app.tideswing.ui.activity.setting.SettingActivity
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.utils.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

internal class MineHomeItemChildClickListener(private val fragment: MineHomeFragment):OnItemChildClickListener{
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Repeated taps within the 500 interval given to isFastDoubleClick are dropped before any
        // branch runs.
        if (AppUtil.isFastDoubleClick(500)) return
        // This is a mutable copy because the fallback branch may shift the index.
        var positions = position
        when (view.id) {
            R.id.iv_forbidden -> {
                SensorsUtil.track_viewable(3)
                SettingActivity.openPrivacySetting(fragment.requireContext(), 1)
            }

            R.id.video_view ->{
                val bean = fragment.activities[positions]
                // The preview opens only when cdn, path and token are all non-empty; otherwise the
                // tap does nothing.
                if (!TextUtils.isEmpty(bean.video?.cdn) && !TextUtils.isEmpty(bean.video?.path) && !TextUtils.isEmpty(bean.video?.token)) {
                    val video = bean.video!!
                    // The cover image address is imageCdn and imagePath joined together.
                    val imageCdn = video.imageCdn+video.imagePath
                    PreviewActivitiesVideoActivity.openPreview(
                            fragment.requireActivity(), view, null,
                        video.cdn,
                            video.path,
                            video.token,
                            video.width,
                            video.height,
                            imageCdn,
                            video.duration,
                            true, 17,"",bean.id)
                }
            }
            R.id.rl_share, R.id.shareCardLayout -> {


                val bean = fragment.activities[position]
                // The second argument reports whether the bean has a non-empty background image.
                SensorsUtil.reportSharePostClick(if (view.id == R.id.shareCardLayout) "my_profile_page_sharing_tips" else "my_profile_page",bean?.bgdImage!=null&& !TextUtils.isEmpty(bean?.bgdImage?.image) )

                // This check comes first, so an item visible only to oneself shows this toast even
                // while it is under review.
                if (bean.isVisibleToOneself) {
                    ToastUtil.show(R.string.mine_activities_visibility)
                    return
                }
                if (TextUtils.equals(bean.reviewState, "1")) {
                    ToastUtil.show(R.string.operation_review_status)
                    // Only the tips card hides itself when the item is under review, setting its
                    // progress to -1 and clearing showingTipsItem.
                    if (view.id == R.id.shareCardLayout){
                        view.visibility = View.GONE
                        fragment.showingTipsItem?.shareTipsProgress = -1f
                        fragment.showingTipsItem = null
                    }
                    return
                }
                // The source code is 4 for the tips card and 2 for the plain share button.
                ShareActivitiesActivity.openShareTemplate(
                    fragment.requireContext(),
                    if (view.id == R.id.shareCardLayout)4 else 2,
                    bean.activitiesType,
                    bean?.activitiesText,
                    bean?.activitiesImages,
                    bean?.activitiesImageInfo,
                    bean?.video,
                    bean?.bgdImage,
                    fragment.avatarName,
                    bean?.createTime
                )
            }
            R.id.iv_set_top -> {
                VipFeatureManager.showFeatureDialog(fragment.requireContext(),3,"pin_to_top")
            }
            R.id.iv_set_more -> {
                fragment.activity?.also {
                    // The dialog callback deletes the item by the id of the tapped row.
                    VipFeatureManager.showVipFeatureOperateDialog(it, false, fragment.activities[positions]) {
                        fragment.deleteActivities(fragment.activities[positions].id)
                    }
                }
            }
            else -> {
                // Leave out the viewable item and shift the index accordingly
                val temp = fragment.activities.toMutableList()
                val itemDanmakuBean = fragment.itemViewableBean
                val itemPosition = temp.indexOf(itemDanmakuBean)
                if (itemPosition != -1) {
                    temp.removeAt(itemPosition)
                    // For example, with the viewable item at index 1 and a tap at 3, temp loses
                    // index 1 and positions becomes 2, which is the same bean. A viewable item
                    // after the tap leaves the index unchanged.
                    if (itemPosition < positions) {
                        positions -= 1
                    }
                }
                MineDetailActivity.openMineDetailActivity(
                    fragment.requireContext(),
                    0,
                    temp,
                    positions, fragment.viewableByStranger
                )
            }
        }
    }
}
