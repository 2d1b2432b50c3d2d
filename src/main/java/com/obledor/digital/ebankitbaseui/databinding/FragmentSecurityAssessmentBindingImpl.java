/*
 * Concrete binding for the security-assessment layout, which has no variables. It finds the views
 * in one mapBindings pass, passes them to the parent, and tracks only whether a rebind is pending.
 * invalidateAll sets the dirty flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, each under the instance lock.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentSecurityAssessmentBindingImpl extends FragmentSecurityAssessmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot indices in the bindings array start at 1 because slot 0 is the root, which mapBindings
    // matches by its layout tag.
    sViewsWithIds.put(R.id.securityAssessmentNsv, 1);
    sViewsWithIds.put(R.id.securityAssessmentIcon, 2);
    sViewsWithIds.put(R.id.securityAssessmentTitleTv, 3);
    sViewsWithIds.put(R.id.securityAssessmentMessageTv, 4);
  }

  public FragmentSecurityAssessmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size, 5, is one past the largest slot (4); adding a view with an id means raising
    // it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentSecurityAssessmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // securityAssessmentRootLl takes slot 0, so it is the same view getRoot returns.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[4]
        , (NestedScrollView) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[3]
        );
    // Clears the layout marker tag from the root once mapBindings has matched it.
    this.securityAssessmentRootLl.setTag(null);
    setRootTag(root);
    // Leaves one rebind pending, so the first executeBindings runs and then clears it.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
