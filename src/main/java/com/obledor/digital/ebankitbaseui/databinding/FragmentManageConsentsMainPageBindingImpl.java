/*
 * Concrete binding for the manage-consents page: it finds the page's views once and stores them
 * through the parent constructor. The layout has no variables, includes or observed fields, so the
 * dirty-flag cycle only records that a first binding pass is due and then clears it.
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
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableView;

public class FragmentManageConsentsMainPageBindingImpl extends FragmentManageConsentsMainPageBinding {

  /**
   * There are no included layouts, so mapBindings resolves only the ids listed below and the
   * tagged root.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 13 are found by id; slot 0, the root LinearLayout, is reached through its tag.
    sViewsWithIds.put(R.id.manageConsentsMessage, 1);
    sViewsWithIds.put(R.id.manageConsentsExpandableOptionalLayout, 2);
    sViewsWithIds.put(R.id.manageConsentsExpandableOptionalLayoutHeader, 3);
    sViewsWithIds.put(R.id.manageConsentsOptionalItemHeaderPanel, 4);
    sViewsWithIds.put(R.id.manageConsentsOptionalItemHeaderTitle, 5);
    sViewsWithIds.put(R.id.manageConsentsOptionalItemHeaderExpandIcon, 6);
    sViewsWithIds.put(R.id.manageConsentsExpandableOptionalLayoutContent, 7);
    sViewsWithIds.put(R.id.manageConsentsExpandableMandatoryLayout, 8);
    sViewsWithIds.put(R.id.manageConsentsExpandableMandatoryLayoutHeader, 9);
    sViewsWithIds.put(R.id.manageConsentsMandatoryItemHeaderPanel, 10);
    sViewsWithIds.put(R.id.manageConsentsMandatoryItemHeaderTitle, 11);
    sViewsWithIds.put(R.id.manageConsentsMandatoryItemHeaderExpandIcon, 12);
    sViewsWithIds.put(R.id.manageConsentsExpandableMandatoryLayoutContent, 13);
  }

  public FragmentManageConsentsMainPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots: the root plus the thirteen ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentManageConsentsMainPageBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // There are zero observed fields. The slot indexes pair each view with its parent parameter;
    // for example, slot 8 is the mandatory expandable view and slot 2 the optional one.
    super(bindingComponent, root, 0
        , (EbkExpandableView) bindings[8]
        , (LinearLayout) bindings[13]
        , (ConstraintLayout) bindings[9]
        , (EbkExpandableView) bindings[2]
        , (LinearLayout) bindings[7]
        , (ConstraintLayout) bindings[3]
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[1]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        );
    // Removes the tag that identified the root during mapping.
    this.manageConsentsLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Any variable id is reported as set, though nothing is stored.
      return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to bind, and clearing the flags makes hasPendingBindings return false
        // afterwards.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
