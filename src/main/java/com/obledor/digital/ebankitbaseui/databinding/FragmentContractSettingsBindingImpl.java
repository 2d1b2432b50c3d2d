/*
 * Concrete binding for the contract settings layout: the public constructor maps the inflated tree
 * into a sixteen-slot array, casts each slot to its view class for the parent constructor, then
 * tags the root and marks the binding dirty. The layout has no variables, observed fields or
 * expressions, so a rebind only clears the dirty flag.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentContractSettingsBindingImpl extends FragmentContractSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sixteen slots in all: the fifteen ids here take 1 through 15 and the root takes 0. For
    // example R.id.contractSettingsTransactionsLimitsListView maps to 14, so bindings[14] is cast
    // to EbkSwipeDragNDropListView below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contractSettingsScreenNSV, 1);
    sViewsWithIds.put(R.id.contractSettingsMainLayoutCL, 2);
    sViewsWithIds.put(R.id.contractSettingsContractHeaderCL, 3);
    sViewsWithIds.put(R.id.contractSettingsIconCIV, 4);
    sViewsWithIds.put(R.id.contractSettingsContractNameTV, 5);
    sViewsWithIds.put(R.id.contractSettingsContractUpdateDateTV, 6);
    sViewsWithIds.put(R.id.contractSettingsTagSectionCL, 7);
    sViewsWithIds.put(R.id.contractSettingsContractStatusTagTV, 8);
    sViewsWithIds.put(R.id.contractSettingsContractTypeTagTV, 9);
    sViewsWithIds.put(R.id.contractSettingsContractListCL, 10);
    sViewsWithIds.put(R.id.contractSettingsLimitsSectionLL, 11);
    sViewsWithIds.put(R.id.contractSettingsLimitsTitleTV, 12);
    sViewsWithIds.put(R.id.contractSettingsLimitsSubtitleTV, 13);
    sViewsWithIds.put(R.id.contractSettingsTransactionsLimitsListView, 14);
    sViewsWithIds.put(R.id.contractSettingsManageActionFAB, 15);
  }

  public FragmentContractSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentContractSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view class the layout declares at that slot, or construction fails
    // with ClassCastException; the argument order follows the parent constructor, not the slot
    // numbers.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView) bindings[14]
        );
    // Clears the root's layout tag before setRootTag stores this binding on the root, so a later
    // bind on the same view can find this instance.
    this.contractSettingsRootCL.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag starts with all bits set; this narrows it to bit 0, the only flag in use, and
        // executeBindings resets it to 0, so hasPendingBindings stays true from construction until
        // the first executeBindings.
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
    // Accepts any variable id and returns true without storing anything, as no variable is
    // declared here.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, matching the 0 local field count given to the
        // parent.
        return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
