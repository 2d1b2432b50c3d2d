/*
 * Connects the notification history filter layout to typed views: two EbkExpandableView sections
 * with their header panels, titles, descriptions and expand icons; two EbkDateSelectorView
 * pickers; two EbkPickerView pickers; two dividers; and an EbkButton. The constructor maps the
 * root and twenty-one identified views into a 22-slot array, casts each slot and passes them in
 * the superclass's parameter order. The root is not kept in a field; only its tag is cleared.
 * Rebind bookkeeping is a single dirty flag held under this object's lock and cleared by
 * executeBindings.
 */
package com.obledor.digital.ebankitnotificationsui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.R;

public class FragmentNotificationsHistoryFiltersBindingImpl extends FragmentNotificationsHistoryFiltersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id gets its own slot from 1 to 21. The date section's views take slots 1 to 10, the
    // notification section's views take 11 to 20, and the apply button is last at 21.
    sViewsWithIds.put(R.id.expandableDateLayout, 1);
    sViewsWithIds.put(R.id.expandableDateLayoutHeader, 2);
    sViewsWithIds.put(R.id.ebkGroupListDateItemHeaderPanel, 3);
    sViewsWithIds.put(R.id.groupListDateItemHeaderTitle, 4);
    sViewsWithIds.put(R.id.groupListDateItemHeaderDescription, 5);
    sViewsWithIds.put(R.id.groupListDateItemHeaderExpandIcon, 6);
    sViewsWithIds.put(R.id.expandableDateLayoutContent, 7);
    sViewsWithIds.put(R.id.startDatePicker, 8);
    sViewsWithIds.put(R.id.endDatePicker, 9);
    sViewsWithIds.put(R.id.expandableCreationDateLineDivider, 10);
    sViewsWithIds.put(R.id.expandableNotificationLayout, 11);
    sViewsWithIds.put(R.id.expandableNotificationLayoutHeader, 12);
    sViewsWithIds.put(R.id.groupListNotificationItemHeaderPanel, 13);
    sViewsWithIds.put(R.id.groupListNotificationItemHeaderTitle, 14);
    sViewsWithIds.put(R.id.groupListNotificationItemHeaderDescription, 15);
    sViewsWithIds.put(R.id.groupListNotificationItemHeaderExpandIcon, 16);
    sViewsWithIds.put(R.id.expandableNotificationLayoutContent, 17);
    sViewsWithIds.put(R.id.typePicker, 18);
    sViewsWithIds.put(R.id.channelPicker, 19);
    sViewsWithIds.put(R.id.expandableNotificationLineDivider, 20);
    sViewsWithIds.put(R.id.applyButton, 21);
  }

  public FragmentNotificationsHistoryFiltersBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 22 is the root in slot 0 plus 21 ids. For example, channelPicker is mapped to 19,
    // so bindings[19] is cast to EbkPickerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentNotificationsHistoryFiltersBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order is not slot order. The apply button from slot 21 comes first and the
    // channel picker from slot 19 comes second, matching the superclass constructor. If an id's
    // slot changes above, the index used here must change with it.
    super(bindingComponent, root, 0
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[21]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[19]
        , (android.widget.LinearLayout) bindings[3]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[9]
        , (android.view.View) bindings[10]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView) bindings[11]
        , (android.widget.LinearLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.view.View) bindings[20]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[8]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[18]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // The root was cast and its tag cleared just above, but it is not stored. setRootTag stores
    // this binding on the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces whatever value was there, including the all-ones starting value, with a single
        // pending bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The lock keeps this read consistent with writes from invalidateAll and executeBindings
        // on other threads.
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
      // Clearing to zero is the whole rebind, because no view in this layout takes a bound
      // expression.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
