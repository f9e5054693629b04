package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;
import com.ruffian.library.widget.RTextView;

/**
 * VIP match filter dialog: the nearby switch (clickView lies over it and takes its clicks), the
 * gender buttons, a save button, and the loading and load-error states around the content.
 */
public abstract class DialogVipComeAcrossFilterBinding extends ViewDataBinding {

    @NonNull
    public final RTextView btnVipFilterSave;
    @NonNull
    public final View clickView;
    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llLoadError;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final Switch switchMatchPeople;
    @NonNull
    public final RTextView tvFemale;
    @NonNull
    public final RTextView tvMale;
    @NonNull
    public final TextView tvMatchPeopleTips;
    @NonNull
    public final TextView tvReload;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RTextView tvUnlimited;

    protected DialogVipComeAcrossFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RTextView btnVipFilterSave
            , View clickView
            , ImageView imageClose
            , LinearLayout llContent
            , LinearLayout llLoadError
            , ProgressBar loading
            , Switch switchMatchPeople
            , RTextView tvFemale
            , RTextView tvMale
            , TextView tvMatchPeopleTips
            , TextView tvReload
            , TextView tvTitle
            , RTextView tvUnlimited) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVipFilterSave = btnVipFilterSave;
        this.clickView = clickView;
        this.imageClose = imageClose;
        this.llContent = llContent;
        this.llLoadError = llLoadError;
        this.loading = loading;
        this.switchMatchPeople = switchMatchPeople;
        this.tvFemale = tvFemale;
        this.tvMale = tvMale;
        this.tvMatchPeopleTips = tvMatchPeopleTips;
        this.tvReload = tvReload;
        this.tvTitle = tvTitle;
        this.tvUnlimited = tvUnlimited;
    }

    public static DialogVipComeAcrossFilterBinding bind(@NonNull View view) {
        return (DialogVipComeAcrossFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_vip_come_across_filter);
    }

}
