package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RFrameLayout;

public abstract class SendMsgResultAnimViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSendResultPoint;
    @NonNull
    public final ImageView ivSendTextResultPoint;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llTextContent;
    @NonNull
    public final RFrameLayout rflRoot;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTextContent;
    @NonNull
    public final TextView tvTextContentHint1;
    @NonNull
    public final TextView tvTextResultFailed;
    @NonNull
    public final TextView tvTextResultSucceed;

    protected SendMsgResultAnimViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivSendResultPoint
            , ImageView ivSendTextResultPoint
            , LinearLayout llContent
            , LinearLayout llTextContent
            , RFrameLayout rflRoot
            , TextView tvContent
            , TextView tvTextContent
            , TextView tvTextContentHint1
            , TextView tvTextResultFailed
            , TextView tvTextResultSucceed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSendResultPoint = ivSendResultPoint;
        this.ivSendTextResultPoint = ivSendTextResultPoint;
        this.llContent = llContent;
        this.llTextContent = llTextContent;
        this.rflRoot = rflRoot;
        this.tvContent = tvContent;
        this.tvTextContent = tvTextContent;
        this.tvTextContentHint1 = tvTextContentHint1;
        this.tvTextResultFailed = tvTextResultFailed;
        this.tvTextResultSucceed = tvTextResultSucceed;
    }

}
