/*
 * Holds typed references to the five views of the view_activities_bg_watermark_create layout. It
 * also offers static bind methods that wrap a view of that layout which has already been inflated.
 * Neither method inflates anything: both pass the view and layout id to the base bind, which
 * builds the matching binding.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;

public abstract class ViewActivitiesBgWatermarkCreateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activitiesBgPlace;

  @NonNull
  public final View bgWatermark;

  @NonNull
  public final ImageView bgWatermarkDesigned;

  @NonNull
  public final TextView bgWatermarkTime;

  @NonNull
  public final ConstraintLayout watermarkCreateCl;

  protected ViewActivitiesBgWatermarkCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activitiesBgPlace, View bgWatermark,
      ImageView bgWatermarkDesigned, TextView bgWatermarkTime, ConstraintLayout watermarkCreateCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesBgPlace = activitiesBgPlace;
    this.bgWatermark = bgWatermark;
    this.bgWatermarkDesigned = bgWatermarkDesigned;
    this.bgWatermarkTime = bgWatermarkTime;
    this.watermarkCreateCl = watermarkCreateCl;
  }

  /**
   * Uses DataBindingUtil's app-wide default component, which is null unless one was set.
   */
  public static ViewActivitiesBgWatermarkCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewActivitiesBgWatermarkCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build. The view must be that layout's
    // root, and the cast relies on the returned binding being of this type.
    return (ViewActivitiesBgWatermarkCreateBinding)bind(component, view, R.layout.view_activities_bg_watermark_create);
  }
}
