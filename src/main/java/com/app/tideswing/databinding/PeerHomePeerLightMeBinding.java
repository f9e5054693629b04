package com.app.tideswing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Block of the peer home page that counts how often the peer lit me up. It has no views with ids.
 */
public abstract class PeerHomePeerLightMeBinding extends ViewDataBinding {

    protected PeerHomePeerLightMeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
