package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityEmojiListBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView rvSticker;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityEmojiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSave,
      RecyclerView rvSticker,
      TextView titleLeft,
      TextView titleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.rvSticker = rvSticker;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEmojiListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_emoji_list, null, false);
  }

  @NonNull
  public static ActivityEmojiListBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_emoji_list, root, attachToRoot);
  }

  public static ActivityEmojiListBinding bind(@NonNull View view) {
    return (ActivityEmojiListBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_emoji_list);
  }
}
