package com.app.tideswing.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.app.tideswing.widget.LayeredCloseView;
import com.app.tideswing.widget.LayeredCountView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityComAcrossDetailBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LayeredCloseView titleLeft;

  @NonNull
  public final LayeredCountView titleRight;

  @NonNull
  public final ViewPager viewpager;

  protected ActivityComAcrossDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, LayeredCloseView titleLeft, LayeredCountView titleRight, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.viewpager = viewpager;
  }

}
