package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.widget.FixedBarView;
import com.app.tideswing.widget.album.AlbumDetailNestedScrollView;

public abstract class FragmentMineDetailBinding extends ViewDataBinding {

    @NonNull
    public final ActivitiesDetailHeaderBinding head;
    @NonNull
    public final AlbumDetailNestedScrollView nsView;
    @NonNull
    public final RecyclerView rvLightUp;
    @NonNull
    public final RecyclerView rvResponse;
    @NonNull
    public final TextView tvCommentNum;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvLightUpNum;
    @NonNull
    public final MineActDetailUserViewBinding userView;
    @NonNull
    public final FixedBarView vFixedBar;

    protected FragmentMineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ActivitiesDetailHeaderBinding head
            , AlbumDetailNestedScrollView nsView
            , RecyclerView rvLightUp
            , RecyclerView rvResponse
            , TextView tvCommentNum
            , TextView tvError
            , TextView tvLightUpNum
            , MineActDetailUserViewBinding userView
            , FixedBarView vFixedBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.head = head;
        setContainedBinding(this.head);
        this.nsView = nsView;
        this.rvLightUp = rvLightUp;
        this.rvResponse = rvResponse;
        this.tvCommentNum = tvCommentNum;
        this.tvError = tvError;
        this.tvLightUpNum = tvLightUpNum;
        this.userView = userView;
        setContainedBinding(this.userView);
        this.vFixedBar = vFixedBar;
    }

}
