package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Relation button of the user home tools bar: one view per relation state (send an application,
 * application sent, consent, send a message, loading); the tools view shows one at a time.
 */
public abstract class ToolsRelationBtnBinding extends ViewDataBinding {

    @NonNull
    public final RTextView btnRelationBeenSendApply;
    @NonNull
    public final RTextView btnRelationConsentApply;
    @NonNull
    public final RLinearLayout btnRelationLoading;
    @NonNull
    public final RTextView btnRelationSendApply;
    @NonNull
    public final RTextView btnRelationSendMsg;

    protected ToolsRelationBtnBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RTextView btnRelationBeenSendApply
            , RTextView btnRelationConsentApply
            , RLinearLayout btnRelationLoading
            , RTextView btnRelationSendApply
            , RTextView btnRelationSendMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRelationBeenSendApply = btnRelationBeenSendApply;
        this.btnRelationConsentApply = btnRelationConsentApply;
        this.btnRelationLoading = btnRelationLoading;
        this.btnRelationSendApply = btnRelationSendApply;
        this.btnRelationSendMsg = btnRelationSendMsg;
    }

}
