/*
 * Copies the bound item's document label into the row's text view, as both its text and its
 * content description. Calling setItemData or invalidateAll sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears the flags under the lock and writes the view if
 * bit 0x1 or 0x2 is set. The constructor maps the layout into a three-slot array, assigns the
 * fields and calls invalidateAll, so the first pass always runs.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obledor.digital.ebankitonboardingui.BR;
import com.obledor.digital.ebankitonboardingui.R;
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.contracting.OnBoardingContractingViewModel;

public class AdapterContractingDocumentItemBindingImpl extends AdapterContractingDocumentItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the image view is looked up by id, at slot 2. Slots 0 and 1 (the layout and the text
    // view) are found through their binding tags, which the constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contractingDocumentItemIv, 2);
  }
  // variables
  private long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): itemData
      flag 1 (0x2L): null
    flag mapping end*/

  public AdapterContractingDocumentItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdapterContractingDocumentItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        );
    this.contractingDocumentItemLayout.setTag(null);
    this.contractingDocumentItemTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidate bit 0x2. executeBindings tests the mask 0x3, so this alone
        // still rewrites the label.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A non-zero value means a rebind was requested but executeBindings has not consumed it yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id, so callers can tell the variable is not part of this layout.
    // An object of the wrong type fails the cast with ClassCastException.
    if (BR.itemData == variableId) {
      setItemData((OnBoardingContractingViewModel.DocumentItemData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemData(@Nullable OnBoardingContractingViewModel.DocumentItemData ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
      // The bit is ORed in rather than assigned, so a pending 0x2 from invalidateAll is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed fields and no field change triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the same lock the setters use means a change that arrives
      // during this pass stays flagged for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemDataDocumentLabel = null;
    OnBoardingContractingViewModel.DocumentItemData itemData = mItemData;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null item leaves the label null, which blanks the text and the content description
        // instead of leaving the previous row's label.
        if (itemData != null) {
          // read itemData.documentLabel
          itemDataDocumentLabel = itemData.getDocumentLabel();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The content-description call is skipped only on builds older than API 4.
      if (getBuildSdkInt() >= 4) {
        this.contractingDocumentItemTv.setContentDescription(itemDataDocumentLabel);
      }
      TextViewBindingAdapter.setText(this.contractingDocumentItemTv, itemDataDocumentLabel);
    }
  }
}
