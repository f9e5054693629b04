/*
 * Hosts one activities detail page inside an album preview, building MineDetailFragment when
 * pageType is 8 or PeerActivitiesDetailFragment when it is 9. initView reads the page type, state
 * and peer data from the arguments, while the owner supplies the item id and type through
 * setCurrentActivitiesInfo or switchActivities. switchActivities only removes the current child
 * and shows the loading view; onResume then builds the new child through initFragment and hides
 * the loading view. The back button gets the listener from setParentClickListener only if that
 * listener is set before initView runs.
 */
package com.app.tideswing.widget.album.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.app.tideswing.R
import com.app.tideswing.base.fragment.BaseFragment
import com.app.tideswing.databinding.FragmentAlbumPreviewDetailBinding
import com.app.tideswing.extends_.setMargin
import com.app.tideswing.ui.fragment.MineDetailFragment
import com.app.tideswing.ui.view.PeerActivitiesDetailFragment
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesTitleScrollMonitor
import com.app.tideswing.utils.AppUtil

/**
 * PreviewDetailFragment页面
 */
class AlbumPreviewDetailFragment : BaseFragment<FragmentAlbumPreviewDetailBinding>() {

    private var activitiesFragment: Fragment? = null
    private var pageType: Int = -1//只处理 8 或 9 两种，其他类型不加载子Fragment

    private var activitiesState: Int? = null
    private var currentShowActivitiesId: Int? = null
    private var parentClickListener: View.OnClickListener? = null
    private var activitiesType: String? = ""
    private var peerUserId: String? = null
    private var isFromEncounter = false//是否来源于首页匹配
    private var botActiveFindFriendCount = 0
    /**
     * Extra gap, converted from dp once per instance, added under the status bar height when
     * placing the back button.
     */
    private val detailBackMarginTop = AppUtil.dp2px(6f)

    fun setParentClickListener(parentClickListener: View.OnClickListener) {
        this.parentClickListener = parentClickListener
    }

    private var userMatchType: String = ""

    /**
     * activitiesState defaults to 0 when the argument is missing, and the back click is wired only
     * if a parent listener was already set.
     */
    override fun initView() {
        arguments?.let { bun ->
            pageType = bun.getInt("pageType", -1)
            activitiesState = bun.getInt("activitiesState", 0)
            peerUserId = bun.getString("peerUserId")
            isFromEncounter = bun.getBoolean("isFromEncounter")
            userMatchType = bun.getString("userMatchType", "")
            botActiveFindFriendCount = bun.getInt("botActiveFindFriendCount", 0)
        }
        parentClickListener?.run {
            binding?.ivAlbumPreviewDetailBack?.setOnClickListener(this)
        }
    }

    /**
     * Does nothing unless the page type is 8 or 9, the fragment is attached and an item id is set;
     * otherwise it removes any attached child and adds the new one in one transaction, so the
     * container holds one child at a time.
     */
    private fun initFragment() {
        if (pageType != 8 && pageType != 9) {
            return
        }
        if (!isAdded) {
            return
        }
        if (currentShowActivitiesId == null) {
            return
        }
        binding?.let { mBind ->
            if (mBind.albumPreviewDetailContent == null) {
                return
            }
            val transaction = this@AlbumPreviewDetailFragment.childFragmentManager.beginTransaction()
            activitiesFragment?.run {
                if (isAdded) {
                    transaction.remove(this)
                }
            }

            activitiesFragment = null
            val bun = Bundle()

            // A single monitor wraps the back button and is handed to whichever child is built, so
            // that child's scrolling reaches the back button.
            val scrollMonitor = ActivitiesTitleScrollMonitor(mBind.ivAlbumPreviewDetailBack)

            val height = AppUtil.getStatusBarHeight(mBind.root.context)
            // The top margin is the status bar height plus detailBackMarginTop.
            mBind.ivAlbumPreviewDetailBack.setMargin(height + detailBackMarginTop)

            when (pageType) {
                8 -> {
                    // The id cannot be null here because of the check above, so the 0 fallback is
                    // not reached.
                    val fragment = MineDetailFragment.getInstance(
                        1,
                        null,
                        activitiesType,
                        currentShowActivitiesId ?: 0,
                        activitiesState ?: 0
                    )
                    fragment.pageScrollListener = scrollMonitor
                    activitiesFragment = fragment
                }
                9 -> {
                    // This branch requires the peerUserId argument; without it the non-null
                    // assertion throws.
                    val fragment = PeerActivitiesDetailFragment.buildPeerAlbumPreviewDetailInstance(
                        4,
                        peerUserId!!,
                        currentShowActivitiesId!!, activitiesType, isFromEncounter, userMatchType, botActiveFindFriendCount
                    )
                    activitiesFragment = fragment
                    fragment.setScrollListener(scrollMonitor)
                }
            }

            activitiesFragment?.run {
                transaction.add(R.id.album_preview_detail_content, this)
            }

            transaction.commit()
        }
    }

    /**
     * Only stores the values; no child is built until initFragment runs from onResume.
     */
    fun setCurrentActivitiesInfo(currentShowActivitiesId: Int?, activitiesType: String?) {
        this.currentShowActivitiesId = currentShowActivitiesId
        this.activitiesType = activitiesType
    }

    /**
     * 滑动切换Activities，移除当前显示的Fragment
     * currentShowActivitiesId 需要显示的id
     */
    fun switchActivities(currentShowActivitiesId: Int?, state: Int, activitiesType: String?) {
        // Null or negative ids are ignored, leaving the state, type and current child unchanged.
        if (currentShowActivitiesId == null || currentShowActivitiesId < 0) {
            return
        }
        activitiesState = state
        this.activitiesType = activitiesType
        // With the same id only state and type change and the child stays; for example, going from
        // id 5 to id 7 removes the child for 5, and the child for 7 is added on the next onResume.
        if (this.currentShowActivitiesId != currentShowActivitiesId) {
            binding?.llLoadIng?.visibility = View.VISIBLE
            this.currentShowActivitiesId = currentShowActivitiesId
            // When detached, the new id is stored and the loading view stays visible until a later
            // onResume.
            if (!isAdded) {
                return
            }
            val transaction = childFragmentManager.beginTransaction()
            activitiesFragment?.run {
                if (isAdded) {
                    transaction.remove(this)
                    // The commit happens only when a child was attached; otherwise the transaction
                    // is left unused and the child reference is kept.
                    transaction.commit()
                    activitiesFragment = null
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A child is rebuilt only when none exists or it is no longer attached, so resuming with
        // an attached child keeps it.
        if (activitiesFragment != null) {
            if (!activitiesFragment!!.isAdded) {
                initFragment()
            }
        } else {
            initFragment()
        }
        // The loading view is hidden on every resume, even when initFragment returned early.
        binding?.llLoadIng?.visibility = View.GONE
    }

    /**
     * 设置PreviewDetailFragment的圆角
     */
    fun setRootViewRadius(radius: Float) {
        if (binding?.cvRootContent == null) {
            return
        }
        binding?.cvRootContent?.let { cv ->
            cv.radius = radius
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_album_preview_detail
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
