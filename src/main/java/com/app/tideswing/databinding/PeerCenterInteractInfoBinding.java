/*
 * Exposes final references to the views of an interaction info panel: a light group container,
 * four card containers, value, hint and unit texts, and a divider line. The constructor only
 * copies the views its subclass looks up. It registers no nested bindings and observes nothing.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;

public abstract class PeerCenterInteractInfoBinding extends ViewDataBinding {
  @NonNull
  public final RConstraintLayout clCommentCount;

  @NonNull
  public final RConstraintLayout clKnowDay;

  @NonNull
  public final ConstraintLayout clLight;

  @NonNull
  public final RConstraintLayout clMineLightPeer;

  @NonNull
  public final RConstraintLayout clPeerLightMe;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentCountHint;

  @NonNull
  public final TextView tvKnowDay;

  @NonNull
  public final TextView tvKnowDayHint;

  @NonNull
  public final TextView tvMineLightPeerCount;

  @NonNull
  public final TextView tvMineLightPeerCountHint;

  @NonNull
  public final TextView tvMineLightPeerCountUnit;

  @NonNull
  public final TextView tvPeerLightMeCount;

  @NonNull
  public final TextView tvPeerLightMeCountHint;

  @NonNull
  public final TextView tvPeerLightMeCountUnit;

  @NonNull
  public final View vLine;

  protected PeerCenterInteractInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RConstraintLayout clCommentCount, RConstraintLayout clKnowDay,
      ConstraintLayout clLight, RConstraintLayout clMineLightPeer,
      RConstraintLayout clPeerLightMe, TextView tvCommentCount, TextView tvCommentCountHint,
      TextView tvKnowDay, TextView tvKnowDayHint, TextView tvMineLightPeerCount,
      TextView tvMineLightPeerCountHint, TextView tvMineLightPeerCountUnit,
      TextView tvPeerLightMeCount, TextView tvPeerLightMeCountHint,
      TextView tvPeerLightMeCountUnit, View vLine) {
    // The subclass passes 0 for _localFieldCount because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields follow parameter order, which differs from the slot order the subclass uses. Adding a
    // view therefore needs matching edits to the field list, this parameter list and the subclass
    // casts.
    this.clCommentCount = clCommentCount;
    this.clKnowDay = clKnowDay;
    this.clLight = clLight;
    this.clMineLightPeer = clMineLightPeer;
    this.clPeerLightMe = clPeerLightMe;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentCountHint = tvCommentCountHint;
    this.tvKnowDay = tvKnowDay;
    this.tvKnowDayHint = tvKnowDayHint;
    this.tvMineLightPeerCount = tvMineLightPeerCount;
    this.tvMineLightPeerCountHint = tvMineLightPeerCountHint;
    this.tvMineLightPeerCountUnit = tvMineLightPeerCountUnit;
    this.tvPeerLightMeCount = tvPeerLightMeCount;
    this.tvPeerLightMeCountHint = tvPeerLightMeCountHint;
    this.tvPeerLightMeCountUnit = tvPeerLightMeCountUnit;
    this.vLine = vLine;
  }
}
