package com.app.tideswing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemStoryActivitiesDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.ruffian.library.widget.RFrameLayout btnFastLightUp;

  @NonNull
  public final com.app.tideswing.widget.ItemLinearLayout ilContent;

  @NonNull
  public final com.app.tideswing.widget.BtnLightView imgFastLightUp;

  @NonNull
  public final android.widget.ImageView imgMore;

  @NonNull
  public final com.app.tideswing.widget.NiceImageView imgPeerPhoto;

  @NonNull
  public final android.widget.LinearLayout inputView;

  @NonNull
  public final android.widget.ImageView ivVipFlag;

  @NonNull
  public final com.ruffian.library.widget.RLinearLayout lInputBg;

  @NonNull
  public final com.app.tideswing.widget.happybubble.BubbleLayout lightUpTips;

  @NonNull
  public final android.widget.LinearLayout llActivitiesContent;

  @NonNull
  public final android.widget.LinearLayout llActivitiesParent;

  @NonNull
  public final android.widget.LinearLayout llUserInfoContent;

  @NonNull
  public final com.app.tideswing.widget.nineview.NineGridView nineGrid;

  @NonNull
  public final android.widget.RelativeLayout rlUserHead;

  @NonNull
  public final com.app.tideswing.widget.sendanimview.SendMsgResultAnimViewGroup sendMsgResultAnimViewGroup;

  @NonNull
  public final com.app.tideswing.widget.AlphaAnimCardView storyItemRoot;

  @NonNull
  public final com.app.tideswing.widget.expandabletext.KHExpandableTextView tvContent;

  @NonNull
  public final android.widget.TextView tvDeleteHint;

  @NonNull
  public final android.widget.TextView tvMsgContent;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final com.app.tideswing.ui.pop.story2inputpop.AnimSendMsgBtn tvSendButton;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final com.app.tideswing.widget.VideoCoverView videoCoverView;

  @Bindable
  protected com.app.tideswing.model.StoryDetail2ItemBean.StoryActivitiesDetailBean mStoryActivitiesDetailBean;

  protected ItemStoryActivitiesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ruffian.library.widget.RFrameLayout btnFastLightUp, com.app.tideswing.widget.ItemLinearLayout ilContent, com.app.tideswing.widget.BtnLightView imgFastLightUp, android.widget.ImageView imgMore, com.app.tideswing.widget.NiceImageView imgPeerPhoto, android.widget.LinearLayout inputView, android.widget.ImageView ivVipFlag, com.ruffian.library.widget.RLinearLayout lInputBg, com.app.tideswing.widget.happybubble.BubbleLayout lightUpTips, android.widget.LinearLayout llActivitiesContent, android.widget.LinearLayout llActivitiesParent, android.widget.LinearLayout llUserInfoContent, com.app.tideswing.widget.nineview.NineGridView nineGrid, android.widget.RelativeLayout rlUserHead, com.app.tideswing.widget.sendanimview.SendMsgResultAnimViewGroup sendMsgResultAnimViewGroup, com.app.tideswing.widget.AlphaAnimCardView storyItemRoot, com.app.tideswing.widget.expandabletext.KHExpandableTextView tvContent, android.widget.TextView tvDeleteHint, android.widget.TextView tvMsgContent, android.widget.TextView tvNickName, com.app.tideswing.ui.pop.story2inputpop.AnimSendMsgBtn tvSendButton, android.widget.TextView tvTime, com.app.tideswing.widget.VideoCoverView videoCoverView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFastLightUp = btnFastLightUp;
    this.ilContent = ilContent;
    this.imgFastLightUp = imgFastLightUp;
    this.imgMore = imgMore;
    this.imgPeerPhoto = imgPeerPhoto;
    this.inputView = inputView;
    this.ivVipFlag = ivVipFlag;
    this.lInputBg = lInputBg;
    this.lightUpTips = lightUpTips;
    this.llActivitiesContent = llActivitiesContent;
    this.llActivitiesParent = llActivitiesParent;
    this.llUserInfoContent = llUserInfoContent;
    this.nineGrid = nineGrid;
    this.rlUserHead = rlUserHead;
    this.sendMsgResultAnimViewGroup = sendMsgResultAnimViewGroup;
    this.storyItemRoot = storyItemRoot;
    this.tvContent = tvContent;
    this.tvDeleteHint = tvDeleteHint;
    this.tvMsgContent = tvMsgContent;
    this.tvNickName = tvNickName;
    this.tvSendButton = tvSendButton;
    this.tvTime = tvTime;
    this.videoCoverView = videoCoverView;
  }

  public abstract void setStoryActivitiesDetailBean(@Nullable com.app.tideswing.model.StoryDetail2ItemBean.StoryActivitiesDetailBean storyActivitiesDetailBean);

  @Nullable
  public com.app.tideswing.model.StoryDetail2ItemBean.StoryActivitiesDetailBean getStoryActivitiesDetailBean() {
    return mStoryActivitiesDetailBean;
  }

}
