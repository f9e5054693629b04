/*
 * Shows or hides a name in a FixedBarView once the scroll passes a threshold chosen on each call.
 * When isBelongsMe is set, the threshold is the height of activitiesBelongsMeTitleShowValue. With
 * a background it is the screen width minus 40dp and the status bar, and otherwise it is 136dp.
 * setTitleNameShow acts only when the show state flips, and it writes the comment nickname or the
 * author depending on isComment.
 */
package com.app.tideswing.ui.view.scrollListenermonitor

import android.view.View
import com.app.tideswing.BaseApp
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.widget.FixedBarView

class TitleNameScrollMonitor(private val title: FixedBarView) {
    private val bgHeight = AppUtil.getScreenWidth()

    private var currentTitle: String? = null

    /** 当前渔获详情页 */
    var activitiesAuthor: String? = ""

    /** 评论区显示的姓名 */
    var commentNickName: String? = null
    var activitiesBelongsMeTitleShowValue: View? = null

    private var isShowTitle: Boolean? = false

    /** 没有背景图的渔获，滑动多少显示名字 */
    private var doNotHaveBgNameShowValue = AppUtil.dp2px(136f)

    /** 有背景图的渔获，滑动多少显示名字 */
    private var hasBgNameShowValue =
        bgHeight - AppUtil.dp2px(40f) - AppUtil.getStatusBarHeight(BaseApp.getContext())


    fun onScroll(dx: Int, scrollY: Int, isBelongsMe: Boolean, hasBg: Boolean, isComment: Boolean) {
        when {
            isBelongsMe -> {
                // A null view gives 0, so any positive scroll shows the name.
                setTitleNameShow(scrollY > (activitiesBelongsMeTitleShowValue?.height ?: 0),isComment)
            }
            hasBg -> {
                setTitleNameShow(scrollY > hasBgNameShowValue,isComment)
            }
            else -> {
                setTitleNameShow(scrollY > doNotHaveBgNameShowValue,isComment)
            }
        }
    }

    private fun setTitleNameShow(show: Boolean, isComment: Boolean) {
        // isShowTitle starts false, so nothing runs until the threshold is first passed. Switching
        // isComment while the name is shown changes nothing until it is hidden and shown again.
        if (show == isShowTitle) {
            //一次往上滑动或往下滑动时间内的监听
            return
        }
        if (show) {
            if (isComment){
                // Returning here leaves isShowTitle unchanged, so the check repeats on later
                // events. After a hide, currentTitle is null, so a null name is never shown.
                if (commentNickName == currentTitle){
                    return
                }
                title.setCommentNickName(commentNickName)
                currentTitle = commentNickName
            }else{
                if (activitiesAuthor == currentTitle){
                    return
                }
                //一次往下滑动时间内的监听
                title.setActivitiesAuthor(activitiesAuthor)
                currentTitle = activitiesAuthor
            }
        } else {
            //一次往上滑动时间内的监听
            title.hiddenTitleNickName()
            currentTitle = null
        }
        isShowTitle = show
    }
}
