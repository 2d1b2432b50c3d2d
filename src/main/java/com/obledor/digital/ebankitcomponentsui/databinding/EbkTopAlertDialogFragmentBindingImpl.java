/*
 * Renders an alert's title and message into the dialog layout. setAlertData stores the data, sets
 * dirty bit 0x1, notifies observers and requests a rebind. executeBindings later copies the text,
 * accessibility text and visibility into the two text views. Bit 0x2 is the invalidate-all bit,
 * and executeBindings does its work when either bit is set. The dirty flags are read and reset
 * under the object lock, so a change that arrives during a rebind schedules another pass instead
 * of being lost.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitcomponentsui.BR;
import com.obledor.digital.ebankitcomponentsui.R;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData;

public class EbkTopAlertDialogFragmentBindingImpl extends EbkTopAlertDialogFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 hold views found by id; slots 0 to 2 hold the scroll view, title and
        // message that the constructor casts from bindings[0], [1] and [2].
        sViewsWithIds.put(R.id.topAlertMainLl, 3);
        sViewsWithIds.put(R.id.topAlertSubCl, 4);
        sViewsWithIds.put(R.id.topAlertIcon, 5);
    }

    /**
     * Starts at -1 so all bits read as dirty until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public EbkTopAlertDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EbkTopAlertDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Only these three views take data, so only their tags are cleared before the root tag is
        // set.
        this.topAlertMessageTv.setTag(null);
        this.topAlertScrollView.setTag(null);
        this.topAlertTitleTv.setTag(null);
        setRootTag(root);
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
        // alertData is the only variable here; any other id leaves the state unchanged and returns
        // false.
        if (BR.alertData == variableId) {
            setAlertData((EbkTopAlertData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlertData(@Nullable EbkTopAlertData AlertData) {
        // The field is written before the dirty bit and the rebind request, so the next
        // executeBindings reads the new value.
        this.mAlertData = AlertData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets observers of the @Bindable getter react; requestRebind
        // schedules executeBindings rather than running it immediately.
        notifyPropertyChanged(BR.alertData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen in one locked step; a setAlertData that lands after this adds
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EbkTopAlertData alertData = mAlertData;
        java.lang.String alertDataTitleText = null;
        java.lang.String alertDataTitleAccessibilityText = null;
        java.lang.String alertDataMessageAccessibilityText = null;
        java.lang.String alertDataMessageText = null;
        int alertDataMessageTextEmpty = 0;
        int alertDataTitleTextEmpty = 0;
        boolean alertDataMessageTextEmpty1 = false;
        boolean alertDataTitleTextEmpty1 = false;

        // Mask 0x3 combines the alertData bit and the invalidate-all bit, so either one triggers a
        // full refresh of both text views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null alert leaves all four strings null, which empties and hides both text
                // views and clears their content descriptions.
                if (alertData != null) {
                    alertDataTitleText = alertData.getTitleText();
                    alertDataTitleAccessibilityText = alertData.getTitleAccessibilityText();
                    alertDataMessageAccessibilityText = alertData.getMessageAccessibilityText();
                    alertDataMessageText = alertData.getMessageText();
                }


                // Each flag is true when the text is non-null, so an empty but non-null string
                // still counts as present and keeps its view visible.
                alertDataTitleTextEmpty1 = (alertDataTitleText) != null;
                alertDataMessageTextEmpty1 = (alertDataMessageText) != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(alertDataTitleTextEmpty1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertDataMessageTextEmpty1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // a text view without text is hidden
                alertDataTitleTextEmpty = ((alertDataTitleTextEmpty1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Example: title "Done" with a null message gives VISIBLE for the title view and
                // GONE for the message view.
                alertDataMessageTextEmpty = ((alertDataMessageTextEmpty1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Content descriptions come from separate accessibility strings, so a screen reader
            // can announce wording that differs from the displayed text.
            if (getBuildSdkInt() >= 4) {
                this.topAlertMessageTv.setContentDescription(alertDataMessageAccessibilityText);
                this.topAlertTitleTv.setContentDescription(alertDataTitleAccessibilityText);
            }
            // Text is set before visibility, so a view that becomes visible again already holds
            // its new text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topAlertMessageTv, alertDataMessageText);
            this.topAlertMessageTv.setVisibility(alertDataMessageTextEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topAlertTitleTv, alertDataTitleText);
            this.topAlertTitleTv.setVisibility(alertDataTitleTextEmpty);
        }
    }
}
