package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Own interaction block of the home page header: the friend count with its pending-application
 * bubble, and the own light-up count, each with a value and a unit text view.
 */
public abstract class MineCenterInteractInfoBinding extends ViewDataBinding {

    @NonNull
    public final RConstraintLayout clFriendCount;
    @NonNull
    public final RConstraintLayout clMineLight;
    @NonNull
    public final TextView tvMineFriendCount;
    @NonNull
    public final TextView tvMineFriendCountUnit;
    @NonNull
    public final TextView tvMineLightCount;
    @NonNull
    public final TextView tvMineLightCountUnit;
    @NonNull
    public final RTextView tvMsgBubble;

    protected MineCenterInteractInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RConstraintLayout clFriendCount
            , RConstraintLayout clMineLight
            , TextView tvMineFriendCount
            , TextView tvMineFriendCountUnit
            , TextView tvMineLightCount
            , TextView tvMineLightCountUnit
            , RTextView tvMsgBubble) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clFriendCount = clFriendCount;
        this.clMineLight = clMineLight;
        this.tvMineFriendCount = tvMineFriendCount;
        this.tvMineFriendCountUnit = tvMineFriendCountUnit;
        this.tvMineLightCount = tvMineLightCount;
        this.tvMineLightCountUnit = tvMineLightCountUnit;
        this.tvMsgBubble = tvMsgBubble;
    }

}
