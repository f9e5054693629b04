package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tideswing.common.recoder.AudioRecorderButton;
import com.app.tideswing.widget.ChatEditTextView;
import com.app.tideswing.widget.CommandBtn;
import com.ruffian.library.widget.RRelativeLayout;

/**
 * Views of the chat input bar: the bot command hint and button, the voice switch, the text box with the hold-to-talk button over it, the sticker and send buttons and the extension row.
 */
public abstract class ChatDetailInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AudioRecorderButton btnVoice;

  @NonNull
  public final CommandBtn commandBtn;

  @NonNull
  public final ChatEditTextView etMsgContent;

  @NonNull
  public final ImageView imgSendMsg;

  @NonNull
  public final ImageView imgSendSticker;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final LinearLayout llExtension;

  @NonNull
  public final LinearLayout llInputCommandHint;

  @NonNull
  public final LottieAnimationView lovCommandGuide;

  @NonNull
  public final RRelativeLayout rrlInputRootContent;

  @NonNull
  public final TextView tvBotOfflineHint;

  @NonNull
  public final TextView tvInputCommandName;

  @NonNull
  public final TextView tvSendButton;

  @NonNull
  public final View vCommandInputBg;

  @NonNull
  public final View vCommandInputMask;

  protected ChatDetailInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AudioRecorderButton btnVoice, CommandBtn commandBtn, ChatEditTextView etMsgContent, ImageView imgSendMsg, ImageView imgSendSticker, ImageView imgVoice, LinearLayout llExtension, LinearLayout llInputCommandHint, LottieAnimationView lovCommandGuide, RRelativeLayout rrlInputRootContent, TextView tvBotOfflineHint, TextView tvInputCommandName, TextView tvSendButton, View vCommandInputBg, View vCommandInputMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVoice = btnVoice;
    this.commandBtn = commandBtn;
    this.etMsgContent = etMsgContent;
    this.imgSendMsg = imgSendMsg;
    this.imgSendSticker = imgSendSticker;
    this.imgVoice = imgVoice;
    this.llExtension = llExtension;
    this.llInputCommandHint = llInputCommandHint;
    this.lovCommandGuide = lovCommandGuide;
    this.rrlInputRootContent = rrlInputRootContent;
    this.tvBotOfflineHint = tvBotOfflineHint;
    this.tvInputCommandName = tvInputCommandName;
    this.tvSendButton = tvSendButton;
    this.vCommandInputBg = vCommandInputBg;
    this.vCommandInputMask = vCommandInputMask;
  }
}
