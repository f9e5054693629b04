package com.app.tideswing.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.app.tideswing.widget.FixedBarView;
import com.app.tideswing.widget.album.AlbumDetailRecyclerView;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Views of the chat screen: the panel switch with the message list, the input bar include and the sticker panel; the error and loading includes; the new-message button and the fixed bar.
 */
public abstract class FragmentChatDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNewMsgCount;

  @NonNull
  public final PanelSwitchLayout detailContentPsl;

  @NonNull
  public final ChatDetailInputLayoutBinding detailFooter;

  @NonNull
  public final StateChatErrorLayoutBinding errorPage;

  @NonNull
  public final RelativeContentContainer llCContainer;

  @NonNull
  public final StateChatLoadingLayoutBinding loadingPage;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AlbumDetailRecyclerView rvChatMessage;

  @NonNull
  public final FixedBarView vFixedBar;

  protected FragmentChatDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNewMsgCount, PanelSwitchLayout detailContentPsl, ChatDetailInputLayoutBinding detailFooter, StateChatErrorLayoutBinding errorPage, RelativeContentContainer llCContainer, StateChatLoadingLayoutBinding loadingPage, PanelView panelEmotion, SmartRefreshLayout refreshLayout, AlbumDetailRecyclerView rvChatMessage, FixedBarView vFixedBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNewMsgCount = btnNewMsgCount;
    this.detailContentPsl = detailContentPsl;
    this.detailFooter = detailFooter;
    setContainedBinding(this.detailFooter);
    this.errorPage = errorPage;
    setContainedBinding(this.errorPage);
    this.llCContainer = llCContainer;
    this.loadingPage = loadingPage;
    setContainedBinding(this.loadingPage);
    this.panelEmotion = panelEmotion;
    this.refreshLayout = refreshLayout;
    this.rvChatMessage = rvChatMessage;
    this.vFixedBar = vFixedBar;
  }
}
