/*
 * Centered loading popup that inflates web_share_loading_pop and starts its Lottie animation when
 * contentView is a LottieAnimationView; otherwise nothing plays.
 */
package com.app.tideswing.widget.popupview

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.app.tideswing.R
import com.lxj.xpopup.core.CenterPopupView

class WebShareLoadingPop(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.web_share_loading_pop
    }

    override fun onCreate() {
        super.onCreate()
        (contentView as? LottieAnimationView)?.playAnimation()
    }

}
