package com.app.tideswing.databinding;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.app.tideswing.widget.LayeredCloseView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEncounterDetailBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final LayeredCloseView titleLeft;

  protected ActivityEncounterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewpager, LayeredCloseView titleLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewpager = viewpager;
    this.titleLeft = titleLeft;
  }

}
