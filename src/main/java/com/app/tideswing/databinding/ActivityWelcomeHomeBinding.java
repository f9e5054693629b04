package com.app.tideswing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.GuideScrollView;

public abstract class ActivityWelcomeHomeBinding extends ViewDataBinding {

    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView fHomeBg;
    @NonNull
    public final FrameLayout flEditorCard;
    @NonNull
    public final FrameLayout flParent;
    @NonNull
    public final LinearLayout frItemChild;
    @NonNull
    public final FrameLayout frItemParent;
    @NonNull
    public final ImageView imgClap;
    @NonNull
    public final ImageView imgClick;
    @NonNull
    public final ImageView imgClick2;
    @NonNull
    public final ImageView imgTitleBg;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llWelcome;
    @NonNull
    public final RelativeLayout rlInput;
    @NonNull
    public final GuideScrollView scrollView;
    @NonNull
    public final TextView tvBubble;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWelcome;
    @NonNull
    public final View vEditorBg;

    protected ActivityWelcomeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText etContent, ImageView fHomeBg, FrameLayout flEditorCard, FrameLayout flParent, LinearLayout frItemChild, FrameLayout frItemParent, ImageView imgClap, ImageView imgClick, ImageView imgClick2, ImageView imgTitleBg, LinearLayout llContent, LinearLayout llWelcome, RelativeLayout rlInput, GuideScrollView scrollView, TextView tvBubble, TextView tvStatus, TextView tvTitle, TextView tvWelcome, View vEditorBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.fHomeBg = fHomeBg;
        this.flEditorCard = flEditorCard;
        this.flParent = flParent;
        this.frItemChild = frItemChild;
        this.frItemParent = frItemParent;
        this.imgClap = imgClap;
        this.imgClick = imgClick;
        this.imgClick2 = imgClick2;
        this.imgTitleBg = imgTitleBg;
        this.llContent = llContent;
        this.llWelcome = llWelcome;
        this.rlInput = rlInput;
        this.scrollView = scrollView;
        this.tvBubble = tvBubble;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvWelcome = tvWelcome;
        this.vEditorBg = vEditorBg;
    }

}
