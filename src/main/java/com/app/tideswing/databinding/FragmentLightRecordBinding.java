package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.widget.FixedBarView;
import com.app.tideswing.widget.album.AlbumDetailNestedScrollView;

/**
 * Light-up record page: the fixed title bar over a scroll view that holds the record's content
 * (included head), the user row (included userView) and the light-up date.
 */
public abstract class FragmentLightRecordBinding extends ViewDataBinding {

    @NonNull
    public final HeadMsgDetailLayoutBinding head;
    @NonNull
    public final AlbumDetailNestedScrollView lightRecordNsv;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final MineActDetailUserViewBinding userView;
    @NonNull
    public final FixedBarView vFixedBar;

    protected FragmentLightRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , HeadMsgDetailLayoutBinding head
            , AlbumDetailNestedScrollView lightRecordNsv
            , TextView tvCreateTime
            , MineActDetailUserViewBinding userView
            , FixedBarView vFixedBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.head = head;
        setContainedBinding(this.head);
        this.lightRecordNsv = lightRecordNsv;
        this.tvCreateTime = tvCreateTime;
        this.userView = userView;
        setContainedBinding(this.userView);
        this.vFixedBar = vFixedBar;
    }

}
