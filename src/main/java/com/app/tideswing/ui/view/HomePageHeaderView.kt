/*
 * Builds a profile header by inflating include_mine_header_layout, binding it and adding it as a
 * child of this FrameLayout. During construction it makes the background container square, as tall
 * as the screen is wide, and forwards clicks on the background and avatar images to mineListener.
 * The getters expose child views so the host can fill and configure them. They force-unwrap the
 * binding, which is set during construction.
 */
package com.app.tideswing.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.app.tideswing.R
import com.app.tideswing.databinding.IncludeMineHeaderLayoutBinding
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.widget.MineSwitch
import com.app.tideswing.widget.NiceImageView
import com.ruffian.library.widget.RTextView

class HomePageHeaderView : FrameLayout {

    private var binding: IncludeMineHeaderLayoutBinding? = null

    private var mineListener: OnMineHomePageViewListener? = null

    /**
     * Chains to the two-argument constructor, which does all inflation and setup.
     */
    constructor(context: Context) : this(context, null)


    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        initView(context)
    }


    private fun initView(context: Context) {
        //绑定binding
        val viewRoot = LayoutInflater.from(context).inflate(R.layout.include_mine_header_layout, null)
        binding = DataBindingUtil.bind(viewRoot)
        addView(viewRoot)
        // Must run after bind, because it reads flBackGround from the binding.
        initBackgroundImagesHeight(context)
        setListener()
    }

    //设置背景图片的高度需要动态获取
    private fun initBackgroundImagesHeight(context: Context) {
        val width = AppUtil.getScreenWidth(context)
        // Copies the existing params as LinearLayout.LayoutParams, so flBackGround's parent must
        // be a LinearLayout. On a 1080px-wide screen the height becomes 1080px.
        val params = LinearLayout.LayoutParams(binding?.flBackGround?.layoutParams)
        params.height = width
        binding?.flBackGround?.layoutParams = params
    }

    fun getMineSwitch(): MineSwitch {
        // Throws NullPointerException if the binding is null; the other getters below behave the
        // same way.
        return binding!!.btnMineSwitch
    }

    fun getUserAvatarImageView(): NiceImageView {
        return binding!!.imgPhoto
    }

    fun getUserBackgroundImageView(): ImageView {
        return binding!!.imgBg
    }

    fun getConsentButton(): RTextView {
        return binding!!.btnConsent
    }

    fun getSendMsgButton(): RTextView {
        return binding!!.btnSendMsg
    }


    fun getApplyButton(): RTextView {
        return binding!!.btnApply
    }

    private fun setListener() {
        // The safe calls make these clicks do nothing while mineListener is null.
        binding?.imgBg?.setOnClickListener {
            mineListener?.backgroundImagesClick()
        }

        binding?.imgPhoto?.setOnClickListener {
            mineListener?.avatarImagesClick()
        }
    }



    interface OnMineHomePageViewListener {
        fun avatarImagesClick()
        fun backgroundImagesClick()

    }
}
