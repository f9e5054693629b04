/*
 * Holds typed, non-null references to the header layout's views and to four included sub-layouts,
 * each reached through its own binding object. A subclass finds the views in the inflated tree and
 * passes them all in one constructor call. This class only stores them, then links the included
 * bindings as children so their change notices and rebinds run through this one. Callers read the
 * public final fields directly to update the header, so no lookup by id is needed after
 * construction.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.business.vip.widget.VipEntranceView;
import com.app.tideswing.widget.AlbumEnterView;
import com.app.tideswing.widget.NiceImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Abstract, so construction goes through a concrete subclass that fills every final field once,
 * from its mapped view tree.
 */
public abstract class UserHomeHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final AlbumEnterView albumEnterView;

  /**
   * A binding for an included layout, not a view: it owns its own views and dirty state, and the
   * constructor registers it with setContainedBinding.
   */
  @NonNull
  public final AnnualReportCardBinding annualReportCard;

  @NonNull
  public final RLinearLayout btnAddFriendLoading;

  @NonNull
  public final RLinearLayout btnApply;

  @NonNull
  public final RLinearLayout btnBeenSend;

  @NonNull
  public final RLinearLayout btnConsent;

  @NonNull
  public final RLinearLayout btnRequestLightLoading;

  @NonNull
  public final RLinearLayout btnSendMsg;

  @NonNull
  public final FrameLayout flBackGround;

  @NonNull
  public final RelativeLayout hint;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final NiceImageView imgPhoto;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final ImageView ivIpHint;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final LinearLayout llHeaderAndName;

  @NonNull
  public final LinearLayout llIp;

  @NonNull
  public final LinearLayout llUserLocation;

  /**
   * Also an included layout's binding, registered as contained in the constructor like
   * annualReportCard.
   */
  @NonNull
  public final MineCenterInteractInfoBinding mineCenterInteractInfo;

  /**
   * Included layout's binding, linked to this one as a contained child.
   */
  @NonNull
  public final PeerCenterInteractInfoBinding peerCenterInteractInfo;

  @NonNull
  public final ImageView plusIcon;

  /**
   * Included layout's binding, linked to this one as a contained child.
   */
  @NonNull
  public final MineCenterThreeGuideBinding threeGuide;

  @NonNull
  public final RTextView tvAuditTips;

  @NonNull
  public final RTextView tvBlockTips;

  @NonNull
  public final RTextView tvCancellationTips;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final RTextView tvSendApply;

  @NonNull
  public final RTextView tvSendMsg;

  @NonNull
  public final TextView tvShowIp;

  @NonNull
  public final FrameLayout tvUpdateBgTips;

  @NonNull
  public final FrameLayout vButton;

  @NonNull
  public final FrameLayout vHead;

  @NonNull
  public final LinearLayout vInfo;

  @NonNull
  public final VipEntranceView vipEntrance;

  /**
   * Arguments are matched by position, and the subclass passes them by casting entries of its
   * mapped array in this exact order. Swapping two arguments of the same type, such as two of the
   * six RLinearLayout buttons, still compiles but wires the wrong view to the field.
   */
  protected UserHomeHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlbumEnterView albumEnterView, AnnualReportCardBinding annualReportCard,
      RLinearLayout btnAddFriendLoading, RLinearLayout btnApply, RLinearLayout btnBeenSend,
      RLinearLayout btnConsent, RLinearLayout btnRequestLightLoading, RLinearLayout btnSendMsg,
      FrameLayout flBackGround, RelativeLayout hint, ImageView imgBg, NiceImageView imgPhoto,
      ImageView imgSex, ImageView ivIpHint, ImageView ivVipFlag, LinearLayout llHeaderAndName,
      LinearLayout llIp, LinearLayout llUserLocation,
      MineCenterInteractInfoBinding mineCenterInteractInfo,
      PeerCenterInteractInfoBinding peerCenterInteractInfo, ImageView plusIcon,
      MineCenterThreeGuideBinding threeGuide, RTextView tvAuditTips, RTextView tvBlockTips,
      RTextView tvCancellationTips, TextView tvCity, TextView tvConstellation, TextView tvMsgNum,
      TextView tvNickName, RTextView tvSendApply, RTextView tvSendMsg, TextView tvShowIp,
      FrameLayout tvUpdateBgTips, FrameLayout vButton, FrameLayout vHead, LinearLayout vInfo,
      VipEntranceView vipEntrance) {
    // Hands the count of observable local fields to the base class, which sizes its
    // change-listener slots from it; the subclass passes 4, one per included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.albumEnterView = albumEnterView;
    this.annualReportCard = annualReportCard;
    // Must come after the assignment because it reads the field; passing the field earlier would
    // pass null. It makes this binding the container of the included one, so the child's rebinds
    // and change notices are driven from here.
    setContainedBinding(this.annualReportCard);
    this.btnAddFriendLoading = btnAddFriendLoading;
    this.btnApply = btnApply;
    this.btnBeenSend = btnBeenSend;
    this.btnConsent = btnConsent;
    this.btnRequestLightLoading = btnRequestLightLoading;
    this.btnSendMsg = btnSendMsg;
    this.flBackGround = flBackGround;
    this.hint = hint;
    this.imgBg = imgBg;
    this.imgPhoto = imgPhoto;
    this.imgSex = imgSex;
    this.ivIpHint = ivIpHint;
    this.ivVipFlag = ivVipFlag;
    this.llHeaderAndName = llHeaderAndName;
    this.llIp = llIp;
    this.llUserLocation = llUserLocation;
    this.mineCenterInteractInfo = mineCenterInteractInfo;
    // Same registration for the second included binding, again after its field is set.
    setContainedBinding(this.mineCenterInteractInfo);
    this.peerCenterInteractInfo = peerCenterInteractInfo;
    // Same registration for the third included binding, after its field is set.
    setContainedBinding(this.peerCenterInteractInfo);
    this.plusIcon = plusIcon;
    this.threeGuide = threeGuide;
    // Same registration for the fourth included binding, after its field is set.
    setContainedBinding(this.threeGuide);
    this.tvAuditTips = tvAuditTips;
    this.tvBlockTips = tvBlockTips;
    this.tvCancellationTips = tvCancellationTips;
    this.tvCity = tvCity;
    this.tvConstellation = tvConstellation;
    this.tvMsgNum = tvMsgNum;
    this.tvNickName = tvNickName;
    this.tvSendApply = tvSendApply;
    this.tvSendMsg = tvSendMsg;
    this.tvShowIp = tvShowIp;
    this.tvUpdateBgTips = tvUpdateBgTips;
    this.vButton = vButton;
    this.vHead = vHead;
    this.vInfo = vInfo;
    this.vipEntrance = vipEntrance;
  }
}
