package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.widget.DownloadAudioMsgBg;
import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.stickerview.PeerCommentInteractionStickerView;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Views of a row of a message the peer sent: the avatar, one view per message kind, the recall row and the post card include.
 */
public abstract class ItemMessagePeerBinding extends ViewDataBinding {
  @NonNull
  public final ChatMessageResonanceActivityBinding flPeerResonanceActivity;

  @NonNull
  public final NiceImageView imgPeerMsg;

  @NonNull
  public final NiceImageView imgPeerStickerMsg;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final DownloadAudioMsgBg lPeerVoice;

  @NonNull
  public final LinearLayout lPeerVoiceParent;

  @NonNull
  public final LottieAnimationView laPeerView;

  @NonNull
  public final LinearLayout llPeerMsgContent;

  @NonNull
  public final RLinearLayout llPeerRecallContent;

  @NonNull
  public final PeerCommentInteractionStickerView peerInteractionSticker;

  @NonNull
  public final TextView tvPeerLight;

  @NonNull
  public final TextView tvPeerRecallHint;

  @NonNull
  public final TextView tvPeerRecallReport;

  @NonNull
  public final TextView tvPeerTextMsg;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvVoiceDuration;

  @NonNull
  public final View vPeerInterval;

  @NonNull
  public final View vUnreadBubble;

  @NonNull
  public final ViewPager2 vpFindFriendResult;

  protected ItemMessagePeerBinding(Object _bindingComponent, View _root, int _localFieldCount, ChatMessageResonanceActivityBinding flPeerResonanceActivity, NiceImageView imgPeerMsg, NiceImageView imgPeerStickerMsg, ImageView imgPhoto, DownloadAudioMsgBg lPeerVoice, LinearLayout lPeerVoiceParent, LottieAnimationView laPeerView, LinearLayout llPeerMsgContent, RLinearLayout llPeerRecallContent, PeerCommentInteractionStickerView peerInteractionSticker, TextView tvPeerLight, TextView tvPeerRecallHint, TextView tvPeerRecallReport, TextView tvPeerTextMsg, TextView tvTimeTips, TextView tvVoiceDuration, View vPeerInterval, View vUnreadBubble, ViewPager2 vpFindFriendResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPeerResonanceActivity = flPeerResonanceActivity;
    setContainedBinding(this.flPeerResonanceActivity);
    this.imgPeerMsg = imgPeerMsg;
    this.imgPeerStickerMsg = imgPeerStickerMsg;
    this.imgPhoto = imgPhoto;
    this.lPeerVoice = lPeerVoice;
    this.lPeerVoiceParent = lPeerVoiceParent;
    this.laPeerView = laPeerView;
    this.llPeerMsgContent = llPeerMsgContent;
    this.llPeerRecallContent = llPeerRecallContent;
    this.peerInteractionSticker = peerInteractionSticker;
    this.tvPeerLight = tvPeerLight;
    this.tvPeerRecallHint = tvPeerRecallHint;
    this.tvPeerRecallReport = tvPeerRecallReport;
    this.tvPeerTextMsg = tvPeerTextMsg;
    this.tvTimeTips = tvTimeTips;
    this.tvVoiceDuration = tvVoiceDuration;
    this.vPeerInterval = vPeerInterval;
    this.vUnreadBubble = vUnreadBubble;
    this.vpFindFriendResult = vpFindFriendResult;
  }
}
