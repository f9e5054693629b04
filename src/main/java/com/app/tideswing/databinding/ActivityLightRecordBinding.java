package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.app.tideswing.widget.LayeredCloseView;

public abstract class ActivityLightRecordBinding extends ViewDataBinding {

  @NonNull
  public final View fixedLine;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final LayeredCloseView titleLeft;

  @NonNull
  public final View titleMask;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final ViewPager viewpager;

  protected ActivityLightRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fixedLine,
      ConstraintLayout titleCl,
      LayeredCloseView titleLeft,
      View titleMask,
      TextView titleRight,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fixedLine = fixedLine;
    this.titleCl = titleCl;
    this.titleLeft = titleLeft;
    this.titleMask = titleMask;
    this.titleRight = titleRight;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityLightRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_light_record, null, false);
  }

  @NonNull
  public static ActivityLightRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_light_record, root, attachToRoot);
  }

  public static ActivityLightRecordBinding bind(@NonNull View view) {
    return (ActivityLightRecordBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_light_record);
  }
}
