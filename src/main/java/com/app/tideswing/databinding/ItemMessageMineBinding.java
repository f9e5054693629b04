/*
 * Declares the views of a message item layout as public final fields: text, image, sticker, voice,
 * animation, loading, error, recall and spacing views, plus flMineResonanceActivity, a nested
 * binding for an included layout. The constructor stores each view as passed and registers the
 * nested binding as a child, so the included layout's pending bindings run along with this
 * binding's own.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.widget.DownloadAudioMsgBg;
import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.stickerview.MineCommentInteractionStickerView;
import com.lxj.xpopup.widget.LoadingView;
import com.ruffian.library.widget.RLinearLayout;

public abstract class ItemMessageMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fImageMsg;

  /**
   * A nested ViewDataBinding for an included layout rather than a view, so that layout's views are
   * reached through this object's own fields.
   */
  @NonNull
  public final ChatMessageResonanceActivityBinding flMineResonanceActivity;

  @NonNull
  public final FrameLayout imgLoading;

  @NonNull
  public final NiceImageView imgMineMsg;

  @NonNull
  public final NiceImageView imgMineStickerMsg;

  @NonNull
  public final DownloadAudioMsgBg lMineVoice;

  @NonNull
  public final LottieAnimationView laMineView;

  @NonNull
  public final LinearLayout llMineMsgContent;

  @NonNull
  public final RLinearLayout llMineRecallContent;

  @NonNull
  public final MineCommentInteractionStickerView mineInteractionSticker;

  @NonNull
  public final ImageView msgError;

  @NonNull
  public final LoadingView msgLoading;

  @NonNull
  public final LinearLayout parentMine;

  @NonNull
  public final TextView tvMineLight;

  @NonNull
  public final TextView tvTextMsg;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvVoiceDuration;

  @NonNull
  public final TextView tvsReEdit;

  @NonNull
  public final View vMineInterval;

  /**
   * Parameters follow the field order. A subclass must pass each view in the matching position,
   * because every field is final and is set only here.
   */
  protected ItemMessageMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fImageMsg, ChatMessageResonanceActivityBinding flMineResonanceActivity,
      FrameLayout imgLoading, NiceImageView imgMineMsg, NiceImageView imgMineStickerMsg,
      DownloadAudioMsgBg lMineVoice, LottieAnimationView laMineView, LinearLayout llMineMsgContent,
      RLinearLayout llMineRecallContent, MineCommentInteractionStickerView mineInteractionSticker,
      ImageView msgError, LoadingView msgLoading, LinearLayout parentMine, TextView tvMineLight,
      TextView tvTextMsg, TextView tvTimeTips, TextView tvVoiceDuration, TextView tvsReEdit,
      View vMineInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fImageMsg = fImageMsg;
    this.flMineResonanceActivity = flMineResonanceActivity;
    // Uses the field assigned just above, so these two lines must stay in this order. Registering
    // the child lets this binding's pending-binding pass also execute the included layout's
    // bindings.
    setContainedBinding(this.flMineResonanceActivity);
    this.imgLoading = imgLoading;
    this.imgMineMsg = imgMineMsg;
    this.imgMineStickerMsg = imgMineStickerMsg;
    this.lMineVoice = lMineVoice;
    this.laMineView = laMineView;
    this.llMineMsgContent = llMineMsgContent;
    this.llMineRecallContent = llMineRecallContent;
    this.mineInteractionSticker = mineInteractionSticker;
    this.msgError = msgError;
    this.msgLoading = msgLoading;
    this.parentMine = parentMine;
    this.tvMineLight = tvMineLight;
    this.tvTextMsg = tvTextMsg;
    this.tvTimeTips = tvTimeTips;
    this.tvVoiceDuration = tvVoiceDuration;
    this.tvsReEdit = tvsReEdit;
    this.vMineInterval = vMineInterval;
  }
}
