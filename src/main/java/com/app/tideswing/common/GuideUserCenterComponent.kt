/*
 * Builds a guide bubble for one of several numbered scenes. The scene chosen through setState sets
 * the tip text, whether the arrow points up or down, and how the arrow is placed along the bubble.
 * It also sets the anchor, fit and x offset values returned to the guide library. Call setState
 * and setLookPosition before getView, because getView reads both. For scenes 1 to 6, getView also
 * records an analytics event.
 */
package com.app.tideswing.common

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.app.tideswing.R
import com.app.tideswing.constants.SensorsABTestConstants
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.widget.happybubble.BubbleLayout
import com.binioter.guideview.Component
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class GuideUserCenterComponent : Component {

    /**
     * Arrow offset in dp, converted by AppUtil.dp2px. Placement mode 1 uses it as the arrow
     * position, and mode 2 uses it as extra distance from the right edge.
     */
    private var lookPosition:Float = 0f

    /**
     * 引导场景，决定提示文案、气泡箭头方向与位置
     */
    private var state: Int = 0

    private var mBubbleLayout: BubbleLayout? = null
    private var tvTipsContent: TextView? = null
    private var tipsContent: String? = null
    /**
     * Placement mode set by state: 0 centers the arrow, 1 uses lookPosition directly, 2 measures
     * back from the bubble's right edge.
     */
    private var atViewPosition = 0

    /**
     * getView, getAnchor, getFitPosition and getXOffset all branch on this value.
     */
    fun setState(state: Int): GuideUserCenterComponent {
        this.state = state
        return this
    }

    /**
     *  @param lookPosition look偏移量,部分场景需要微调,向右整移，反之向左
     *
     * */
    fun setLookPosition(lookPosition: Float): GuideUserCenterComponent {
        this.lookPosition = lookPosition
        return this
    }

    override fun getView(inflater: LayoutInflater?): View {
        val y = inflater?.inflate(R.layout.component_guide_user_center, null) as FrameLayout
        mBubbleLayout = y.findViewById(R.id.bubbleLayout)
        tvTipsContent = y.findViewById(R.id.tvTipsContent)
        track(state)
        // State 8 and unlisted values change neither tipsContent nor atViewPosition. A fresh
        // component then shows no text and centers the arrow.
        when (state) {
            1 -> {
                tipsContent = "这里可以发送表情哦～"
                mBubbleLayout?.setLook(BubbleLayout.Look.BOTTOM)
                atViewPosition = 2
            }
            2 -> {
                tipsContent = "添加成功的表情在这里啦～"
                mBubbleLayout?.setLook(BubbleLayout.Look.BOTTOM)
                atViewPosition = 2
            }
            3 -> {
                tipsContent = "成为好友之后，在这里点亮"
                mBubbleLayout?.setLook(BubbleLayout.Look.BOTTOM)
                atViewPosition = 2
            }
            4 -> {
                tipsContent = SensorsABTestConstants.DEFAULT_PARAM_COME_ACROSS_PROFILE_TIPS_VALUE
                mBubbleLayout?.setLook(BubbleLayout.Look.BOTTOM)
                atViewPosition = 1
            }
            5 -> {
                tipsContent = SensorsABTestConstants.DEFAULT_PARAM_PROFILE_ADD_FRIEND_TIPS_VALUE
                mBubbleLayout?.setLook(BubbleLayout.Look.BOTTOM)
                atViewPosition = 0
            }
            6 -> {
                tipsContent = "这里可以举报 / 拉黑"
                mBubbleLayout?.setLook(BubbleLayout.Look.TOP)
                atViewPosition = 2
            }
            7 -> {
                tipsContent = "这里设置谁可以看这条动态"
                mBubbleLayout?.setLook(BubbleLayout.Look.BOTTOM)
                atViewPosition = 2
            }
            9 -> {
                tipsContent = "点击这里离开"
                mBubbleLayout?.setLook(BubbleLayout.Look.TOP)
                atViewPosition = 1
            }
            10 -> {
                tipsContent = "拖动红点，松开清除"
                mBubbleLayout?.setLook(BubbleLayout.Look.BOTTOM)
                atViewPosition = 0
            }
            8 -> {}
        }
        when (atViewPosition) {
            0 -> {
                // The width can be 0 right after inflation, so it is read after 30 ms. At 300 px
                // wide the arrow sits at 150.
                mBubbleLayout?.postDelayed({
                    val measuredWidth = mBubbleLayout?.measuredWidth
                    measuredWidth?.let {
                        mBubbleLayout?.setLookPosition(it / 2)
                        mBubbleLayout?.invalidate()
                    }
                }, 30)
            }
            1 -> {
                // No width is needed here, so the position is set at once. With lookPosition 20 at
                // 2 px per dp, the arrow sits at 40 px.
                mBubbleLayout?.setLookPosition(AppUtil.dp2px(lookPosition))
            }
            2 -> {
                mBubbleLayout?.postDelayed({
                    val measuredWidth = mBubbleLayout?.measuredWidth
                    measuredWidth?.let {
                        // Scene 6 subtracts 18 dp plus lookPosition, scenes 7 and 9 subtract only
                        // lookPosition, and the rest subtract 12 dp plus it. At 300 px wide with
                        // lookPosition 0 and 2 px per dp, scene 6 gives 264 and the default gives
                        // 276.
                        when (this.state) {
                            6 -> {
                                mBubbleLayout?.setLookPosition(it - AppUtil.dp2px(18 + this.lookPosition))
                            }
                            9 -> {
                                mBubbleLayout?.setLookPosition(it - AppUtil.dp2px(lookPosition))
                            }
                            // 7是气泡最末端的位置，注意与6的区别
                            7 -> {
                                mBubbleLayout?.setLookPosition(it - AppUtil.dp2px(lookPosition))
                            }
                            else -> {
                                mBubbleLayout?.setLookPosition(it - AppUtil.dp2px(12 + lookPosition))
                            }
                        }
                        mBubbleLayout?.invalidate()
                    }
                }, 30)
            }
        }
        mBubbleLayout?.setLookLength(AppUtil.dp2px(6f))
        mBubbleLayout?.setLookWidth(AppUtil.dp2px(6f))
        tvTipsContent?.text = tipsContent
        return y
    }

    /**
     * Scenes 6 and 9, the two with an upward arrow, return 4. All others return 2.
     */
    override fun getAnchor(): Int {
        return if (state == 6 || state == 9) {
            4
        } else {
            2
        }
    }

    /**
     * Scenes 4 and 9 return 16, and scenes 1, 2, 3, 6 and 7 return 48. Any other scene, such as 5
     * or 10, falls through to 32.
     */
    override fun getFitPosition(): Int {
        when (state) {
            4,9 -> {
                return 16
            }
            1, 2, 3, 6, 7 -> {
                return 48
            }
        }
        return 32
    }

    /**
     * Scene 4 shifts by -4, and scenes not listed here, such as 5 or 7, get 0.
     */
    override fun getXOffset(): Int {
        return when (state) {
            1, 2 -> {
                6
            }
            3 -> {
                4
            }
            4 -> {
                -4
            }
            9 -> {
                -6
            }
            6 -> {
                12
            }
            else -> {
                0
            }
        }
    }

    override fun getYOffset(): Int {
        return 0
    }

    /**
     * Called from getView, so each event fires when the bubble is built. Scenes 1 and 2 share one
     * event, and scenes above 6 send none.
     */
    private fun track(i: Int){
        when (i) {
            1 -> {
                SensorsDataAPI.sharedInstance().track("SendStickerTipsFinished")
            }
            2 -> {
                SensorsDataAPI.sharedInstance().track("SendStickerTipsFinished")
            }
            3 -> {
                SensorsDataAPI.sharedInstance().track("DismissToolbarLightupTips")
            }
            4 -> {
                SensorsDataAPI.sharedInstance().track("EnterProfilePageTipsDismiss")
            }
            5 -> {
                SensorsDataAPI.sharedInstance().track("AddFriendTipsDismiss")
            }
            6 -> {
                SensorsDataAPI.sharedInstance().track("BlockTipsDismiss")
            }
        }

    }

}
