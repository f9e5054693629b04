/*
 * Builds a sticker panel from a tab strip and a ViewPager2 of sticker fragments. Construction
 * inflates the layout, creates a custom-sticker tab followed by one tab per interaction group of
 * the stored user, and builds a tab view for each. initView must then be called to attach the
 * indicator and create the fragments and pager. tabDataList, tabViewList and fragments are filled
 * in the same order, so one index names the same tab everywhere. Page changes save the index,
 * clear the interaction badge once, hide guides on other pages and report switches. Panel and
 * keyboard events are forwarded to every fragment.
 */
package com.app.tideswing.widget.stickerview

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.app.tideswing.R
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.databinding.GroupStickerViewBinding
import com.app.tideswing.env.InteractionStickerManager
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.ui.fragment.sticker.BaseStickerFragment
import com.app.tideswing.ui.fragment.sticker.CustomerStickerFragment
import com.app.tideswing.ui.fragment.sticker.InteractionStickerFragment
import com.app.tideswing.utils.SPUtil

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class GroupStickerView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init by inflating with attachToParent true, so the layout becomes this view's
     * child.
     */
    private var mBinding: GroupStickerViewBinding? = null

    // 贴纸Tab
    private var tabDataList: ArrayList<StickerTab> = arrayListOf<StickerTab>()
    /**
     * Holds one tab view per tabDataList entry at the same index, and these views also serve as
     * the indicator's title views.
     */
    private var tabViewList: ArrayList<StickerTabView> = arrayListOf()
    /**
     * Stays null until initIndicator runs; the page callbacks forward to it through safe calls.
     */
    private var vpIndicator: MagicIndicator? = null
    private var currentUserId: String? = null

    // 贴纸Frag
    private val fragments: ArrayList<BaseStickerFragment<*>> = arrayListOf()

    /**
     * initData must run before initTabView, because the tab views are built from tabDataList.
     */
    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.group_sticker_view, this, true
        )
        initData()
        initTabView()
    }

    /**
     * The custom tab is always index 0 and interaction groups follow in the manager's order. For
     * example, two groups give three tabs: custom at 0 and the groups at 1 and 2.
     */
    private fun initData() {
        // 自定义贴纸
        tabDataList.add(
            StickerTab().apply {
                tabIcon = R.drawable.sticker_custom_tab_selector
                stickerType = StickerConstants.StickerType.CUSTOMER
            }
        )
        // 默认互动贴纸
        currentUserId = SPUtil.getString("sp_user_id")
        val groupList =
            InteractionStickerManager.getInteractionStickerGroupList(currentUserId)
        // A null group list leaves only the custom tab.
        groupList?.let {
            for (item in groupList) {
                tabDataList.add(
                    StickerTab().apply {
                        tabIcon = R.drawable.sticker_interaction_tab_selector
                        groupID = item.groupId
                        groupName = item.groupName
                        stickerType = StickerConstants.StickerType.DEFAULT_INTERACTION
                    }
                )
            }
        }
    }

    /**
     * Clears the list before rebuilding it. Only interaction tabs get a badge, shown while the
     * stored flag is true (default true).
     */
    private fun initTabView() {
        tabViewList.clear()
        for ((index, value) in tabDataList.withIndex()) {
            val stickerTabView = StickerTabView(context)
            if (value.stickerType == StickerConstants.StickerType.DEFAULT_INTERACTION) {
                if (SPUtil.getBoolean("sp_show_interaction_sticker_tab_point", true))
                    stickerTabView.showBadge() else stickerTabView.dismissBadge()
            }
            stickerTabView.setTabImg(value.tabIcon)
            stickerTabView.setOnClickListener {
                // index is captured per tab, so the click only switches pages once initView has
                // set the pager adapter.
                mBinding?.vpGroup?.currentItem = index
            }
            tabViewList.add(stickerTabView)
        }
    }

    /**
     * ViewPager2 fires onPageSelected during the first setup, even for position 0, and this flag
     * makes that first call skip the report.
     */
    private var isFirstReportSwitchTab = true

    /**
     * Fragments are built before the adapter, and the callback is registered before
     * setCurrentItem, so the jump to defaultPosition passes through onPageSelected.
     */
    private fun initViewPager(fragment: Fragment, listener: OnStickerListener?, defaultPosition: Int) {
        // 关闭越界回弹效果
        (mBinding?.vpGroup?.getChildAt(0) as? RecyclerView)?.overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
        // 设置贴纸栏监听
        initStickerFragment(listener)
        // Sets the offscreen limit to the tab count so all pages stay retained while switching;
        // with 3 tabs the limit is 3.
        mBinding?.vpGroup?.offscreenPageLimit = tabDataList.size
        // The adapter hands out the instances already in fragments, which initStickerFragment
        // filled just above.
        mBinding?.vpGroup?.adapter = StickerAdapter(fragment, fragments)
        mBinding?.vpGroup?.setPageTransformer(GroupStickerViewPagerTransformer())
        mBinding?.vpGroup?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Saving the index lets the one-argument initView reopen the panel on this tab.
                SPUtil.putInt("sp_sticker_panel_tab_index", position)
                vpIndicator?.onPageSelected(position)
                // One stored flag covers every interaction tab. Selecting any of them clears the
                // flag and removes the badge from all of them, and later selections skip this
                // branch.
                if (
                    tabDataList[position].stickerType == StickerConstants.StickerType.DEFAULT_INTERACTION
                    && SPUtil.getBoolean("sp_show_interaction_sticker_tab_point", true)
                ) {
                    SPUtil.putBoolean("sp_show_interaction_sticker_tab_point", false)
                    for ((index, value) in tabDataList.withIndex()) {
                        if (value.stickerType == StickerConstants.StickerType.DEFAULT_INTERACTION) {
                            tabViewList.getOrNull(index)?.dismissBadge()
                        }
                    }
                }
                // Only the selected page keeps its guide; every other page's guide is dismissed.
                for ((index, value) in fragments.withIndex()) {
                    if (index != position) {
                        value.dismissGuide()
                    }
                }
                // 首次进入时defaultPosition为0也会进入该回调，初始化时不上报切换事件
                if (isFirstReportSwitchTab) {
                    isFirstReportSwitchTab = false
                    return
                }
                // Custom tabs report sticker_type "custom" with no theme. Interaction tabs report
                // "interaction" plus the group name as sticker_theme. Any other type sends an
                // empty map, and empty values are left out.
                val switchStickerTab = tabDataList[position]
                var stickerThemeValue: String? = null
                var stickerTypeValue: String? = null
                when (switchStickerTab.stickerType) {
                    StickerConstants.StickerType.CUSTOMER -> {
                        stickerTypeValue = "custom"
                    }
                    StickerConstants.StickerType.DEFAULT_INTERACTION -> {
                        stickerTypeValue = "interaction"
                        stickerThemeValue = switchStickerTab.groupName
                    }
                    else -> {
                    }
                }
                val params = HashMap<String, Any?>()
                if (!TextUtils.isEmpty(stickerTypeValue)) {
                    params["sticker_type"] = stickerTypeValue
                }
                if (!TextUtils.isEmpty(stickerThemeValue)) {
                    params["sticker_theme"] = stickerThemeValue
                }
                SensorsReportUtil.reportMap("SwitchStickerTheme", params)
            }

            override fun onPageScrollStateChanged(state: Int) {
                vpIndicator?.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                vpIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })

        // 跳转到上次记录的位置
        if (defaultPosition < tabDataList.size) {
            // A stored index past the end, for example 3 with only 2 tabs, is ignored and the
            // pager stays on page 0. The jump runs without animation.
            mBinding?.vpGroup?.setCurrentItem(defaultPosition, false)
        }
    }

    /**
     * Creates one fragment per tab, in tab order, and appends it to fragments. Interaction types
     * receive the group ID and name as arguments, with null replaced by an empty string.
     */
    private fun initStickerFragment(listener: OnStickerListener?) {
        for (value in tabDataList) {
            var fragment: BaseStickerFragment<*>? = null
            var bundle: Bundle? = null
            when {
                StickerConstants.StickerType.CUSTOMER == value.stickerType -> {
                    fragment = CustomerStickerFragment()
                }
                StickerConstants.StickerType.DEFAULT_INTERACTION == value.stickerType -> {
                    fragment = InteractionStickerFragment().apply {
                        setStickerFilePath(StickerConstants.InteractionStickerPath.ASSETS)
                    }
                    bundle = Bundle().apply {
                        putString("groupID", value.groupID ?: "")
                        putString("groupName", value.groupName ?: "")
                    }
                }
                StickerConstants.StickerType.INTERACTION == value.stickerType -> {
                    fragment = InteractionStickerFragment().apply {
                        setStickerFilePath(StickerConstants.InteractionStickerPath.ASSETS)
                    }
                    bundle = Bundle().apply {
                        putString("groupID", value.groupID ?: "")
                        putString("groupName", value.groupName ?: "")
                    }
                }
            }
            bundle?.let { fragment?.arguments = it }
            fragment?.setOnStickerListener(listener)
            // Every tab must have one of the three handled types; otherwise fragment stays null
            // and this line throws.
            fragments.add(fragment!!)
        }
    }

    /**
     * The indicator counts tabViewList and reuses those views as titles, so it must run after
     * initTabView. Its line is a fixed square, dp_24 wide and high, with corners_4 rounding.
     */
    private fun initIndicator() {
        vpIndicator = findViewById(R.id.groupVpIndicator)
        val commonTabNavigator = CommonNavigator(context)
        commonTabNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabViewList?.size ?: 0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val navigatorIndicator: LinePagerIndicator = LinePagerIndicator(context)
                // 指示器宽高
                val size = context.resources.getDimension(R.dimen.dp_24)
                navigatorIndicator.lineHeight = size
                navigatorIndicator.lineWidth = size
                // 指示器排列方式
                navigatorIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                // 指示器圆角
                navigatorIndicator.roundRadius = context.resources.getDimension(R.dimen.corners_4)
                // 指示器颜色
                navigatorIndicator.setColors(context.resources.getColor(R.color.white_FFFFFF))
                return navigatorIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return tabViewList!![index]
            }
        }
        vpIndicator?.navigator = commonTabNavigator
    }

    /**
     * Opens the saved tab, or index 1 by default, which is the first interaction group. If only
     * the custom tab exists, 1 is out of range and the pager stays on 0.
     */
    fun initView(fragment: Fragment, listener: OnStickerListener?) {
        val defaultPosition = SPUtil.getInt("sp_sticker_panel_tab_index", 1)
        initView(fragment, listener, defaultPosition)
    }

    /**
     * initIndicator runs first so vpIndicator is set before the page callbacks fired inside
     * initViewPager.
     */
    fun initView(fragment: Fragment, listener: OnStickerListener?, defaultPosition: Int) {
        initIndicator()
        initViewPager(fragment, listener, defaultPosition)
    }

    /**
     * This and the next two methods forward the event to every fragment in tab order. The list
     * stays empty until initView runs.
     */
    fun onStickerPanelShow() {
        for (item in fragments) {
            item.onStickerPanelShow()
        }
    }

    fun onStickerPanelDismiss() {
        for (item in fragments) {
            item.onStickerPanelDismiss()
        }
    }

    fun onKeyboardShow() {
        for (item in fragments) {
            item.onKeyboardShow()
        }
    }

    /**
     * 接收并更新互动贴纸任务事件
     */
    fun updateInteractionStickerTaskEvent(eventBeans: List<InteractionStickerBean>) {
        // Only interaction fragments receive task events; the custom fragment is skipped.
        for (item in fragments) {
            if (item is InteractionStickerFragment) {
                item.updateInteractionStickerTaskEvent(eventBeans)
            }
        }
    }

    /**
     * Returns the prebuilt instance for each position, so the same object comes back every time
     * for a position.
     */
    class StickerAdapter(
        fragment: Fragment, private val fragments: ArrayList<BaseStickerFragment<*>>
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Holds the data for one tab. groupID and groupName are set only for interaction tabs.
     */
    class StickerTab {
        var tabIcon: Int? = null
        var groupID: String? = null
        var groupName: String? = null
        var stickerType: StickerConstants.StickerType? = null
    }
}
