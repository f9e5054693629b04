/*
 * Title bar variant whose complete button shows the number picked against the maximum, and is
 * hidden for auto-completing single pick.
 */
package com.ypx.imagepicker.views.wx

import android.content.Context
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig

class WXMultiTitleBar(context: Context) : WXTitleBar(context) {
    override fun refreshCompleteViewState(images: ArrayList<ImageItem>?, config: BaseSelectConfig?) {
        //单选并且选中只返回一个，则不需要显示完成按钮
        if (config!!.maxCount <= 1 && config.isSinglePickAutoComplete) {
            mCompleteBtn.visibility = GONE
        } else {
            mCompleteBtn.visibility = VISIBLE
            mCompleteBtn.isEnabled = true
            mCompleteBtn.setTextColor(selectColor)
            mCompleteBtn.background = selectDrawable
            // With 3 images and maxCount 9 the text is completeText followed by (3/9); a null or
            // empty list shows completeText alone.
            mCompleteBtn.text =
                if (images == null || images.size == 0) completeText else String.format(
                    "%s(%d/%d)",
                    completeText,
                    images.size,
                    config.maxCount
                )
        }
    }
}
