/*
 * Writes the bound FeatureTourItem's title and description into two text views, setting each as
 * both text and content description. setItemData ORs in bit 0x1 and invalidateAll sets bit 0x2,
 * and each one requests a rebind. executeBindings clears the flags under the lock and writes both
 * views when either bit is set. The constructor maps four slots from the layout (the root
 * LinearLayout, title, description and image) and then invalidates, so the first frame shows the
 * item's texts.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obledor.digital.ebankitonboardingui.BR;
import com.obledor.digital.ebankitonboardingui.R;
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.featureTour.FeatureTourItem;

public class AdapterFeatureTourItemBindingImpl extends AdapterFeatureTourItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the image is registered by id, at slot 3. Slots 0 to 2 come from binding tags, which
    // are cleared once the views are assigned.
    sViewsWithIds.put(R.id.itemImage, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // variables
  private long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): itemData
      flag 1 (0x2L): null
    flag mapping end*/

  public AdapterFeatureTourItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AdapterFeatureTourItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order is fixed by the layout: slot 2 is the description, 3 the image and 1 the
    // title, matching the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (TextView) bindings[1]
        );
    this.itemDescription.setTag(null);
    this.itemTitle.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2 instead of ORing, which drops a pending 0x1. This is harmless because the
        // mask 0x3 already covers both bits.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any flag bit is waiting for executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false and leaves the binding unchanged.
    if (BR.itemData == variableId) {
      setItemData((FeatureTourItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemData(@Nullable FeatureTourItem ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
      // For example, flags of 0x2 become 0x3 here, and the next executeBindings sees both bits set
      // and runs a single write.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.itemData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so field changes never cause a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared together under the lock, so a concurrent setItemData is
      // not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemDataDescription = null;
    String itemDataTitle = null;
    FeatureTourItem itemData = mItemData;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null item leaves both strings null, which blanks the title and the description
        // together.
        if (itemData != null) {
          // read itemData.description
          itemDataDescription = itemData.getDescription();
          // read itemData.title
          itemDataTitle = itemData.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Content descriptions are skipped only on builds below API 4.
      if (getBuildSdkInt() >= 4) {
        this.itemDescription.setContentDescription(itemDataDescription);
        this.itemTitle.setContentDescription(itemDataTitle);
      }
      TextViewBindingAdapter.setText(this.itemDescription, itemDataDescription);
      TextViewBindingAdapter.setText(this.itemTitle, itemDataTitle);
    }
  }
}
