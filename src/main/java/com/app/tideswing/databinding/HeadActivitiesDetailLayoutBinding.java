/*
 * Declares thirteen views of a header layout as public final fields: a custom background view,
 * image views, text views, a LinearLayout, a RelativeLayout, a RecyclerView, a video cover view
 * and two plain View fields. Each field is set once by the constructor, so callers reach the views
 * directly and a subclass supplies the instances.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.widget.ActivitiesBgView;
import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.VideoCoverView;

public abstract class HeadActivitiesDetailLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ActivitiesBgView activitiesBg;
    /**
     * Typed as plain View, as is mView, so only View members are available on them without a cast.
     */
    @NonNull
    public final View activitiesContentPoint;
    @NonNull
    public final ImageView imgMore;
    @NonNull
    public final NiceImageView imgPhoto;
    @NonNull
    public final ImageView ivShareActivities;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final RelativeLayout lluserHead;
    @NonNull
    public final View mView;
    @NonNull
    public final RecyclerView rvPhoto;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final VideoCoverView videoCoverView;

    /**
     * Parameters run in alphabetical order of the field names. A subclass must pass its views in
     * this order, not in its slot order.
     */
    protected HeadActivitiesDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ActivitiesBgView activitiesBg, View activitiesContentPoint, ImageView imgMore
            , NiceImageView imgPhoto, ImageView ivShareActivities, LinearLayout llContent
            , RelativeLayout lluserHead, View mView, RecyclerView rvPhoto, TextView tvContent
            , TextView tvNickName, TextView tvTime, VideoCoverView videoCoverView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activitiesBg = activitiesBg;
        this.activitiesContentPoint = activitiesContentPoint;
        this.imgMore = imgMore;
        this.imgPhoto = imgPhoto;
        this.ivShareActivities = ivShareActivities;
        this.llContent = llContent;
        this.lluserHead = lluserHead;
        this.mView = mView;
        this.rvPhoto = rvPhoto;
        this.tvContent = tvContent;
        this.tvNickName = tvNickName;
        this.tvTime = tvTime;
        this.videoCoverView = videoCoverView;
    }

}
