package com.app.tideswing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.widget.BtnLightView;
import com.ruffian.library.widget.RFrameLayout;

/**
 * Input bar of a story post: the text field, and beside it the quick-light button and the send button.
 */
public abstract class Story2InputPopBinding extends ViewDataBinding {

    @NonNull
    public final RFrameLayout btnFastLightUp;
    @NonNull
    public final FrameLayout btnSendMsg;
    @NonNull
    public final EditText etMsgContent;
    @NonNull
    public final BtnLightView imgFastLightUp;
    @NonNull
    public final LinearLayout lInputContent;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvSendButton;

    protected Story2InputPopBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RFrameLayout btnFastLightUp
            , FrameLayout btnSendMsg
            , EditText etMsgContent
            , BtnLightView imgFastLightUp
            , LinearLayout lInputContent
            , LinearLayout llContent
            , TextView tvSendButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFastLightUp = btnFastLightUp;
        this.btnSendMsg = btnSendMsg;
        this.etMsgContent = etMsgContent;
        this.imgFastLightUp = imgFastLightUp;
        this.lInputContent = lInputContent;
        this.llContent = llContent;
        this.tvSendButton = tvSendButton;
    }

}
