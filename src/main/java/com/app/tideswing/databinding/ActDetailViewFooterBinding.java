package com.app.tideswing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.common.recoder.AudioRecorderButton;
import com.ruffian.library.widget.RLinearLayout;

public abstract class ActDetailViewFooterBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout btnFastLightUp;
    @NonNull
    public final FrameLayout btnSendMsg;
    @NonNull
    public final AudioRecorderButton btnVoice;
    @NonNull
    public final FrameLayout detailFooterContent;
    @NonNull
    public final EditText etMsgContent;
    @NonNull
    public final LinearLayout footerView;
    @NonNull
    public final ImageView imgFastLightUp;
    @NonNull
    public final ImageView imgSendMsg;
    @NonNull
    public final ImageView imgSendSticker;
    @NonNull
    public final ImageView imgVoice;
    @NonNull
    public final RLinearLayout lInputBg;
    @NonNull
    public final LinearLayout llExtension;
    @NonNull
    public final TextView tvSendButton;
    @NonNull
    public final View vInputViewShadow;

    protected ActDetailViewFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout btnFastLightUp
            , FrameLayout btnSendMsg
            , AudioRecorderButton btnVoice
            , FrameLayout detailFooterContent
            , EditText etMsgContent
            , LinearLayout footerView
            , ImageView imgFastLightUp
            , ImageView imgSendMsg
            , ImageView imgSendSticker
            , ImageView imgVoice
            , RLinearLayout lInputBg
            , LinearLayout llExtension
            , TextView tvSendButton
            , View vInputViewShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFastLightUp = btnFastLightUp;
        this.btnSendMsg = btnSendMsg;
        this.btnVoice = btnVoice;
        this.detailFooterContent = detailFooterContent;
        this.etMsgContent = etMsgContent;
        this.footerView = footerView;
        this.imgFastLightUp = imgFastLightUp;
        this.imgSendMsg = imgSendMsg;
        this.imgSendSticker = imgSendSticker;
        this.imgVoice = imgVoice;
        this.lInputBg = lInputBg;
        this.llExtension = llExtension;
        this.tvSendButton = tvSendButton;
        this.vInputViewShadow = vInputViewShadow;
    }

}
