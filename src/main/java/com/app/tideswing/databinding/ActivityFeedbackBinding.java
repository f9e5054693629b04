package com.app.tideswing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnRepair;

  @NonNull
  public final RTextView btnSave;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout fCard;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHey;

  @NonNull
  public final TextView tvTips2;

  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRepair,
      RTextView btnSave,
      EditText etContact,
      EditText etContent,
      FrameLayout fCard,
      LinearLayout parent,
      TextView titleLeft,
      TextView titleText,
      Toolbar toolbar,
      TextView tvHey,
      TextView tvTips2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRepair = btnRepair;
    this.btnSave = btnSave;
    this.etContact = etContact;
    this.etContent = etContent;
    this.fCard = fCard;
    this.parent = parent;
    this.titleLeft = titleLeft;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvHey = tvHey;
    this.tvTips2 = tvTips2;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_feedback, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.app.tideswing.R.layout.activity_feedback, root, attachToRoot);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return (ActivityFeedbackBinding) ViewDataBinding.bind(null, view, com.app.tideswing.R.layout.activity_feedback);
  }
}
