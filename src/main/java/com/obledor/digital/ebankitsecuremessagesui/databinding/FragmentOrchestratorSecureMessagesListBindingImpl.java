/*
 * Maps the inflated list layout into the base binding's fields and keeps the included loading
 * view's binding in step with this one. The static tables tell mapBindings where each view lands
 * in a six-slot array: slot 0 is the root, slot 1 the included loading view, and slots 2 to 5 the
 * views found by id. Dirty state lives in mDirtyFlags: bit 0x1 is set when the nested binding
 * reports a full change and bit 0x2 by invalidateAll. executeBindings clears them and only rebinds
 * progressBar, because no variables are bound here.
 */
package com.obledor.digital.ebankitsecuremessagesui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitsecuremessagesui.BR;
import com.obledor.digital.ebankitsecuremessagesui.R;

public class FragmentOrchestratorSecureMessagesListBindingImpl extends FragmentOrchestratorSecureMessagesListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Six matches the slot count given to mapBindings; the include of ebk_loading_view sits under
    // slot 0, the root, and its binding lands in slot 1.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"ebk_loading_view"},
            new int[] {1},
            new int[] {com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view});
    // Views located by id, each mapped to the slot the private constructor casts from; for example
    // messageListTl goes to slot 2, which becomes the TabLayout argument.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.messageListTl, 2);
    sViewsWithIds.put(R.id.secureMessagesRecyclerView, 3);
    sViewsWithIds.put(R.id.errorMessageLayout, 4);
    sViewsWithIds.put(R.id.newMessageFab, 5);
  }

  public FragmentOrchestratorSecureMessagesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentOrchestratorSecureMessagesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives one observed field, id 0, which onFieldChange routes to
    // onChangeProgressBar.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[5]
        , (com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView) bindings[3]
        );
    // Marks progressBar as nested in this binding, so its rebind requests go through this binding.
    setContainedBinding(this.progressBar);
    // Clears the tag left on the root by inflation; setRootTag then stores this binding on root so
    // a later bind on the same view can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the initial dirty bit and schedules the first pass, so the nested binding is executed
    // once even before any change.
    invalidateAll();
  }

  /**
   * Replaces every flag with 0x2 alone and also invalidates progressBar, whose state is not
   * covered by this binding's flags.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    progressBar.invalidateAll();
    requestRebind();
  }

  /**
   * Checks this binding's flags under the lock first, then the nested progressBar, so a pending
   * change in either reports true.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (progressBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Accepts any id without storing anything, as this layout has no variables; the result is true
   * in every case.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  /**
   * Passes the same owner to progressBar so observable data in the included layout follows this
   * lifecycle.
   */
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    progressBar.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Only local field 0, the included progressBar, is observed; any other id reports no change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProgressBar((com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only a BR._all notification sets bit 0x1 and returns true to schedule a rebind; notifications
   * for single properties of the nested binding are ignored.
   */
  private boolean onChangeProgressBar(com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding ProgressBar, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Flags are cleared before the nested pass, so a change that arrives during executeBindingsOn
   * sets fresh bits for a later pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(progressBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): progressBar
      flag 1 (0x2L): null
    flag mapping end*/
}
