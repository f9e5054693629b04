package com.app.tideswing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.DisableButton;

public abstract class ActivityRegisterStepOneBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnClear;
    @NonNull
    public final TextView btnKeHua;
    @NonNull
    public final DisableButton btnLoginNext;
    @NonNull
    public final EditText etNickName;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final ImageView imgPhoto;
    @NonNull
    public final LinearLayout llNickname;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final RelativeLayout rlPhoto;
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final TextView tvNickNameTips;

    protected ActivityRegisterStepOneBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView btnClear, TextView btnKeHua, DisableButton btnLoginNext, EditText etNickName, ImageView imgIcon, ImageView imgPhoto, LinearLayout llNickname, RelativeLayout rlInfo, RelativeLayout rlPhoto, RelativeLayout rootContainer, TextView tvNickNameTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnKeHua = btnKeHua;
        this.btnLoginNext = btnLoginNext;
        this.etNickName = etNickName;
        this.imgIcon = imgIcon;
        this.imgPhoto = imgPhoto;
        this.llNickname = llNickname;
        this.rlInfo = rlInfo;
        this.rlPhoto = rlPhoto;
        this.rootContainer = rootContainer;
        this.tvNickNameTips = tvNickNameTips;
    }

}
