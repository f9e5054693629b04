/*
 * Declares typed references to the encounter screen's list, empty text, loading overlay, cover and
 * guide views, plus two included sub-layout bindings for activity guide and rule content. A
 * subclass constructor assigns every field once and registers both included bindings as contained
 * children so their rebinding runs through this binding.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.widget.LoadingView;

public abstract class FragmentEncounterBinding extends ViewDataBinding {
  @NonNull
  public final EncounterFragmentActivitiesGuideBinding activitiesGuideView;

  @NonNull
  public final EncounterFragmentActivitiesRuleBinding activitiesRuleView;

  /**
   * firstJoinGuideView and viewCover are typed as plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View firstJoinGuideView;

  /**
   * The loading overlay container; the loading field below is a separate view reference.
   */
  @NonNull
  public final FrameLayout llLoading;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final View viewCover;

  protected FragmentEncounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EncounterFragmentActivitiesGuideBinding activitiesGuideView,
      EncounterFragmentActivitiesRuleBinding activitiesRuleView, View firstJoinGuideView,
      FrameLayout llLoading, LoadingView loading, RecyclerView rvContent, TextView tvEmpty,
      View viewCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitiesGuideView = activitiesGuideView;
    // Registers the included binding as a child of this one; the rule binding is registered the
    // same way just below.
    setContainedBinding(this.activitiesGuideView);
    this.activitiesRuleView = activitiesRuleView;
    setContainedBinding(this.activitiesRuleView);
    this.firstJoinGuideView = firstJoinGuideView;
    this.llLoading = llLoading;
    this.loading = loading;
    this.rvContent = rvContent;
    this.tvEmpty = tvEmpty;
    this.viewCover = viewCover;
  }
}
