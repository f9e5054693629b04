/*
 * Declares typed references to the chat list screen's views and to three included sub-layout
 * bindings, all assigned once by a subclass constructor. Fields are final and marked non-null, so
 * the subclass must supply every object; the error, header and loading bindings are also
 * registered as contained bindings so they act as children of this one.
 */
package com.app.tideswing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tideswing.widget.StaticTipsBubbleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentChatListBinding extends ViewDataBinding {
  @NonNull
  public final StaticTipsBubbleLayout bubbleVipEnter;

  /**
   * A binding object for an included sub-layout rather than a view; reach the views inside through
   * its own fields.
   */
  @NonNull
  public final StateMessageErrorLayoutBinding errorPage;

  @NonNull
  public final HeadStoryLayoutBinding headView;

  @NonNull
  public final StateMessageLoadingLayoutBinding loadingPage;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final MaterialHeader materialHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSystem;

  @NonNull
  public final RecyclerView rvChatList;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvSystemMsgBubble;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vipEnter;

  /**
   * _localFieldCount goes straight to the parent and sets how many observed fields the subclass
   * can register.
   */
  protected FragmentChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StaticTipsBubbleLayout bubbleVipEnter, StateMessageErrorLayoutBinding errorPage,
      HeadStoryLayoutBinding headView, StateMessageLoadingLayoutBinding loadingPage,
      AppBarLayout mAppBarLayout, MaterialHeader materialHeader, SmartRefreshLayout refreshLayout,
      RelativeLayout rlSystem, RecyclerView rvChatList, RelativeLayout toolbar,
      TextView tvSystemMsgBubble, TextView tvTitle, ImageView vipEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleVipEnter = bubbleVipEnter;
    this.errorPage = errorPage;
    // Registers the included binding as a child of this one, so its rebind requests are routed
    // through this binding; the same call follows each of the three included bindings.
    setContainedBinding(this.errorPage);
    this.headView = headView;
    setContainedBinding(this.headView);
    this.loadingPage = loadingPage;
    setContainedBinding(this.loadingPage);
    this.mAppBarLayout = mAppBarLayout;
    this.materialHeader = materialHeader;
    this.refreshLayout = refreshLayout;
    this.rlSystem = rlSystem;
    this.rvChatList = rvChatList;
    this.toolbar = toolbar;
    this.tvSystemMsgBubble = tvSystemMsgBubble;
    this.tvTitle = tvTitle;
    this.vipEnter = vipEnter;
  }
}
