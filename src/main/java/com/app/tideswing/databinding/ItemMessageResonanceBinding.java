package com.app.tideswing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.VideoCoverView;
import com.app.tideswing.widget.expandabletext.KHExpandableTextView;

public abstract class ItemMessageResonanceBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llResonanceTextContent;
    @NonNull
    public final NiceImageView resonanceAvatar;
    @NonNull
    public final KHExpandableTextView resonanceContent;
    @NonNull
    public final TextView resonanceHint;
    @NonNull
    public final RecyclerView resonanceList;
    @NonNull
    public final TextView resonanceName;
    @NonNull
    public final VideoCoverView resonanceVideo;
    @NonNull
    public final TextView tvTimeTips;

    protected ItemMessageResonanceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llResonanceTextContent
            , NiceImageView resonanceAvatar
            , KHExpandableTextView resonanceContent
            , TextView resonanceHint
            , RecyclerView resonanceList
            , TextView resonanceName
            , VideoCoverView resonanceVideo
            , TextView tvTimeTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llResonanceTextContent = llResonanceTextContent;
        this.resonanceAvatar = resonanceAvatar;
        this.resonanceContent = resonanceContent;
        this.resonanceHint = resonanceHint;
        this.resonanceList = resonanceList;
        this.resonanceName = resonanceName;
        this.resonanceVideo = resonanceVideo;
        this.tvTimeTips = tvTimeTips;
    }

}
