package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.widget.ActivitiesBgView;
import com.app.tideswing.widget.VideoCoverView;

public abstract class ActivitiesDetailHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ActivitiesBgView activitiesBg;
    @NonNull
    public final View activitiesBgPoint;
    @NonNull
    public final View activitiesContentPoint;
    @NonNull
    public final FrameLayout lluserHead;
    @NonNull
    public final ImageView pinView;
    @NonNull
    public final RecyclerView rvPhoto;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final View userPlaceHolder;
    @NonNull
    public final VideoCoverView videoCoverView;

    protected ActivitiesDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ActivitiesBgView activitiesBg
            , View activitiesBgPoint
            , View activitiesContentPoint
            , FrameLayout lluserHead
            , ImageView pinView
            , RecyclerView rvPhoto
            , TextView tvContent
            , View userPlaceHolder
            , VideoCoverView videoCoverView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activitiesBg = activitiesBg;
        this.activitiesBgPoint = activitiesBgPoint;
        this.activitiesContentPoint = activitiesContentPoint;
        this.lluserHead = lluserHead;
        this.pinView = pinView;
        this.rvPhoto = rvPhoto;
        this.tvContent = tvContent;
        this.userPlaceHolder = userPlaceHolder;
        this.videoCoverView = videoCoverView;
    }

}
