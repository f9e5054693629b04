package com.app.tideswing.databinding;

import android.view.View;
import com.app.tideswing.widget.NiceImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShareActivitiesVideoBinding extends ViewDataBinding {
  @NonNull
  public final NiceImageView nivVideoCover;

  protected ShareActivitiesVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, NiceImageView nivVideoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nivVideoCover = nivVideoCover;
  }

}
