/*
 * Maps the reply-message layout into the base class fields and copies three strings from a
 * MessageDetails into the date, messageType and subject text views. The static id table places
 * seven views in slots 4 to 10 of an eleven-slot array; slots 0 to 3 hold the root and the three
 * text views that receive bound values. Two dirty bits drive rebinding: setMessageData sets 0x1
 * and invalidateAll sets 0x2. executeBindings copies and clears both under the lock before reading
 * the variable, and either bit causes all three texts to be rewritten.
 */
package com.obledor.digital.ebankitsecuremessagesui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitsecuremessagesui.BR;
import com.obledor.digital.ebankitsecuremessagesui.R;

public class FragmentReplyMessageBindingImpl extends FragmentReplyMessageBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so mapBindings has no nested bindings to create.
    sIncludes = null;
    // Id lookups for views without binding expressions; for example messageHeaderLayout goes to
    // slot 6, which the constructor casts to LinearLayout.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.guideline_original_message_start, 4);
    sViewsWithIds.put(R.id.guideline_original_message_end, 5);
    sViewsWithIds.put(R.id.messageHeaderLayout, 6);
    sViewsWithIds.put(R.id.messageEbkLargeTextField, 7);
    sViewsWithIds.put(R.id.headerDivisor, 8);
    sViewsWithIds.put(R.id.previousMessageTitleHeader, 9);
    sViewsWithIds.put(R.id.messageContent, 10);
  }

  public FragmentReplyMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is one past the highest slot index used, 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentReplyMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.view.View) bindings[8]
        , (android.widget.FrameLayout) bindings[10]
        , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField.EbkLargeTextField) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags that identified the bound text views and the root during mapping; setRootTag
    // then stores this binding on the root view.
    this.date.setTag(null);
    this.messageType.setTag(null);
    this.nestedScrollView.setTag(null);
    this.subject.setTag(null);
    setRootTag(root);
    // Forces a first pass, so the three texts are set, to null if no messageData has been given,
    // before any change arrives.
    invalidateAll();
  }

  /**
   * Overwrites the flags with 0x2 alone; dropping an earlier 0x1 loses nothing, because both bits
   * fall in the 0x3 mask that rewrites every text.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from any change until the next executeBindings clears the flags.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // BR.messageData is routed to setMessageData and any other id returns false, so callers can
    // tell unknown variables apart; a value of another type makes the cast throw
    // ClassCastException.
    boolean variableSet = true;
    if (BR.messageData == variableId) {
      setMessageData((com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.details.MessageDetailsViewModel.MessageDetails) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the value, sets bit 0x1 under the lock, notifies property observers and then requests a
   * rebind, so the pass it schedules finds the bit set.
   */
  public void setMessageData(@Nullable com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.details.MessageDetailsViewModel.MessageDetails messageData) {
    this.mMessageData = messageData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.messageData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared in one locked step, so a setMessageData call during this
    // pass sets a fresh bit that another pass handles.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // messageData
    com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.details.MessageDetailsViewModel.MessageDetails messageData = mMessageData;
    java.lang.String messageDataSubject = null;
    java.lang.String messageDataReplyReceivedDate = null;
    java.lang.String messageDataMessageType = null;

    // The 0x3 mask covers both bits; for example, after invalidateAll the flags are 0x2, and 0x2 &
    // 0x3 = 2, so the values are read.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null messageData the three strings stay null, and setText then clears the views.
        if (messageData != null) {
          // read messageData.subject
          messageDataSubject = messageData.getSubject();
          // read messageData.replyReceivedDate
          messageDataReplyReceivedDate = messageData.getReplyReceivedDate();
          // read messageData.messageType
          messageDataMessageType = messageData.getMessageType();
        }
    }
    // Uses the same mask as the read above, so the views are written only in the passes where the
    // values were read.
    if ((dirtyFlags & 0x3L) != 0) {

      // TextViewBindingAdapter.setText skips the update when the new text equals the current one.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, messageDataReplyReceivedDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageType, messageDataMessageType);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subject, messageDataSubject);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): messageData
      flag 1 (0x2L): null
    flag mapping end*/
}
