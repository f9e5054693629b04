/*
 * Holds the five views of the VIP product price item: its container, flag label, name, average
 * monthly price and total price. It creates a binding for an inflated view of that layout through
 * the base class lookup keyed by the item_vip_product_price layout id.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

/**
 * All five view fields are final and annotated NonNull; they are set once in the constructor.
 */
public abstract class ItemVipProductPriceBinding extends ViewDataBinding {
  @NonNull
  public final RRelativeLayout rlProductPrice;

  @NonNull
  public final TextView tvProductAvgMonthlyPrice;

  @NonNull
  public final RTextView tvProductFlag;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTotalPrice;

  protected ItemVipProductPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RRelativeLayout rlProductPrice, TextView tvProductAvgMonthlyPrice, RTextView tvProductFlag,
      TextView tvProductName, TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlProductPrice = rlProductPrice;
    this.tvProductAvgMonthlyPrice = tvProductAvgMonthlyPrice;
    this.tvProductFlag = tvProductFlag;
    this.tvProductName = tvProductName;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static ItemVipProductPriceBinding bind(@NonNull View view) {
    // Delegates to the two-argument form with the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVipProductPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the item_vip_product_price layout id and casts the result to this type.
    return (ItemVipProductPriceBinding)bind(component, view, R.layout.item_vip_product_price);
  }
}
