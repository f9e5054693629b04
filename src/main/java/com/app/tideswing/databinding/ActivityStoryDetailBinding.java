package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.app.tideswing.widget.LayeredCloseView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LayeredCloseView titleLeft;

  @NonNull
  public final TextView titleRight;

  protected ActivityStoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewpager, Toolbar toolbar, LayeredCloseView titleLeft, TextView titleRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewpager = viewpager;
    this.toolbar = toolbar;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
  }

}
