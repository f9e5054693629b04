/*
 * Holds the four views of the VIP feature item layout and creates a binding for a view of that
 * layout that is already inflated. Both static bind methods end in the base class lookup, keyed by
 * the item_vip_feature layout id.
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

public abstract class ItemVipFeatureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureSubtitle;

  @NonNull
  public final TextView featureTitle;

  protected ItemVipFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, ImageView featureIcon, TextView featureSubtitle, TextView featureTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.featureIcon = featureIcon;
    this.featureSubtitle = featureSubtitle;
    this.featureTitle = featureTitle;
  }

  @NonNull
  public static ItemVipFeatureBinding bind(@NonNull View view) {
    // Delegates to the two-argument form with the default binding component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against the item_vip_feature layout and casts the result to this type.
    return (ItemVipFeatureBinding)bind(component, view, R.layout.item_vip_feature);
  }
}
