package com.app.tideswing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.cardview.widget.CardView;
import com.app.tideswing.widget.shareactivities.ShareTemplateBookmark;
import com.app.tideswing.widget.shareactivities.ShareTemplateDefaultBlack;
import com.app.tideswing.widget.shareactivities.ShareTemplateDefaultWhite;
import com.app.tideswing.widget.shareactivities.ShareTemplateProjector;
import com.app.tideswing.widget.shareactivities.ShareTemplateStamp;
import com.app.tideswing.widget.shareactivities.ShareTemplateWatermarkedSharingImage;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentShareTemplateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSharTemplateContent;

  @NonNull
  public final CardView clSharTemplateContent;

  @NonNull
  public final ShareTemplateDefaultBlack shareTemplateDefaultBlack;

  @NonNull
  public final ShareTemplateDefaultWhite shareTemplateDefaultWhite;

  @NonNull
  public final ShareTemplateProjector shareTemplateProjector;

  @NonNull
  public final ShareTemplateBookmark shareTemplateBookmark;

  @NonNull
  public final ShareTemplateStamp shareTemplateStamp;

  @NonNull
  public final ShareTemplateWatermarkedSharingImage shareTemplateWatermarkedSharingImage;

  protected FragmentShareTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flSharTemplateContent, CardView clSharTemplateContent, ShareTemplateDefaultBlack shareTemplateDefaultBlack, ShareTemplateDefaultWhite shareTemplateDefaultWhite, ShareTemplateProjector shareTemplateProjector, ShareTemplateBookmark shareTemplateBookmark, ShareTemplateStamp shareTemplateStamp, ShareTemplateWatermarkedSharingImage shareTemplateWatermarkedSharingImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSharTemplateContent = flSharTemplateContent;
    this.clSharTemplateContent = clSharTemplateContent;
    this.shareTemplateDefaultBlack = shareTemplateDefaultBlack;
    this.shareTemplateDefaultWhite = shareTemplateDefaultWhite;
    this.shareTemplateProjector = shareTemplateProjector;
    this.shareTemplateBookmark = shareTemplateBookmark;
    this.shareTemplateStamp = shareTemplateStamp;
    this.shareTemplateWatermarkedSharingImage = shareTemplateWatermarkedSharingImage;
  }

}
