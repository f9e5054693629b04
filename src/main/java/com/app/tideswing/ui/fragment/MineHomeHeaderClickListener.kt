/*
 * Routes taps on the profile header to their destinations. Most handlers build an Intent with
 * extras taken from the fragment and start an activity through it. The background tap opens a
 * bottom list popup whose first entry calls back into the fragment to choose an image. Going home
 * either switches tabs inside the main screen or relaunches it.
 */
package com.app.tideswing.ui.fragment

import android.content.Intent
import com.app.tideswing.business.vip.VipManager
import com.app.tideswing.model.BottomDialogItemContentProvider
import com.app.tideswing.model.GotoHomeFragmentEvent
import com.app.tideswing.ui.MainActivity
import com.app.tideswing.ui.activity.AlbumActivity
import com.app.tideswing.ui.activity.MineLightActivity
import com.app.tideswing.ui.activity.setting.AccountCanActivity
import com.app.tideswing.ui.activity.user.UserPhotoActivity
import com.app.tideswing.ui.view.UserHomeHeaderView
import com.app.tideswing.utils.SensorsUtil
import com.app.tideswing.widget.popupview.BottomListPopupDialog2
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

// mine页面头部点击事件
class MineHomeHeaderClickListener(private val fragment: MineHomeFragment): UserHomeHeaderView.OnMineCenterHeaderClickListener {

    // 打开头像大图
    override fun avatarImagesClick() {
        val intent = Intent(fragment.activity,
            UserPhotoActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("photo", fragment.avatarName)
        fragment.startActivity(intent)
    }

    // 账号注销
    override fun cancellationLinkClick() {
        val intent2 = Intent(fragment.activity, AccountCanActivity::class.java)
        intent2.putExtra("pageType", 5)
        intent2.putExtra("cancellationTime", fragment.cancellationTime)
        fragment.startActivity(intent2)
    }

    // 跳转去主页
    override fun clickGoHome() {
        val activity = fragment.activity

        // 如果找到了 Activity 实例
        if (activity != null) {
            if (activity is MainActivity) {
                activity.goToHomeFragment()
            } else {
                // Outside the main screen, the main activity is started and a
                // GotoHomeFragmentEvent is posted so its subscribers can switch to home. The
                // current activity is then finished.
                fragment.startActivity(Intent(activity, MainActivity::class.java))
                EventBus.getDefault().post(GotoHomeFragmentEvent())
                activity.finish()
            }
        }
    }

    // 背景图片选择
    override fun backgroundImagesClick() {
        // fragment 未附加到 Activity
        if (fragment.activity == null){
            return
        }

        // The tap is tracked before the popup is built and shown.
        SensorsUtil.trackProfileBg("TapProfileBgdImage", "my_profile_page")
        XPopup.Builder(fragment.activity)
            .moveUpToKeyboard(false)
            .asCustom(BottomListPopupDialog2(fragment.requireContext()).apply {
                initData(BottomDialogItemContentProvider.getBottomListContent("type_change_main_bg"))
                setOnSelectListener(object : BottomListPopupDialog2.OnSelectListener {
                    override fun onItemClick(position: Int) {
                        // Only the first list entry acts here; taps on any other position do
                        // nothing in this listener.
                        if (position == 0) {
                            // 选择背景图
                            fragment.selectBg()
                        }
                    }
                })
            }).show()
    }

    // 跳转相册
    override fun clickAlbumEnter() {
        val intent = Intent(fragment.context, AlbumActivity::class.java).putExtra("imagesNum", fragment.albumImagesNum)
        val intent2 = Intent(fragment.context, AlbumActivity::class.java)
        intent2.putExtra("pageType", 1)
        fragment.startActivity(intent2)
    }

    // 我的点亮页面
    override fun clickMineLight() {
        // When the VIP check returns true, the handler stops and the lit page is not opened.
        if (VipManager.checkVipIntercept(fragment.requireContext())) {
            return
        }
        val intent = Intent(
            fragment.requireContext(),
            MineLightActivity::class.java
        )
        fragment.startActivity(intent)
    }
}
