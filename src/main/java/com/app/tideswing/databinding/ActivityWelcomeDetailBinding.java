package com.app.tideswing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.widget.FixedBarView;

public abstract class ActivityWelcomeDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnLightUp;
    @NonNull
    public final TextView btnSendButton;
    @NonNull
    public final EditText etComment;
    @NonNull
    public final FrameLayout fLightUp;
    @NonNull
    public final FrameLayout flCloseMask;
    @NonNull
    public final FrameLayout flMask;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final LinearLayout footerView;
    @NonNull
    public final ImageView imgCover;
    @NonNull
    public final ImageView imgOval;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final ImageView titleLeft;
    @NonNull
    public final FixedBarView vFixedBar;
    @NonNull
    public final ImageView vTitle;

    protected ActivityWelcomeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView btnLightUp, TextView btnSendButton, EditText etComment, FrameLayout fLightUp, FrameLayout flCloseMask, FrameLayout flMask, FrameLayout flTitle, LinearLayout footerView, ImageView imgCover, ImageView imgOval, RecyclerView rvComment, ImageView titleLeft, FixedBarView vFixedBar, ImageView vTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLightUp = btnLightUp;
        this.btnSendButton = btnSendButton;
        this.etComment = etComment;
        this.fLightUp = fLightUp;
        this.flCloseMask = flCloseMask;
        this.flMask = flMask;
        this.flTitle = flTitle;
        this.footerView = footerView;
        this.imgCover = imgCover;
        this.imgOval = imgOval;
        this.rvComment = rvComment;
        this.titleLeft = titleLeft;
        this.vFixedBar = vFixedBar;
        this.vTitle = vTitle;
    }

}
