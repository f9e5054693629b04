/*
 * Collects a phone number together with a selectable country code. Every text change passes
 * through onTextChanged, which switches the Next button's state and the clear button. For code 86
 * only, it also rewrites the text into 3-4-4 digit groups separated by spaces. Tapping Next strips
 * the spaces, stores the result in mobile and notifies OnMobilePhoneListener; the host then reads
 * getMobile and getCountryCode. Tapping the area code only opens SelectCountryCodeActivity, so the
 * chosen code has to come back through setCountryCode, which clears the number and swaps the
 * length filter.
 */
package com.app.tideswing.widget

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.app.tideswing.R
import com.app.tideswing.databinding.ContainerMobilePhoneLayoutBinding
import com.app.tideswing.ui.activity.general.SelectCountryCodeActivity
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.KeyBoardUtil

class MobilePhoneContainer : FrameLayout, View.OnClickListener, TextWatcher {

    private var binding: ContainerMobilePhoneLayoutBinding? = null
    private var listener: OnMobilePhoneListener? = null

    private var countryCode = "86"  //国家代码
    /**
     * Filled only when Next is tapped, so it stays empty until then.
     */
    private var mobile = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.container_mobile_phone_layout, null)
        binding = DataBindingUtil.bind(view)

        addView(view)

        AppUtil.openKeyBoard(binding?.etPhone)
        KeyBoardUtil.bind(context, binding?.btnLoginNext, 120)

        // 13 characters fit 11 digits plus the two separating spaces inserted for code 86.
        binding?.etPhone?.filters = arrayOf(InputFilter.LengthFilter(13))

        setListener()
    }

    private fun setListener() {
        binding?.tvAreaCode?.setOnClickListener(this)
        binding?.btnClear?.setOnClickListener(this)
        binding?.btnLoginNext?.setOnClickListener(this)
        binding?.rlContent?.setOnClickListener(this)
        binding?.etPhone?.addTextChangedListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvAreaCode -> {
                context.startActivity(
                    Intent(
                        context,
                        SelectCountryCodeActivity::class.java
                    )
                )
            }
            R.id.rlContent -> {
                AppUtil.closeKeyBoard(binding?.etPhone)
            }
            R.id.btnClear -> {
                binding?.etPhone?.setText("")
            }
            R.id.btnLoginNext -> {
                // Formatting spaces are removed, so "138 1234 5678" becomes "13812345678".
                mobile = binding?.etPhone?.text.toString().replace(" ", "").trim()
                if (countryCode == "86") {
                    if (!TextUtils.isEmpty(mobile) && mobile.length > 11) return
                }
                binding?.btnLoginNext?.showLoadingState()
                listener?.onClick()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!TextUtils.isEmpty(s) && s.isNotEmpty()) {
            // For code 86 the button looks ready only at the full formatted length of 13; for any
            // other code it looks ready as soon as there is text.
            if (countryCode == "86" && s.length == 13) {
                binding?.btnLoginNext?.showPressedState()
            } else if (countryCode == "86" && s.length < 13) {
                binding?.btnLoginNext?.showNormalState()
            } else if (countryCode != "86") {
                binding?.btnLoginNext?.showPressedState()
            }
            binding?.btnClear?.visibility = View.VISIBLE
        } else {
            binding?.btnLoginNext?.showNormalState()
            binding?.btnClear?.visibility = View.INVISIBLE
        }

        // The space formatting below applies only to code 86.
        if (countryCode != "86") return
        if (s.isEmpty()) return
        val strBuilder = StringBuilder()
        for (i in s.indices) {
            // Spaces are kept only at indices 3 and 8 and dropped everywhere else, so stray spaces
            // from pasting or deleting disappear.
            if (i != 3 && i != 8 && s[i] == ' ') continue
            strBuilder.append(s[i])

            // 长度为4或9时，在最后一个字符前插入空格
            if (strBuilder.length == 4 || strBuilder.length == 9) {
                // When a kept space is what brings the length to 4 or 9, it already is the
                // separator, so nothing is inserted.
                if (strBuilder[strBuilder.length - 1] == ' ') continue
                strBuilder.insert(strBuilder.length - 1, ' ')
            }
        }
        // 显示的文本不一致的话，就把strBuilder设置给它
        if (strBuilder.toString() != s.toString()) {
            // Cursor trace: typing a fourth digit after "138" gives s="1381", start=3, before=0.
            // The builder becomes "138 1", strBuilder[3] is a space, so index goes from 4 to 5 and
            // the cursor lands after the new digit. A deletion (before=1) at a non-space position
            // moves it back one.
            var index = start + 1
            if (start < strBuilder.length && strBuilder[start] == ' ') {
                if (before == 0) {
                    index++
                } else {
                    index--
                }
            } else {
                if (before == 1) {
                    index--
                }
            }
            // setText calls onTextChanged again, but the new text is already formatted and formats
            // to itself, so the comparison above stops the loop.
            binding?.etPhone?.setText(strBuilder.toString())
            binding?.etPhone?.setSelection(minOf(index, strBuilder.length))
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    fun setCountryCode(countryCode: String) {
        if (TextUtils.isEmpty(countryCode)) return
        this.countryCode = countryCode
        // The number is cleared so that text formatted for the previous code is not kept.
        binding?.etPhone?.setText("")

        binding?.tvAreaCode?.text = "+$countryCode"
        if (countryCode == "86") {
            binding?.etPhone?.filters = arrayOf(InputFilter.LengthFilter(13))
        } else {
            // Other codes get no practical length limit and no space formatting.
            binding?.etPhone?.filters =
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        Integer.MAX_VALUE
                    )
                )
        }
    }

    fun setPageTitle(title: String?) {
        title?.let {
            binding?.tvTitle?.text = it
        }
    }

    fun getCountryCode(): String {
        return countryCode
    }

    fun getMobile(): String {
        return mobile
    }

    fun getNextButton(): DisableButton? {
        return binding?.btnLoginNext
    }

    fun setOnNextClickListener(listener: OnMobilePhoneListener): MobilePhoneContainer {
        this.listener = listener
        return this
    }

    interface OnMobilePhoneListener {
        fun onClick()
    }
}
