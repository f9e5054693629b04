/*
 * Holds the icon, title and description views of the VIP feature description layout, and creates a
 * binding from an inflated view through the base class lookup keyed by the item_vip_feature_desc
 * layout id.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;

public abstract class ItemVipFeatureDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView featureDesc;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureTitle;

  protected ItemVipFeatureDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView featureDesc, ImageView featureIcon, TextView featureTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureDesc = featureDesc;
    this.featureIcon = featureIcon;
    this.featureTitle = featureTitle;
  }

  @NonNull
  public static ItemVipFeatureDescBinding bind(@NonNull View view) {
    // Delegates to the two-argument form with the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipFeatureDescBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the item_vip_feature_desc layout id and casts the result to this type.
    return (ItemVipFeatureDescBinding)bind(component, view, R.layout.item_vip_feature_desc);
  }
}
