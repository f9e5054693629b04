/*
 * Declares a row with twenty-two views as public final fields and one bound variable, a
 * StoryActivitiesDetailBean. The bean's setter is abstract and its getter returns the stored
 * field. The views mix platform widgets, this app's own widgets, Lottie-free custom groups and two
 * RLinearLayout instances. Each field is set once in the constructor from references a subclass
 * supplies.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tideswing.model.StoryDetail2ItemBean;
import com.app.tideswing.ui.pop.story2inputpop.AnimSendMsgBtn;
import com.app.tideswing.widget.AlphaAnimCardView;
import com.app.tideswing.widget.ItemLinearLayout;
import com.app.tideswing.widget.NiceImageView;
import com.app.tideswing.widget.VideoCoverView;
import com.app.tideswing.widget.expandabletext.KHExpandableTextView;
import com.app.tideswing.widget.nineview.NineGridView;
import com.app.tideswing.widget.sendanimview.SendMsgResultAnimViewGroup;
import com.ruffian.library.widget.RLinearLayout;

public abstract class ItemEncounterBinding extends ViewDataBinding {
  public final RLinearLayout btnLightUp;

  public final ItemLinearLayout ilContent;

  public final ImageView imgMore;

  public final NiceImageView imgPeerPhoto;

  public final LinearLayout inputView;

  public final ImageView ivVipFlag;

  public final RLinearLayout lInputBg;

  public final LinearLayout llActivitiesContent;

  public final LinearLayout llActivitiesParent;

  public final LinearLayout llUserInfoContent;

  public final NineGridView nineGrid;

  public final RelativeLayout rlUserHead;

  public final SendMsgResultAnimViewGroup sendMsgResultAnimViewGroup;

  public final AlphaAnimCardView storyItemRoot;

  public final KHExpandableTextView tvContent;

  public final TextView tvDeleteHint;

  public final TextView tvLightUp;

  public final TextView tvMsgContent;

  public final TextView tvNickName;

  public final AnimSendMsgBtn tvSendButton;

  public final TextView tvTime;

  public final VideoCoverView videoCoverView;

  /**
   * Holds the bean last stored by a subclass's setter. Java leaves the field null until then, so
   * the getter can return null.
   */
  protected StoryDetail2ItemBean.StoryActivitiesDetailBean mStoryActivitiesDetailBean;

  /**
   * The twenty-two views arrive in field order. Several types repeat, such as five TextViews, four
   * LinearLayouts, two ImageViews and two RLinearLayouts, so swapping two of them still compiles
   * but binds the wrong view.
   */
  protected ItemEncounterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RLinearLayout btnLightUp, ItemLinearLayout ilContent, ImageView imgMore,
      NiceImageView imgPeerPhoto, LinearLayout inputView, ImageView ivVipFlag,
      RLinearLayout lInputBg, LinearLayout llActivitiesContent, LinearLayout llActivitiesParent,
      LinearLayout llUserInfoContent, NineGridView nineGrid, RelativeLayout rlUserHead,
      SendMsgResultAnimViewGroup sendMsgResultAnimViewGroup, AlphaAnimCardView storyItemRoot,
      KHExpandableTextView tvContent, TextView tvDeleteHint, TextView tvLightUp,
      TextView tvMsgContent, TextView tvNickName, AnimSendMsgBtn tvSendButton, TextView tvTime,
      VideoCoverView videoCoverView) {
    // The local field count is passed to the base class, which uses it to size the table of fields
    // it observes for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLightUp = btnLightUp;
    this.ilContent = ilContent;
    this.imgMore = imgMore;
    this.imgPeerPhoto = imgPeerPhoto;
    this.inputView = inputView;
    this.ivVipFlag = ivVipFlag;
    this.lInputBg = lInputBg;
    this.llActivitiesContent = llActivitiesContent;
    this.llActivitiesParent = llActivitiesParent;
    this.llUserInfoContent = llUserInfoContent;
    this.nineGrid = nineGrid;
    this.rlUserHead = rlUserHead;
    this.sendMsgResultAnimViewGroup = sendMsgResultAnimViewGroup;
    this.storyItemRoot = storyItemRoot;
    this.tvContent = tvContent;
    this.tvDeleteHint = tvDeleteHint;
    this.tvLightUp = tvLightUp;
    this.tvMsgContent = tvMsgContent;
    this.tvNickName = tvNickName;
    this.tvSendButton = tvSendButton;
    this.tvTime = tvTime;
    this.videoCoverView = videoCoverView;
  }

  /**
   * Each subclass decides how storing the bean affects the views. In ItemBlocklistBindingImpl, for
   * comparison, the setter stores the field, sets a dirty bit, notifies the property id and
   * requests a rebind.
   */
  public abstract void setStoryActivitiesDetailBean(
      StoryDetail2ItemBean.StoryActivitiesDetailBean storyActivitiesDetailBean);

  /**
   * Returns the field directly without taking the lock, so it gives whatever the setter last
   * wrote, or null before any call.
   */
  public StoryDetail2ItemBean.StoryActivitiesDetailBean getStoryActivitiesDetailBean() {
    return mStoryActivitiesDetailBean;
  }
}
