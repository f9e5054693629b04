package com.app.tideswing.databinding;

import android.view.View;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.widget.EncounterTaskProgressView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EncounterEnterStateViewBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final EncounterTaskProgressView taskProgressView;

  @NonNull
  public final View vNewMsg;

  protected EncounterEnterStateViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animLoading, EncounterTaskProgressView taskProgressView, View vNewMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animLoading = animLoading;
    this.taskProgressView = taskProgressView;
    this.vNewMsg = vNewMsg;
  }

}
