/*
 * Concrete binding for fragment_base, whose only dynamic part is the included loading-view
 * binding. sIncludes ties slot 1 to the include inside the root, sViewsWithIds ties slot 2 to
 * pageFl, and slot 0 is the root ViewFlipper. This binding passes invalidation, pending checks,
 * lifecycle owner and execution on to pageLv. It also watches pageLv as observed local field 0, so
 * a change reported there sets flag bit 0x1 and leads to a new pass.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;
import com.obledor.digital.ebankitcoreui.BR;

public class FragmentBaseBindingImpl extends FragmentBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // 3 matches the bindings array size. The first argument to setIncludes, 0, is the slot of the
    // view that holds the include, here the root. ebk_loading_view is placed in slot 1 and
    // resolved through the imported components-module R.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
      new String[] {"ebk_loading_view"},
      new int[] {1},
      new int[] {R.layout.ebk_loading_view});
    sViewsWithIds = new SparseIntArray();
    // pageFl is fully qualified with the core module's R, because the imported R here belongs to
    // the components module.
    sViewsWithIds.put(com.obledor.digital.ebankitcoreui.R.id.pageFl, 2);
  }

  private long mDirtyFlags = -1L;

  public FragmentBaseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves the observed slot that onFieldChange handles as case 0.
    super(bindingComponent, root, 1
        , (android.widget.ViewFlipper) bindings[0]
        , (android.widget.FrameLayout) bindings[2]
        , (com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) bindings[1]
        );
    this.baseViewFlipper.setTag(null);
    // Links pageLv to this binding, so its rebind requests are routed through this one.
    setContainedBinding(this.pageLv);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation, while bit 0x1 is set by onChangePageLv;
        // executeBindings clears both.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so the executeBindingsOn(pageLv) call in the next pass has
    // work to do.
    pageLv.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding counts as pending if either its own flags or the included binding still have
    // work.
    if (pageLv.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that observers inside the included layout use the same lifecycle owner as this
    // fragment layout.
    pageLv.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePageLv((EbkLoadingViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePageLv(EbkLoadingViewBinding PageLv, int fieldId) {
    // Only an _all notification marks this binding dirty; any other field ID from pageLv returns
    // false and is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The flags are cleared before the child runs, so a change that arrives during the child pass
    // sets them again and is not lost.
    executeBindingsOn(pageLv);
  }
}
