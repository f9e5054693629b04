/*
 * Builds the binding for this layout. mapBindings resolves the eleven ids in the static table into
 * slots 1 to 11 of a twelve-slot array and leaves slot 0 for the root LinearLayout, which becomes
 * llContent. The private constructor then casts each slot to the type the base class expects. The
 * layout declares no variables or observed fields, so binding work comes down to a dirty flag:
 * construction sets it and schedules a rebind, and executeBindings clears it.
 */
package com.app.tideswing.databinding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityUpdateUserBindingImpl extends ActivityUpdateUserBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131232462, 1);
    sViewsWithIds.put(2131232453, 2);
    sViewsWithIds.put(2131232457, 3);
    sViewsWithIds.put(2131231065, 4);
    sViewsWithIds.put(2131231779, 5);
    sViewsWithIds.put(2131231293, 6);
    sViewsWithIds.put(2131231017, 7);
    sViewsWithIds.put(2131232584, 8);
    sViewsWithIds.put(2131231784, 9);
    sViewsWithIds.put(2131232565, 10);
    sViewsWithIds.put(2131232544, 11);
  }

  private long mDirtyFlags = -1L;

  public ActivityUpdateUserBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 is the root plus the eleven table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityUpdateUserBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots come out of order here: bindings[7] becomes btnClear, bindings[6] becomes etNickName
    // and bindings[0] becomes llContent.
    super(bindingComponent, root, 0,
        (android.widget.ImageView) bindings[7],
        (com.ruffian.library.widget.RTextView) bindings[4],
        (android.widget.EditText) bindings[6],
        (android.widget.LinearLayout) bindings[0],
        (android.widget.LinearLayout) bindings[5],
        (android.widget.LinearLayout) bindings[9],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (androidx.appcompat.widget.Toolbar) bindings[1],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[8]
        );
    // llContent is the root, so its mapBindings tag is cleared here.
    this.llContent.setTag(null);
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
    // Starts true, but with no cases the default branch always sets it false.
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
