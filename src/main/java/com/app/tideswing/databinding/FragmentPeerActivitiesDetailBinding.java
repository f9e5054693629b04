package com.app.tideswing.databinding;

import android.view.View;
import com.app.tideswing.ui.view.PeerActivitiesDetailView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPeerActivitiesDetailBinding extends ViewDataBinding {
  @NonNull
  public final PeerActivitiesDetailView dView;

  protected FragmentPeerActivitiesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, PeerActivitiesDetailView dView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dView = dView;
  }

}
