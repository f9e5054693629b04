/*
 * Shows one user's story items in a swipeable ViewPager, opened at a given page, and reports the
 * final page back to the caller. The story arrives as JSON in the intent; it is parsed off the
 * main thread, and the pager is built on the UI thread from the result. The title back button and
 * system close share one finish path, which sets the result and plays the zoom transition. Saved
 * fragment state is dropped when the screen is recreated.
 */
package com.app.tideswing.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.databinding.ActivityStory2ListBinding
import com.app.tideswing.log.KHLog
import com.app.tideswing.model.StoryDetail2ItemBean
import com.app.tideswing.ui.adapter.StoryDetail2ListAdapter
import com.app.tideswing.ui.view.scrollListenermonitor.ActivitiesTitleScrollMonitor
import com.app.tideswing.ui.view.scrollListenermonitor.BaseBgdImageScrollListener
import com.app.tideswing.ui.view.scrollListenermonitor.MonitorCreator
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.rxutil.RxJavaUtils
import com.app.tideswing.utils.rxutil.task.RxAsyncTask
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * @description: 个人动态详情页
 */
class StoryDetail2ListActivity : BaseActivity<ActivityStory2ListBinding?>() {
    /**
     * Page to open on, taken from the intent; finish compares the current page with it to decide
     * whether to report a new position.
     */
    private var mCurrentUserToPosition = 0
    private var peerUserId: String = ""
    private var nickname: String = ""
    private var avatarName: String = ""
    protected override fun isKeyboardEnable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_story_2_list
    }

    override fun initView() {
        binding?.titleLeft?.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        initData()
    }

    /**
     * Removes the saved fragment state from the bundle before super.onCreate, so pages are rebuilt
     * fresh instead of restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {//不恢复已保存的Fragment状态
            savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.remove("android:support:fragments")
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Without a storyJson extra, no parse runs and the pager stays empty.
     */
    private fun initData() {
        mCurrentUserToPosition = intent.getIntExtra("mCurrentUserToPosition", 0)
        peerUserId = intent.getStringExtra("peerUserId") ?: ""
        val storyJson = intent.getStringExtra("storyJson")
        if (storyJson != null) {
            RxJavaUtils.executeAsyncTask(object : RxAsyncTask<String, StoryDetail2ItemBean>(storyJson) {
                // A parse exception or a null result becomes an empty StoryDetail2ItemBean, so the
                // UI step always receives a bean.
                override fun doInIOThread(strings: String): StoryDetail2ItemBean {
                    val bean: StoryDetail2ItemBean?
                    try {
                        bean = JsonUtil.toObject(strings, StoryDetail2ItemBean::class.java)
                    } catch (e: Exception) {
                        KHLog.printStackTrace(e)
                        return StoryDetail2ItemBean()
                    }
                    return bean ?: StoryDetail2ItemBean()
                }

                override fun doInUIThread(result: StoryDetail2ItemBean) {
                    initViewPager(result)
                }
            })
        }
    }

    private fun initViewPager(storyProfileItem: StoryDetail2ItemBean) {
        nickname = storyProfileItem.nickname
        avatarName = storyProfileItem.avatarName
        val activitiesListInfo = storyProfileItem.activitiesListInfo
        // An empty or null item list leaves the pager without an adapter.
        if (activitiesListInfo != null && activitiesListInfo.size > 0) {
            // Keeps one page on each side alive and puts a 12 dp gap between pages.
            binding?.viewpager?.offscreenPageLimit = 1
            binding?.viewpager?.pageMargin = AppUtil.dp2px(12f)
            binding?.viewpager?.adapter = StoryDetail2ListAdapter(this, activitiesListInfo, peerUserId, nickname, avatarName).apply {
                // Each page's scroll monitor drives the title back button; if binding is gone, the
                // creator returns null.
                setCreator(object : MonitorCreator {
                    override fun create(): BaseBgdImageScrollListener? {
                        return binding?.titleLeft?.let { ActivitiesTitleScrollMonitor(it) }
                    }
                })
            }
            // Jumps to the requested page without animation.
            binding?.viewpager?.setCurrentItem(mCurrentUserToPosition, false)
        }
    }

    /**
     * Example: opened at page 3 and closed on page 5, the result holds peerUserId and
     * currentPosition 5; closed on page 3, only peerUserId is sent, so the caller keeps its own
     * index.
     */
    override fun finish() { //回传当前索引和peerUserId
        val intent = Intent()
        intent.putExtra("peerUserId", if (peerUserId == null) "" else peerUserId)
        if (binding?.viewpager?.currentItem != mCurrentUserToPosition) {
            intent.putExtra("currentPosition", binding!!.viewpager.currentItem)
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
        // Applied after super.finish so the zoom animation replaces the default exit transition.
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout)
    }
}
