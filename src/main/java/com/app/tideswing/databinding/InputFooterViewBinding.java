package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.widget.InputIngView;

/**
 * Views of the typing footer of a chat: the row that opens and closes, the peer avatar, the typing dots and the stop-answer button of the bot.
 */
public abstract class InputFooterViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final InputIngView inputIngView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvStopAnswer;

  protected InputFooterViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgPhoto, InputIngView inputIngView, LinearLayout llContent, LinearLayout llRoot, TextView tvStopAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.inputIngView = inputIngView;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.tvStopAnswer = tvStopAnswer;
  }
}
