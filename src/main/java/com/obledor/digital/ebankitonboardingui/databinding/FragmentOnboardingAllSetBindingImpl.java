/*
 * Finds the completion screen's six views by id and hands them to the base class, while keeping
 * the RelativeLayout root. No variables or observed fields exist, so mDirtyFlags uses the single
 * invalidate bit 0x1. executeBindings only clears that bit, because no view gets values from data.
 * The constructor still calls invalidateAll, which schedules one empty pass and brings
 * hasPendingBindings back to false once that pass has run.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitonboardingui.R;

public class FragmentOnboardingAllSetBindingImpl extends FragmentOnboardingAllSetBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 are found by id. Slot 0 is the root, so the array size passed to mapBindings is
    // 7.
    sViewsWithIds.put(R.id.onboardingAllSetLl, 1);
    sViewsWithIds.put(R.id.conclusionIcon, 2);
    sViewsWithIds.put(R.id.onboardingAllSetTitleMessage, 3);
    sViewsWithIds.put(R.id.onboardingAllSetSubtitleMessage, 4);
    sViewsWithIds.put(R.id.campaignArea, 5);
    sViewsWithIds.put(R.id.conclusionButton, 6);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  // variables
  private long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  public FragmentOnboardingAllSetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentOnboardingAllSetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the base constructor's parameters, not the slot numbers: the
    // campaign frame is slot 5 and the button is slot 6.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[5]
        , (EbkButton) bindings[6]
        , (LottieAnimationView) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's binding tag is cleared after mapping, leaving the tag free for setRootTag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag defined, since nothing can be dirty except the whole binding.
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
      // Reports true for every id without storing anything, because the layout declares no
      // variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change reaches this method.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so the pass only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
}
