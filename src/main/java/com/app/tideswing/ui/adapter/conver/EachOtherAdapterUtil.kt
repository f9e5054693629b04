/*
 * Holds a convert entry point for a data-binding holder and a chat message, which only goes on
 * when the holder's binding is an ItemMessageLightEachOtherBinding.
 */
package com.app.tideswing.ui.adapter.conver

import androidx.databinding.ViewDataBinding
import com.app.tideswing.databinding.ItemMessageLightEachOtherBinding
import com.app.tideswing.model.ChatMessage
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

object EachOtherAdapterUtil {

    fun convert(bindingHelper: BaseDataBindingHolder<ViewDataBinding>, message: ChatMessage) {
        val binding = bindingHelper.dataBinding
        if (binding is ItemMessageLightEachOtherBinding) {
        }
    }
}
