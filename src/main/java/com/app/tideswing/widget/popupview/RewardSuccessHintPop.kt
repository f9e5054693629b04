/*
 * Bottom popup confirming a reward: the back and confirm views both close it, and a text line
 * shows the rewardCount value.
 */
package com.app.tideswing.widget.popupview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.app.tideswing.R
import com.lxj.xpopup.core.BottomPopupView

class RewardSuccessHintPop(context: Context) : BottomPopupView(context) {
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.rewardSuccessBack).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.rewardSuccessConfig).setOnClickListener {
            dismiss()
        }
        // The text is built once in onCreate, so setRewardCount must be called before the popup is
        // created; later calls do not change it, and without a call it shows 0.
        findViewById<TextView>(R.id.rewardSuccessCount).text = "你是第 $rewardCount 位支持可话的友友"
    }

    private var rewardCount = 0
    override fun getImplLayoutId(): Int {
        return R.layout.reward_success
    }

    fun setRewardCount(rewardCount: Int) {
        this.rewardCount = rewardCount
    }
}
