/*
 * Concrete binding for accept_decline_money_fragment. A static table maps 25 view ids to slots 1
 * to 25, mapBindings fills a 26-slot array with the root in slot 0, and the private constructor
 * hands those slots to the parent's fields. There are no variables or observed fields, so
 * executeBindings only clears mDirtyFlags. invalidateAll sets bit 0 and asks the runtime to
 * rebind, and hasPendingBindings reports whether the flag is nonzero.
 */
package com.obledor.digital.marketplaceetransfersui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField;
import com.obledor.digital.marketplaceetransfersui.R;

public class AcceptDeclineMoneyFragmentBindingImpl extends AcceptDeclineMoneyFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each slot number must be unique and below the 26 passed to mapBindings, or filling the array
    // would index past its end.
    sViewsWithIds.put(R.id.detailsLayout, 1);
    sViewsWithIds.put(R.id.receiveDetailsLabel, 2);
    sViewsWithIds.put(R.id.senderLayout, 3);
    sViewsWithIds.put(R.id.senderLabel, 4);
    sViewsWithIds.put(R.id.senderValue, 5);
    sViewsWithIds.put(R.id.descriptionLayout, 6);
    sViewsWithIds.put(R.id.descriptionLabel, 7);
    sViewsWithIds.put(R.id.descriptionValue, 8);
    sViewsWithIds.put(R.id.amountLayout, 9);
    sViewsWithIds.put(R.id.amountLabel, 10);
    sViewsWithIds.put(R.id.amountValue, 11);
    sViewsWithIds.put(R.id.acceptComponent, 12);
    sViewsWithIds.put(R.id.yourDetailsAndMessageLabel, 13);
    sViewsWithIds.put(R.id.accountNumberPicker, 14);
    sViewsWithIds.put(R.id.messageToSenderLabel, 15);
    sViewsWithIds.put(R.id.messageField, 16);
    sViewsWithIds.put(R.id.declineComponent, 17);
    sViewsWithIds.put(R.id.declineReasonLabel, 18);
    sViewsWithIds.put(R.id.reasonField, 19);
    sViewsWithIds.put(R.id.securityDetailsLabel, 20);
    sViewsWithIds.put(R.id.securityQuestionDetails, 21);
    sViewsWithIds.put(R.id.securityQuestionLabel, 22);
    sViewsWithIds.put(R.id.securityQuestionValue, 23);
    sViewsWithIds.put(R.id.answerField, 24);
    sViewsWithIds.put(R.id.disclaimerBottomView, 25);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public AcceptDeclineMoneyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 26 is the root's slot 0 plus the 25 id slots. For example, R.id.answerField lands in
    // bindings[24].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private AcceptDeclineMoneyFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are tracked, which matches onFieldChange returning false.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[12]
      , (EbkPickerView) bindings[14]
      , (TextView) bindings[10]
      , (RelativeLayout) bindings[9]
      , (TextView) bindings[11]
      , (EbkTextField) bindings[24]
      , (ConstraintLayout) bindings[17]
      , (TextView) bindings[18]
      , (TextView) bindings[7]
      , (RelativeLayout) bindings[6]
      , (TextView) bindings[8]
      , (ConstraintLayout) bindings[1]
      , (RelativeLayout) bindings[25]
      , (EbkLargeTextField) bindings[16]
      , (TextView) bindings[15]
      , (EbkLargeTextField) bindings[19]
      , (TextView) bindings[2]
      , (TextView) bindings[20]
      , (RelativeLayout) bindings[21]
      , (TextView) bindings[22]
      , (TextView) bindings[23]
      , (TextView) bindings[4]
      , (RelativeLayout) bindings[3]
      , (TextView) bindings[5]
      , (TextView) bindings[13]
      );
    // Slot 0 is the root view itself, cast to its layout type.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag before setRootTag attaches this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings.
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
        // Nonzero means either invalidateAll has run or the initial all-ones value remains, and
        // executeBindings has not yet cleared it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and every variable id is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flag. No view property is written here.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
