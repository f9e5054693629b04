package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;

public class ActivityFraudGuideBindingImpl extends ActivityFraudGuideBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.titleLeft, 1);
    sViewsWithIds.put(R.id.scrollview, 2);
    sViewsWithIds.put(R.id.llContent, 3);
    sViewsWithIds.put(R.id.webview, 4);
    sViewsWithIds.put(R.id.llCheck, 5);
    sViewsWithIds.put(R.id.llResult, 6);
    sViewsWithIds.put(R.id.ckY, 7);
    sViewsWithIds.put(R.id.ckN, 8);
    sViewsWithIds.put(R.id.imgResult, 9);
    sViewsWithIds.put(R.id.tvResultTips, 10);
  }

  private long mDirtyFlags = -1L;

  public ActivityFraudGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityFraudGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.CheckBox) bindings[8],
        (android.widget.CheckBox) bindings[7],
        (android.widget.ImageView) bindings[9],
        (android.widget.LinearLayout) bindings[5],
        (android.widget.LinearLayout) bindings[3],
        (android.widget.LinearLayout) bindings[6],
        (android.widget.ScrollView) bindings[2],
        (android.widget.ImageView) bindings[1],
        (android.widget.TextView) bindings[10],
        (android.webkit.WebView) bindings[4]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    switch(variableId) {
      default:
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
