/*
 * Holds nine views of a comment row as public final fields, filled once from references a subclass
 * supplies. The views are an image, a nested ConstraintLayout, an expandable text view, a Group, a
 * RecyclerView, a video cover view and three TextViews. No bound variable is declared, so callers
 * set the views' content themselves.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.VideoCoverView;
import com.app.tideswing.widget.expandabletext.KHExpandableTextView;

public abstract class ItemCommentResonanceBinding extends ViewDataBinding {
  public final NiceImageView resonanceAvatar;

  public final ConstraintLayout resonanceCl;

  public final KHExpandableTextView resonanceContent;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling this
   * one field shows or hides several views at once.
   */
  public final Group resonanceGp;

  public final TextView resonanceHint;

  public final RecyclerView resonanceList;

  public final TextView resonanceName;

  public final VideoCoverView resonanceVideo;

  public final TextView tvTimeTips;

  /**
   * resonanceCl is a nested layout and not the row's root; the subclass keeps the root in a
   * private field.
   */
  protected ItemCommentResonanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NiceImageView resonanceAvatar, ConstraintLayout resonanceCl,
      KHExpandableTextView resonanceContent, Group resonanceGp, TextView resonanceHint,
      RecyclerView resonanceList, TextView resonanceName, VideoCoverView resonanceVideo,
      TextView tvTimeTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resonanceAvatar = resonanceAvatar;
    this.resonanceCl = resonanceCl;
    this.resonanceContent = resonanceContent;
    this.resonanceGp = resonanceGp;
    this.resonanceHint = resonanceHint;
    this.resonanceList = resonanceList;
    this.resonanceName = resonanceName;
    this.resonanceVideo = resonanceVideo;
    this.tvTimeTips = tvTimeTips;
  }
}
