/*
 * Concrete binding for the scheduled-operations filter layout: it finds the 29 views in one pass,
 * hands them to the abstract parent, then keeps only a dirty flag. The layout has no binding
 * variables or expressions, so a rebind has nothing to apply. invalidateAll marks the binding
 * dirty and calls requestRebind, which schedules executeBindings; executeBindings clears the flag,
 * and hasPendingBindings reports whether it is still set. Every read and write of the flag happens
 * under the instance lock, so a check and a reset cannot interleave.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;

public class FragmentScheduledOperationsListFiltersBindingImpl extends FragmentScheduledOperationsListFiltersBinding {

  /**
   * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
   * build.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, which
   * mapBindings finds by its layout tag rather than by id, so these slots run from 1 to 28.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fragmentScheduledOperationsFiltersLl, 1);
    sViewsWithIds.put(R.id.ebkExpandableOperationLayout, 2);
    sViewsWithIds.put(R.id.ebkExpandableOperationLayoutHeader, 3);
    sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderPanel, 4);
    sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderTitle, 5);
    sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderDescription, 6);
    sViewsWithIds.put(R.id.ebkGroupListOperationItemHeaderExpandIcon, 7);
    sViewsWithIds.put(R.id.ebkExpandableOperationLayoutContent, 8);
    sViewsWithIds.put(R.id.fragmentScheduledOperationsFiltersTransactionTypePv, 9);
    sViewsWithIds.put(R.id.fragmentScheduledOperationsFiltersScheduleTypePv, 10);
    sViewsWithIds.put(R.id.ebkExpandableAccountLayout, 11);
    sViewsWithIds.put(R.id.ebkExpandableAccountLayoutHeader, 12);
    sViewsWithIds.put(R.id.ebkGroupListAccountItemHeaderPanel, 13);
    sViewsWithIds.put(R.id.ebkGroupListAccountItemHeaderTitle, 14);
    sViewsWithIds.put(R.id.ebkGroupListAccountItemHeaderDescription, 15);
    sViewsWithIds.put(R.id.ebkGroupListAccountItemHeaderExpandIcon, 16);
    sViewsWithIds.put(R.id.ebkExpandableAccountLayoutContent, 17);
    sViewsWithIds.put(R.id.fragmentScheduledOperationsFiltersAccountPv, 18);
    sViewsWithIds.put(R.id.ebkExpandableAmountLayout, 19);
    sViewsWithIds.put(R.id.ebkExpandableAmountLayoutHeader, 20);
    sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderPanel, 21);
    sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderTitle, 22);
    sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderDescription, 23);
    sViewsWithIds.put(R.id.ebkGroupListAmountItemHeaderExpandIcon, 24);
    sViewsWithIds.put(R.id.ebkExpandableAmountLayoutContent, 25);
    sViewsWithIds.put(R.id.fragmentScheduledOperationsFiltersMinimumAmountTf, 26);
    sViewsWithIds.put(R.id.fragmentScheduledOperationsFiltersMaximumAmountTf, 27);
    sViewsWithIds.put(R.id.fragmentScheduledOperationsFiltersDoneButton, 28);
  }

  public FragmentScheduledOperationsListFiltersBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills a 29-element array. The size must stay one
    // more than the highest slot in sViewsWithIds, here 28 + 1, or storing the last view would
    // overflow the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  private FragmentScheduledOperationsListFiltersBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable fields, then casts each slot in the parent's parameter order. For
    // example, slot 11 is ebkExpandableAccountLayout and comes first, while slot 0, the root,
    // fills fragmentScheduledOperationsFiltersCl. Renumbering sViewsWithIds without changing these
    // indices binds views to the wrong fields or fails a cast.
    super(bindingComponent, root, 0
        , (EbkExpandableView) bindings[11]
        , (LinearLayout) bindings[17]
        , (ConstraintLayout) bindings[12]
        , (EbkExpandableView) bindings[19]
        , (LinearLayout) bindings[25]
        , (ConstraintLayout) bindings[20]
        , (EbkExpandableView) bindings[2]
        , (LinearLayout) bindings[8]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[15]
        , (ImageView) bindings[16]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[23]
        , (ImageView) bindings[24]
        , (LinearLayout) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[6]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (EbkPickerView) bindings[18]
        , (ConstraintLayout) bindings[0]
        , (EbkButton) bindings[28]
        , (LinearLayout) bindings[1]
        , (EbkTextField) bindings[27]
        , (EbkTextField) bindings[26]
        , (EbkPickerView) bindings[10]
        , (EbkPickerView) bindings[9]
        );
    // Clears the layout marker tag that mapBindings used to recognise the root, so later tag
    // lookups on that view don't see it.
    this.fragmentScheduledOperationsFiltersCl.setTag(null);
    // Stores this binding on the root view so it can be looked up again from the view, for example
    // through DataBindingUtil.getBinding.
    setRootTag(root);
    // Leaves one rebind pending, so hasPendingBindings returns true until the first
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used; any nonzero value means a rebind is pending.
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
      return variableSet;
  }

  /**
   * No observables are registered (the local field count is 0), so no field change can call for a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the flag: with no expressions to evaluate, the first pass turns hasPendingBindings
   * false and nothing else changes.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
