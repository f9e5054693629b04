/*
 * Declares eleven views of its layout as public final fields: a FrameLayout, five LinearLayouts,
 * two LightUpLayout views, a NiceImageView and two text views. A subclass finds the views and
 * passes them into the constructor, which stores each one in the field of the same name after
 * handing the binding component, root and field count to ViewDataBinding.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.LightUpLayout;
import com.app.tideswing.widget.NiceImageView;

public abstract class IncludeDividerLineLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flLightCount;
    @NonNull
    public final NiceImageView imgOtherPhoto;
    @NonNull
    public final LinearLayout llCommentLine;
    @NonNull
    public final LinearLayout llLight;
    @NonNull
    public final LinearLayout llLightUser;
    @NonNull
    public final LinearLayout llToYouLine;
    @NonNull
    public final LinearLayout llToYouNum;
    @NonNull
    public final TextView tvOtherNickName;
    /**
     * Typed as LightUpLayout, as is tvToYou below.
     */
    @NonNull
    public final LightUpLayout tvToTa;
    @NonNull
    public final LightUpLayout tvToYou;
    @NonNull
    public final TextView tvToYouNum;

    /**
     * Parameters follow alphabetical order of the field names, and the subclass maps its slots
     * onto this order.
     */
    protected IncludeDividerLineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flLightCount, NiceImageView imgOtherPhoto, LinearLayout llCommentLine
            , LinearLayout llLight, LinearLayout llLightUser, LinearLayout llToYouLine
            , LinearLayout llToYouNum, TextView tvOtherNickName, LightUpLayout tvToTa, LightUpLayout tvToYou
            , TextView tvToYouNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLightCount = flLightCount;
        this.imgOtherPhoto = imgOtherPhoto;
        this.llCommentLine = llCommentLine;
        this.llLight = llLight;
        this.llLightUser = llLightUser;
        this.llToYouLine = llToYouLine;
        this.llToYouNum = llToYouNum;
        this.tvOtherNickName = tvOtherNickName;
        this.tvToTa = tvToTa;
        this.tvToYou = tvToYou;
        this.tvToYouNum = tvToYouNum;
    }

}
