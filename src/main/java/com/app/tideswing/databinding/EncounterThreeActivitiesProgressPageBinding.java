package com.app.tideswing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.widget.EncounterTaskProgressView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EncounterThreeActivitiesProgressPageBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animState1;

  @NonNull
  public final LottieAnimationView animState2;

  @NonNull
  public final LinearLayout llTvContent;

  @NonNull
  public final TextView tvActivitiesGuideContent;

  @NonNull
  public final EncounterTaskProgressView encounterTaskProgressView;

  @NonNull
  public final TextView tvEncounterTaskProgress;

  protected EncounterThreeActivitiesProgressPageBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animState1, LottieAnimationView animState2, LinearLayout llTvContent, TextView tvActivitiesGuideContent, EncounterTaskProgressView encounterTaskProgressView, TextView tvEncounterTaskProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animState1 = animState1;
    this.animState2 = animState2;
    this.llTvContent = llTvContent;
    this.tvActivitiesGuideContent = tvActivitiesGuideContent;
    this.encounterTaskProgressView = encounterTaskProgressView;
    this.tvEncounterTaskProgress = tvEncounterTaskProgress;
  }

}
