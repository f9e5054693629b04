/*
 * Bubble popup attached to an anchor view that shows a short tip text. It is styled with a white
 * fill, a grey shadow, rounded corners and a pointing arrow.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.app.tideswing.R
import com.app.tideswing.utils.AppUtil
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils

class FloatTipsDialog(context: Context,private val contentTips: String?) : BubbleAttachPopupView(context) {

    /**
     * Nullable, so the safe call below does nothing if the layout lacks tv_tips.
     */
    private var tvTips : TextView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.float_tips_dialog
    }

    override fun onCreate() {
        setBubbleShadowSize(XPopupUtils.dp2px(context, 2f)) //气泡布局的阴影大小
        setBubbleShadowColor(resources.getColor(R.color.color_B8BBBB)) //气泡布局的阴影颜色
        setBubbleBgColor(resources.getColor(R.color.color_whiteFFFFFF)) //气泡布局的填充色
        setArrowWidth(AppUtil.dp2px(context, 14f)) //三角形箭头的宽度
        setArrowHeight(AppUtil.dp2px(context, 6f)) //三角形箭头的高度
        setBubbleRadius(AppUtil.dp2px(context, 12f)) //气泡布局的圆角
        tvTips = findViewById(R.id.tv_tips)
        // A null or empty tip leaves whatever text the layout defines for tv_tips.
        if (!TextUtils.isEmpty(contentTips)){
            tvTips?.text = contentTips
        }
    }


}
