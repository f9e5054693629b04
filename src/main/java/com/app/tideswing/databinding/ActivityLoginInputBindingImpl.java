package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tideswing.R;

public class ActivityLoginInputBindingImpl extends ActivityLoginInputBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.titleLeft, 1);
    sViewsWithIds.put(R.id.rlContent, 2);
    sViewsWithIds.put(R.id.tvAreaCode, 3);
    sViewsWithIds.put(R.id.etPhone, 4);
    sViewsWithIds.put(R.id.btnClear, 5);
    sViewsWithIds.put(R.id.btnLoginNext, 6);
    sViewsWithIds.put(R.id.llPrivacyPolicy, 7);
    sViewsWithIds.put(R.id.cbConsent, 8);
    sViewsWithIds.put(R.id.tvConsent, 9);
    sViewsWithIds.put(R.id.tvUserAgreement, 10);
    sViewsWithIds.put(R.id.tvPrivacyPolicy, 11);
  }

  private long mDirtyFlags = -1L;

  public ActivityLoginInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityLoginInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.ImageView) bindings[5],
        (com.app.tideswing.widget.DisableButton) bindings[6],
        (android.widget.CheckBox) bindings[8],
        (android.widget.EditText) bindings[4],
        (android.widget.LinearLayout) bindings[7],
        (android.widget.RelativeLayout) bindings[2],
        (android.widget.RelativeLayout) bindings[0],
        (android.widget.ImageView) bindings[1],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[9],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[10]
        );
    this.rlRootContent.setTag(null);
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
