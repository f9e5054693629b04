/*
 * Feeds a ViewPager with one PeerActivitiesDetailFragment per story activity bean, passing the
 * same peer id, nickname and avatar to every page along with that bean's light number and count.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed. An
 * optional MonitorCreator gives each newly built fragment its own scroll listener, so setCreator
 * has to run before pages are instantiated.
 */
package com.app.tideswing.ui.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.ui.view.PeerActivitiesDetailFragment
import com.app.tideswing.ui.view.scrollListenermonitor.MonitorCreator

/**
 * 每页展示一条活动详情
 */
class StoryDetail2ListAdapter(
    fragmentActivity: FragmentActivity,
    private val storyActivitiesDetailBeans: List<StoryDetail2ItemBean.StoryActivitiesDetailBean>?,
    private var peerUserId: String,
    private var nickname: String,
    private var avatarName: String
) : FragmentPagerAdapter(fragmentActivity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Read only in getItem, so a creator set later does not reach fragments that were already
     * built.
     */
    private var creator: MonitorCreator? = null

    override fun getCount(): Int {
        // A null list gives zero pages, so getItem is never reached with a null list.
        return storyActivitiesDetailBeans?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        val bean = storyActivitiesDetailBeans?.get(position)
        // A bean without lightBean passes 0 for both the light number and the light count.
        val fragment = PeerActivitiesDetailFragment.buildPeerActivitiesDetailInstance(
            3, peerUserId, avatarName, nickname, bean!!, bean.lightBean?.lightNumber ?: 0, bean.lightBean?.lightCount ?: 0, false, -1, "", 0
        )
        creator?.let {
            fragment.setScrollListener(it.create())
        }
        return fragment
    }

    fun setCreator(creator: MonitorCreator?) {
        this.creator = creator
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    /**
     * Because super is not called, fragments stay attached to the FragmentManager when their page
     * leaves the window.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // 不销毁任何 item
    }


}
