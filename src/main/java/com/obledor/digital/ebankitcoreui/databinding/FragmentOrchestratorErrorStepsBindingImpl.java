/*
 * Takes the LinearLayout root, title, message and button from their binding tags and the icon by
 * id, then passes the four child views to the base constructor. setOrchestratorErrorData stores
 * the value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock. If either bit was set, it copies the title, message,
 * button visibility and click listener from the data to the views.
 */
package com.obledor.digital.ebankitcoreui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obledor.digital.ebankitcoreui.BR;
import com.obledor.digital.ebankitcoreui.R;
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData;

/**
 * Binds fragment_orchestrator_error_steps. The title (binding_1), the message (binding_2) and the
 * button (binding_3) carry expressions on orchestratorErrorData; the icon is found by id.
 */
public class FragmentOrchestratorErrorStepsBindingImpl extends FragmentOrchestratorErrorStepsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The icon has no binding expression, so it is found by id and placed in slot 4, after the
    // three tagged views.
    sViewsWithIds.put(R.id.orchestratorErrorIcon, 4);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentOrchestratorErrorStepsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: root 0, title 1, message 2, button 3, icon 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentOrchestratorErrorStepsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the three tagged views have binding tags to clear; the icon, found by id, is left as it
    // is.
    this.orchestratorErrorMessage.setTag(null);
    this.orchestratorErrorTitle.setTag(null);
    this.orchestratorOkButton.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass runs even if no data is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Any other id returns false, telling the caller this layout declares no such variable.
    if (BR.orchestratorErrorData == variableId) {
      setOrchestratorErrorData((ErrorData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOrchestratorErrorData(@Nullable ErrorData OrchestratorErrorData) {
    // The field is written outside the lock; only the flag word is synchronized.
    this.mOrchestratorErrorData = OrchestratorErrorData;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.orchestratorErrorData);
    // requestRebind schedules executeBindings instead of running it now, so several setter calls
    // in a row lead to one pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so no change callback arrives here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags in one locked step means a setter that runs during this pass
      // marks a new pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String orchestratorErrorDataTitleText = null;
    java.lang.String orchestratorErrorDataMessageText = null;
    // 0 equals View.VISIBLE, so null data leaves the button shown with a null click listener.
    int orchestratorErrorDataButtonVisibility = 0;
    android.view.View.OnClickListener orchestratorErrorDataClickListener = null;
    ErrorData orchestratorErrorData = mOrchestratorErrorData;

    // 0x3 covers the variable bit and the invalidate bit. After only setOrchestratorErrorData the
    // flags are 0x1, and the block runs.
    if ((dirtyFlags & 0x3L) != 0) {
      if (orchestratorErrorData != null) {
        // read orchestratorErrorData.titleText, .messageText, .buttonVisibility, .clickListener
        orchestratorErrorDataTitleText = orchestratorErrorData.getTitleText();
        orchestratorErrorDataMessageText = orchestratorErrorData.getMessageText();
        orchestratorErrorDataButtonVisibility = orchestratorErrorData.getButtonVisibility();
        orchestratorErrorDataClickListener = orchestratorErrorData.getClickListener();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1
      TextViewBindingAdapter.setText(this.orchestratorErrorMessage, orchestratorErrorDataMessageText);
      // TextViewBindingAdapter.setText leaves a view as it is when the new text equals its current
      // text.
      TextViewBindingAdapter.setText(this.orchestratorErrorTitle, orchestratorErrorDataTitleText);
      // A null listener here clears any listener set by an earlier pass.
      this.orchestratorOkButton.setOnClickListener(orchestratorErrorDataClickListener);
      // The data's value is used as a View visibility constant without any check.
      this.orchestratorOkButton.setVisibility(orchestratorErrorDataButtonVisibility);
    }
  }
  /* flag mapping
      flag 0 (0x1L): orchestratorErrorData
      flag 1 (0x2L): null
  flag mapping end*/
}
