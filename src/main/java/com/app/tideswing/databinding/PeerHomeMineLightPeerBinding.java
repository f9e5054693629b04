package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Block of the peer home page that counts how often I lit the peer up. It has no views with ids.
 */
public abstract class PeerHomeMineLightPeerBinding extends ViewDataBinding {

    protected PeerHomeMineLightPeerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
