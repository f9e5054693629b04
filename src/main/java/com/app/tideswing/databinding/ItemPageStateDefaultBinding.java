package com.app.tideswing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.widget.LoadingView;

public abstract class ItemPageStateDefaultBinding extends ViewDataBinding {

  @NonNull
  public final TextView pageStateEmpty;

  @NonNull
  public final LinearLayout pageStateError;

  @NonNull
  public final TextView pageStateErrorHint;

  @NonNull
  public final LoadingView pageStateLoading;

  protected ItemPageStateDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pageStateEmpty,
      LinearLayout pageStateError,
      TextView pageStateErrorHint,
      LoadingView pageStateLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageStateEmpty = pageStateEmpty;
    this.pageStateError = pageStateError;
    this.pageStateErrorHint = pageStateErrorHint;
    this.pageStateLoading = pageStateLoading;
  }

  @NonNull
  public static ItemPageStateDefaultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.item_page_state_default, null, false);
  }

  @NonNull
  public static ItemPageStateDefaultBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.item_page_state_default, root, attachToRoot);
  }

  public static ItemPageStateDefaultBinding bind(@NonNull View view) {
    return (ItemPageStateDefaultBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.item_page_state_default);
  }
}
