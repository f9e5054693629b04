/*
 * Pages through one peer's activity posts. initData parses storyJson on an IO thread with
 * RxAsyncTask, then builds the pager on the UI thread with one PeerActivitiesDetailFragment per
 * post, opened at mCurrentUserToPosition. finish returns peerUserId, plus the new page index if it
 * changed, as RESULT_OK with a slide-out animation.
 */
package com.app.tideswing.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivityEncounterDetailBinding
import com.app.tideswing.extends_.dp2px
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.ui.view.PeerActivitiesDetailFragment
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesTitleScrollMonitor
import com.app.tideswing.ui.view.scrollListenermonitor.BaseBgdImageScrollListener
import com.app.tideswing.ui.view.scrollListenermonitor.MonitorCreator
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.rxutil.RxJavaUtils
import com.app.tideswing.utils.rxutil.task.RxAsyncTask

class EncounterDetailListActivity : BaseActivity<ActivityEncounterDetailBinding>() {
    private val probableRate = dp2px(8f)
    private var peerUserId: String = ""
    private var mCurrentUserToPosition = 0
    private var nickname: String = ""
    private var avatarName: String = ""
    private var filterHobby = 0

    override fun initView() {
        binding.titleLeft.setOnClickListener {
            finish()
        }
        initData()
    }

    private fun initData() {
        // The start page defaults to 0.
        mCurrentUserToPosition = intent.getIntExtra("mCurrentUserToPosition", 0)
        peerUserId = intent.getStringExtra("peerUserId")
        val storyJson = intent.getStringExtra("storyJson")
        // Without storyJson nothing is loaded and filterHobby stays 0.
        if (storyJson != null) {
            filterHobby = intent.getIntExtra("filterHobby", 0)
            RxJavaUtils.executeAsyncTask(object : RxAsyncTask<String, StoryDetail2ItemBean>(storyJson) {
                override fun doInIOThread(json: String): StoryDetail2ItemBean {
                    // A parse exception or a null result falls back to an empty bean, so the UI
                    // step always runs.
                    return try {
                        JsonUtil.toObject(json, StoryDetail2ItemBean::class.java)
                            ?: StoryDetail2ItemBean()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        StoryDetail2ItemBean()
                    }
                }

                override fun doInUIThread(storyBean: StoryDetail2ItemBean) {
                    initViewPager(storyBean)
                }
            })
        }
    }

    /**
     * The pager is set up only when there is at least one post. It keeps one page offscreen with a
     * 12 dp margin.
     */
    private fun initViewPager(storyBean: StoryDetail2ItemBean) {
        nickname = storyBean.nickname
        avatarName = storyBean.avatarName
        val storyActivitiesDetailBeans = storyBean.activitiesListInfo

        if (storyActivitiesDetailBeans != null && storyActivitiesDetailBeans.size > 0) {
            binding.viewpager.offscreenPageLimit = 1
            binding.viewpager.pageMargin = AppUtil.dp2px(12f)
            val adapter = EncounterDetailAdapter(this, storyActivitiesDetailBeans, peerUserId, nickname, avatarName, filterHobby)
            // The creator makes a new ActivitiesTitleScrollMonitor, tied to the back button, for
            // each page.
            adapter.setCreator(object: MonitorCreator {
                override fun create(): BaseBgdImageScrollListener {
                    return ActivitiesTitleScrollMonitor(binding.titleLeft)
                }
            })
            binding.viewpager.adapter = adapter
            binding.viewpager.setCurrentItem(mCurrentUserToPosition, false)
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED.
     */
    class EncounterDetailAdapter(fragmentActivity: FragmentActivity, storyActivitiesDetailBeans: List<StoryDetail2ItemBean.StoryActivitiesDetailBean>?, peerUserId: String, nickname: String, avatarName: String, filterHobby: Int): FragmentPagerAdapter(fragmentActivity.supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val storyActivitiesDetailBeans: List<StoryDetail2ItemBean.StoryActivitiesDetailBean>? = storyActivitiesDetailBeans
        private var peerUserId = peerUserId
        private var avatarName = avatarName
        private var nickname = nickname
        private var creator: MonitorCreator? = null
        private val filterHobby = filterHobby

        fun setCreator(creator: MonitorCreator?) {
            this.creator = creator
        }

        override fun getCount(): Int {
            return storyActivitiesDetailBeans?.size ?: 0
        }

        /**
         * The !! requires an entry at this position. Light number and count fall back to 0 when
         * lightBean is missing. When a creator is set, each fragment gets a scroll listener from
         * it.
         */
        override fun getItem(position: Int): Fragment {
            val storyActivitiesDetailBean = storyActivitiesDetailBeans?.get(position)
            val fragment: Fragment = PeerActivitiesDetailFragment.buildPeerActivitiesDetailInstance(
                5,
                peerUserId,
                avatarName,
                nickname,
                storyActivitiesDetailBean!!,
                storyActivitiesDetailBean?.lightBean?.lightNumber ?: 0,
                storyActivitiesDetailBean?.lightBean?.lightCount ?: 0,
                true,
                -1,
                "",
                0,
                filterHobby
            ).also {
                val creator: MonitorCreator? = creator
                if (creator != null) {
                    it.setScrollListener(creator.create())
                }
            }
            return fragment
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position)
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Pages are kept; nothing is destroyed here
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_encounter_detail

    /**
     * currentPosition is put only when the page changed, so its absence means the caller's
     * position still holds.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("peerUserId", peerUserId ?: "")
        if (binding.viewpager.currentItem != mCurrentUserToPosition) {
            intent.putExtra("currentPosition", binding.viewpager.currentItem)
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_dialog_out)
    }

    override fun isKeyboardEnable(): Boolean {
        return false
    }
}
