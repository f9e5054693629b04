/*
 * Shows one group of interaction stickers in a four-column grid under a header with the group's
 * name, and plays each sticker's unlock animation once after it becomes unlocked. The group and
 * user IDs select the list from InteractionStickerManager, and the adapter holds that same list,
 * so flag changes made here show up in its rows. A first-run guide, stored as a flag in SPUtil,
 * blocks unlock checks while it plays. Checks run only when the grid is idle and the page is
 * showing, and each played animation is saved through DBControllerExt. Taps on locked stickers
 * show a tooltip with the progress still needed; long presses and taps on unlocked stickers go to
 * mListener.
 */
package com.app.tideswing.ui.fragment.sticker

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tideswing.baselib.util.SensorsReportUtil
import com.app.tideswing.databinding.FragmentDefaultInteractionBinding
import com.app.tideswing.env.InteractionStickerManager
import com.app.tideswing.model.InteractionStickerBean
import com.app.tideswing.ui.adapter.InteractionStickerAdapter
import com.app.tideswing.utils.DBControllerExt
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.widget.popupview.FloatTipsDialog
import com.app.tideswing.widget.stickerview.GuideInteractionStickerView
import com.app.tideswing.widget.stickerview.StickerConstants
import com.app.tideswing.widget.stickerview.StickerLockView
import com.app.tideswing.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

/**
 * Registers itself as the adapter's child click and long-click listener for the R.id.parent view
 * of each row.
 */
class InteractionStickerFragment : BaseStickerFragment<FragmentDefaultInteractionBinding>(),
    OnItemChildLongClickListener, OnItemChildClickListener {


    /**
     *@Description 所有的表情
     **/
    private var interactionStickerList: List<InteractionStickerBean>? = null

    /**
     *@Description GridLayoutManager
     **/

    private var gridLayoutManager: GridLayoutManager? = null

    /**
     *@Description 列表是否在滚动
     **/
    private var isScrollIng = false

    /**
     * 表情分组 ID
     */
    private var groupID: String? = null


    /**
     * 头部的 groupName
     */
    private var groupName: String? = null

    /**
     * 是否正在播放新手引导
     */
    private var isPlayingGuide = false

    /**
     * 是否显示引导
     */
    private var isShowGuide = false

    /**
     *@Description 表情列表适配器
     **/
    private var interactionStickerAdapter: InteractionStickerAdapter? = null

    override fun setLayoutId(): Int {
        return R.layout.fragment_default_interaction
    }

    override fun initView() {
        initData()
    }


    /**
     *@Description 表情路径
     **/
    private var stickerFilePath: StickerConstants.InteractionStickerPath? = null

    /**
     *@Description 展示列数
     **/
    private val spanCount = 4

    /**
     * The adapter gets this value when initListView runs, so it must be set before initView to
     * reach the rows; long presses read the field when they happen.
     */
    fun setStickerFilePath(stickerFilePath: StickerConstants.InteractionStickerPath) {
        this.stickerFilePath = stickerFilePath
    }

    private fun initData() {
        arguments?.let {
            groupID = it.getString("groupID")
            groupName = it.getString("groupName")
        }

        // The default of true means the guide shows on first use, until tryToPlayGuide stores
        // false.
        isShowGuide = SPUtil.getBoolean("sp_show_interaction_sticker_guide", true)
        //引导
        binding.guideInteractionStickerView.visibility = if (isShowGuide) View.VISIBLE else View.GONE

        val userID = SPUtil.getString("sp_user_id")
        //通过 groupID 获取列表
        interactionStickerList = InteractionStickerManager.getInteractionStickerList(
            groupID, userID
        )

        // With no list, gridLayoutManager stays null, which makes every later
        // checkStickerLockState return early.
        if (interactionStickerList != null) {
            initListView()
        }

    }

    /**
     * The header becomes adapter position 0, so sticker rows start at position 1 in the layout
     * manager's numbering.
     */
    private fun initListView() {
        val headerView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_default_sticker_group_header, null)
        val headerTitle = headerView.findViewById<TextView>(R.id.tvTitle)

        //列表
        binding.rvContent.isNestedScrollingEnabled = false

        gridLayoutManager = GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false)
        binding.rvContent.layoutManager = gridLayoutManager
        // The cast hands the adapter the same list object, so changes to isNeedExecuteUnLockAnim
        // here are the same beans the rows are bound from.
        interactionStickerAdapter = InteractionStickerAdapter(
            requireContext(),
            R.layout.item_interaction_sticker,
            interactionStickerList as MutableList<InteractionStickerBean>,
            stickerFilePath
        )

        interactionStickerAdapter?.addHeaderView(headerView)

        if (groupName != null) {
            headerTitle.text = groupName
        }

        binding.rvContent.adapter = interactionStickerAdapter
        interactionStickerAdapter?.addChildClickViewIds(R.id.parent)
        interactionStickerAdapter?.setOnItemChildClickListener(this)
        interactionStickerAdapter?.addChildLongClickViewIds(R.id.parent)
        interactionStickerAdapter?.setOnItemChildLongClickListener(this)

        //添加滚动监听
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A check runs each time scrolling stops, so stickers scrolled into view play their
            // animation then.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //状态改变
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrollIng = false
                    //滚动结束检查是否需要显示解锁动画
                    checkStickerLockState()
                } else {
                    isScrollIng = true
                }
            }
        })
    }

    //更新当前表情解锁进度
    override fun updateInteractionStickerTaskEvent(interactionStickerBeans: List<InteractionStickerBean>) {

        // The passed list is not read; the beans were already updated, so this only rechecks the
        // visible rows when the page is showing and no guide is playing.
        if (binding == null) {
            return
        }

        if (!currentPageIsShowing) {
            return
        }

        if (isPlayingGuide) {
            return
        }

        checkStickerLockState()
    }


    override fun onStickerPanelShow() {
        super.onStickerPanelShow()
        if (binding == null) {
            return
        }

        //引导
        binding.guideInteractionStickerView.visibility = if (isShowGuide) View.VISIBLE else View.GONE
        // If the guide starts here, the unlock check is left to the guide's try button.
        if (currentPageIsShowing) {
            tryToPlayGuide()
            if (!isPlayingGuide) {
                checkStickerLockState()
            }
        }
    }

    override fun onStickerPanelDismiss() {
        super.onStickerPanelDismiss()
        if (binding == null) {
            return
        }

        dismissGuide()
    }

    override fun onKeyboardShow() {
        super.onKeyboardShow()
        if (binding == null) {
            return
        }

        dismissGuide()
    }

    /**
     * Same order as onStickerPanelShow: the guide comes first, and the check is skipped while it
     * plays.
     */
    override fun onResume() {
        super.onResume()
        tryToPlayGuide()
        if (!isPlayingGuide) {
            checkStickerLockState()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Only acts while the guide is playing, so calling it from panel dismiss and keyboard show is
     * harmless otherwise.
     */
    override fun dismissGuide() {
        if (isPlayingGuide) {
            binding.guideInteractionStickerView.dismissGuide()
            isPlayingGuide = false
        }
    }

    //尝试播放引导动画
    private fun tryToPlayGuide() {
        // The guide is stored as shown before its animation starts, so it will not replay even if
        // it is closed at once.
        if (!isShowGuide) {
            return
        }

        //引导
        binding.guideInteractionStickerView.visibility = if (isShowGuide) View.VISIBLE else View.GONE
        binding.guideInteractionStickerView.setOnGuideListener(object : GuideInteractionStickerView.OnGuideListener {
            // The user tried the guide, so the unlock checks that were held back while it played
            // are run now.
            override fun onClickToTry() {
                isPlayingGuide = false
                checkStickerLockState()
            }

        })

        isShowGuide = false
        SPUtil.putBoolean("sp_show_interaction_sticker_guide", false)

        binding.guideInteractionStickerView.playGuideAnim()
        isPlayingGuide = true
        SensorsReportUtil.report("RevealInteractionStickerGuidance")
    }


    /**
     *@Description 检查表情解锁状态
     **/
    private fun checkStickerLockState() {

        // Every condition must pass: the grid exists, it is idle, no guide is playing and the page
        // is showing.
        if (gridLayoutManager == null) {
            return
        }

        if (isScrollIng) {
            return
        }

        if (isPlayingGuide) {
            return
        }

        if (!currentPageIsShowing) {
            return
        }

        //获取第一个可见的位置
        var firstVisiblePosition = gridLayoutManager!!.findFirstCompletelyVisibleItemPosition()

        //获取最后一个可见的位置
        val lastVisiblePosition = gridLayoutManager!!.findLastCompletelyVisibleItemPosition()

        // Both positions are NO_POSITION (-1) when nothing is fully visible; with equal -1 values
        // the loop runs once, index is -2, and it breaks.
        if (firstVisiblePosition > lastVisiblePosition) {
            return
        }

        val itemCount = interactionStickerList?.size ?: 0
        // For example, with 10 stickers and only positions 0 to 2 fully visible, 2 − 0 < 4, so
        // another check is queued for 500 ms later; the current pass still handles the rows it can
        // see.
        if (itemCount >= spanCount) {
            if (lastVisiblePosition - firstVisiblePosition < spanCount) {
                //如果当前屏幕内能显示的个数 是小于 每行的显示列数，则延迟后再次检查
                binding.rvContent.postDelayed(object : Runnable {
                    override fun run() {
                        checkStickerLockState()
                    }
                }, 500)
            }
        }

        val dbList = mutableListOf<InteractionStickerBean>()

        //遍历可见范围，位置 0 为头部
        while (firstVisiblePosition <= lastVisiblePosition) {

            // Position 0 is the header, so position p maps to list index p − 1.
            if (firstVisiblePosition != 0) {
                //检查当前表情是否需要播放解锁动画，如果需要则获取到当前 StickerLockView 并进行解锁动画的播放
                val index = firstVisiblePosition - 1
                // Leaves the whole loop, not just this row, since later positions would also be
                // out of range.
                if (interactionStickerList == null || index >= interactionStickerList!!.size || index < 0) {
                    break
                }
                val interactionStickerBean = interactionStickerList!![index]
                //只针对首次解锁
                if (!interactionStickerBean.isLock && interactionStickerBean.isNeedExecuteUnLockAnim) {
                    // The flag is cleared before the view lookup, so a sticker whose row view is
                    // not found is still saved as animated and won't animate later.
                    interactionStickerBean.isNeedExecuteUnLockAnim = false
                    dbList.add(interactionStickerBean)
                    val stickerLockView =
                        interactionStickerAdapter?.getViewByPosition(firstVisiblePosition, R.id.stickerLockView)
                    if (stickerLockView != null && stickerLockView is StickerLockView) {
                        //播放解锁动画
                        stickerLockView.unLockAnim()
                    }
                }
            }

            firstVisiblePosition++
        }

        // Saves the cleared flags in one batch so the animations are not played again on a later
        // load.
        if (dbList.isNotEmpty()) {
            //更新状态
            DBControllerExt.insertOrReplaceListAsClass(
                InteractionStickerBean::class.java, dbList
            )
        }
    }


    /**
     *@Description 表情长按时触发
     **/
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // Position is used directly as the list index and is range-checked here; preview gets the
        // column count so it can be placed for the sticker's column.
        if (view.id == R.id.parent && position >= 0 && position < (interactionStickerList?.size ?: 0)) {
            val interactionStickerBean = interactionStickerList!![position]
            mListener?.onPreViewInteractionSticker(
                view, interactionStickerBean, position, spanCount, stickerFilePath
            )
        }
        // Always consumes the long press, even when the position was rejected.
        return true
    }


    /**
     *@Description 表情点击
     **/
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //表情
        if (view.id == R.id.parent) {
            // Unlike the long-click path, there is no range check here; a null list just ends the
            // handler.
            val interactionStickerBean = interactionStickerList?.get(position) ?: return
            if (interactionStickerBean.isLock) {

                //上报解锁任务点击
                val taskParams = HashMap<String, Any>()
                // For example, maxCount 10 and currentCount 3 give task name "Interaction_10" and
                // a tooltip saying 7 more interactions are needed.
                taskParams["task_name"] = "Interaction_" + interactionStickerBean.maxCount
                taskParams["task_type"] = "complete_sticker_interaction"
                SensorsReportUtil.reportMap("RevealUnlockingTask", taskParams)

                //如果当前表情是被锁状态，则显示解锁提示
                val floatTipsPopupView = FloatTipsDialog(
                    requireContext(), requireContext().resources.getString(
                        R.string.text_interaction_sticker_interactive_task_complete_tip,
                        interactionStickerBean.maxCount - interactionStickerBean.currentCount
                    )
                )

                //判断当前表情处于第几列
                val isRewardTips = !(position % spanCount == 0 || position % spanCount == spanCount - 1)

                // isRewardTips is false for the first and last columns, so with four columns
                // positions 4 and 7 give 0 and 3 and are not centered, while position 5 gives 1
                // and the tooltip is centered on the tapped view.
                val builder = XPopup.Builder(requireContext())
                builder.isCenterHorizontal(isRewardTips)
                builder.popupPosition(PopupPosition.Top)
                builder.isDestroyOnDismiss(true)
                builder.atView(view)
                //不显示阴影背景
                builder.hasShadowBg(false)
                builder.asCustom(floatTipsPopupView)
                // The builder is used only for its settings and asCustom; the tooltip is shown
                // through its own show call, anchored above the tapped view with no shadow, and is
                // destroyed when dismissed.
                floatTipsPopupView.show()
                return
            }

            // Unlocked stickers are sent by id only; the listener gets the tapped view as well.
            mListener?.onSendInteractionSticker(
                view, interactionStickerBean.stickerId
            )

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


}
