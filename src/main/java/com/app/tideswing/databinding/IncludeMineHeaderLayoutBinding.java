package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.MineSwitch;
import com.app.tideswing.widget.NiceImageView;
import com.ruffian.library.widget.RTextView;

/**
 * Home page header: background image, avatar, the switch and the relation buttons.
 */
public abstract class IncludeMineHeaderLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RTextView btnApply;
    @NonNull
    public final RTextView btnConsent;
    @NonNull
    public final MineSwitch btnMineSwitch;
    @NonNull
    public final RTextView btnSendMsg;
    @NonNull
    public final FrameLayout flBackGround;
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final NiceImageView imgPhoto;

    protected IncludeMineHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RTextView btnApply
            , RTextView btnConsent
            , MineSwitch btnMineSwitch
            , RTextView btnSendMsg
            , FrameLayout flBackGround
            , ImageView imgBg
            , NiceImageView imgPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApply = btnApply;
        this.btnConsent = btnConsent;
        this.btnMineSwitch = btnMineSwitch;
        this.btnSendMsg = btnSendMsg;
        this.flBackGround = flBackGround;
        this.imgBg = imgBg;
        this.imgPhoto = imgPhoto;
    }

}
