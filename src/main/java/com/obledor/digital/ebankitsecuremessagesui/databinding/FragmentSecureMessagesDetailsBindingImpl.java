/*
 * Maps the details layout into the base class fields and writes three strings from a
 * MessageDetails into title, subTitle and caption. mapBindings fills a ten-slot array: slot 0 is
 * the outer ConstraintLayout kept in boundRootView, slots 1 to 3 are the bound text views, and
 * slots 4 to 9 come from the id table. Dirty bit 0x1 is set by setMessageData and 0x2 by
 * invalidateAll. executeBindings takes and clears both under the lock and, if either was set,
 * rewrites all three texts.
 */
package com.obledor.digital.ebankitsecuremessagesui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitsecuremessagesui.BR;
import com.obledor.digital.ebankitsecuremessagesui.R;

public class FragmentSecureMessagesDetailsBindingImpl extends FragmentSecureMessagesDetailsBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Id table for views without expressions; rootLayout maps to slot 5, a ConstraintLayout
    // separate from the slot-0 root.
    sViewsWithIds.put(R.id.nestedScrollView, 4);
    sViewsWithIds.put(R.id.rootLayout, 5);
    sViewsWithIds.put(R.id.messageHeaderLayout, 6);
    sViewsWithIds.put(R.id.headerDivisor, 7);
    sViewsWithIds.put(R.id.messageContentFl, 8);
    sViewsWithIds.put(R.id.replyActionFabButton, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundRootView;

  public FragmentSecureMessagesDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is one past the highest slot index used, 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentSecureMessagesDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0: no observed fields, matching onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[7]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags used to find the bound views during mapping; setRootTag later stores this
    // binding on the root.
    this.caption.setTag(null);
    // The base class has no field for the slot-0 root, so it is kept here to clear its tag.
    this.boundRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.boundRootView.setTag(null);
    this.subTitle.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Schedules the first pass so the texts are set even before messageData is supplied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Replaces all flags with 0x2; any 0x1 dropped here is still covered because both bits share
    // the 0x3 mask.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set, from a change until the next executeBindings.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes BR.messageData to setMessageData and returns false for any other id; a value of the
    // wrong type throws ClassCastException at the cast.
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
   * The bit is set under the lock before requestRebind, so the pass that request schedules sees
   * it; observers of BR.messageData are notified in between.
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
    // Nothing is observed here, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshotting and clearing the flags together means a change made during this pass sets a new
    // bit for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // messageData
    com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.details.MessageDetailsViewModel.MessageDetails messageData = mMessageData;
    java.lang.String messageDataSubject = null;
    java.lang.String messageDataReceivedDate = null;
    java.lang.String messageDataMessageType = null;

    // For example, after setMessageData the flags are 0x1, and 0x1 & 0x3 = 1, so the three values
    // are read.
    if ((dirtyFlags & 0x3L) != 0) {



        // With null messageData the strings stay null and the texts are cleared.
        if (messageData != null) {
          // read messageData.subject
          messageDataSubject = messageData.getSubject();
          // read messageData.receivedDate
          messageDataReceivedDate = messageData.getReceivedDate();
          // read messageData.messageType
          messageDataMessageType = messageData.getMessageType();
        }
    }
    // Same mask as the read, so views are written only when the values were just read.
    if ((dirtyFlags & 0x3L) != 0) {

      // caption gets receivedDate, subTitle messageType and title subject; swapping these lines
      // changes which header line shows which value.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, messageDataReceivedDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, messageDataMessageType);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, messageDataSubject);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): messageData
      flag 1 (0x2L): null
    flag mapping end*/
}
