package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a tips row in a chat: the time line, the tip text and the guide link.
 */
public abstract class ItemMessageTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvTips;

  protected ItemMessageTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvGuide, TextView tvTimeTips, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGuide = tvGuide;
    this.tvTimeTips = tvTimeTips;
    this.tvTips = tvTips;
  }
}
