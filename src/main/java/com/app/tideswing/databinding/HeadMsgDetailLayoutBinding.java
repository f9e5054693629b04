/*
 * Declares nine views of a header layout as public final fields: a custom background view, a
 * RelativeLayout, a LinearLayout, a text view, a RecyclerView, a video cover view and three plain
 * View fields (activitiesBgPoint, mView, pinView). Subclasses pass the instances in through the
 * constructor.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.widget.ActivitiesBgView;
import com.app.tideswing.widget.VideoCoverView;

public abstract class HeadMsgDetailLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ActivitiesBgView activitiesBg;
    @NonNull
    public final View activitiesBgPoint;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final RelativeLayout lluserHead;
    @NonNull
    public final View mView;
    @NonNull
    public final View pinView;
    @NonNull
    public final RecyclerView rvPhoto;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final VideoCoverView videoCoverView;

    /**
     * Parameters are in alphabetical order of the field names, which differs from the slot order
     * the subclass uses. Each argument is stored unchanged.
     */
    protected HeadMsgDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ActivitiesBgView activitiesBg, View activitiesBgPoint, LinearLayout llContent
            , RelativeLayout lluserHead, View mView, View pinView, RecyclerView rvPhoto
            , TextView tvContent, VideoCoverView videoCoverView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activitiesBg = activitiesBg;
        this.activitiesBgPoint = activitiesBgPoint;
        this.llContent = llContent;
        this.lluserHead = lluserHead;
        this.mView = mView;
        this.pinView = pinView;
        this.rvPhoto = rvPhoto;
        this.tvContent = tvContent;
        this.videoCoverView = videoCoverView;
    }

}
