/*
 * Concrete binding for the page alert layout: it finds its five views by tag, tracks changes as
 * bits in mDirtyFlags, and on rebind copies the fields of mAlertData into the views. setAlertData
 * and invalidateAll set a bit and request a rebind. executeBindings takes and clears the bits
 * under the lock, reads the data once, and writes every text, content description and visibility
 * when bit 0x1 or 0x2 is set. A null data object is valid and hides all four views it writes.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitcomponentsui.BR;
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

public class EbkSectionPageAlertFragmentBindingImpl extends EbkSectionPageAlertFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so every view is found by the tag it carries, and the constructor
        // clears those tags afterwards.
        sViewsWithIds = null;
    }

    public EbkSectionPageAlertFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 sizes the bindings array: the root LinearLayout at slot 0, then the icon, title,
        // message and button at slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EbkSectionPageAlertFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EbkButton) bindings[4]
            , (LottieAnimationView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find each view, so the views keep no binding markers
        // afterwards.
        this.sectionPageAlertButton.setTag(null);
        this.sectionPageAlertIconIv.setTag(null);
        this.sectionPageAlertLl.setTag(null);
        this.sectionPageAlertMessageTv.setTag(null);
        this.sectionPageAlertTitleTv.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests the first rebind, so the views get filled even if setAlertData
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; executeBindings handles it through the 0x3 mask
                // exactly like a data change.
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
        // Only the alertData id is handled; any other id returns false so the caller knows nothing
        // was set.
        if (BR.alertData == variableId) {
            setAlertData((EbkPageAlertData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlertData(@Nullable EbkPageAlertData AlertData) {
        // The field is written before taking the lock, which guards only the flag bits.
        this.mAlertData = AlertData;
        synchronized(this) {
            // OR keeps a pending 0x2 full refresh instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable property, then schedules executeBindings rather than
        // updating the views here.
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
            // Reads and clears the flags under one lock, so a setter running at the same time sets
            // bits for the next pass and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String alertDataTitle = null;
        String alertDataMessage = null;
        boolean alertDataIconVisibility = false;
        String alertDataTitleAccessibilityText = null;
        // A local copy, so every getter below reads the same object even if setAlertData runs in
        // the meantime.
        EbkPageAlertData alertData = mAlertData;
        int sectionPageAlertButtonVisibility = 0;
        int titleVisibility = 0;
        String alertDataMessageAccessibilityText = null;
        int messageVisibility = 0;
        int alertDataIconVisibilityViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // read alertData.buttonObj
                Object alertDataButtonObj = null;

                // With null data every string stays null and the icon flag stays false, so all
                // four views end up GONE.
                if (alertData != null) {
                    alertDataButtonObj = alertData.getButtonObj();
                    // read alertData.iconVisibility
                    alertDataIconVisibility = alertData.getIconVisibility();
                    // read alertData.titleText
                    alertDataTitle = alertData.getTitleText();
                    // read alertData.titleAccessibilityText
                    alertDataTitleAccessibilityText = alertData.getTitleAccessibilityText();
                    // read alertData.messageAccessibilityText
                    alertDataMessageAccessibilityText = alertData.getMessageAccessibilityText();
                    // read alertData.messageText
                    alertDataMessage = alertData.getMessageText();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if (alertDataIconVisibility) {
                        // Records the chosen branch in the local flags: 0x8 for a visible icon,
                        // 0x4 otherwise.
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }

                // read alertData.buttonObj != null
                boolean alertDataButtonObjJavaLangObjectNull = (alertDataButtonObj) != (null);
                // read alertData.iconVisibility ? View.VISIBLE : View.GONE
                alertDataIconVisibilityViewVISIBLEViewGONE = ((alertDataIconVisibility) ? (View.VISIBLE) : (View.GONE));
                // read alertData.titleText != null
                boolean alertDataTitleJavaLangStringNull = (alertDataTitle) != (null);
                // read alertData.messageText != null
                boolean alertDataMessageJavaLangStringNull = (alertDataMessage) != (null);

                if ((dirtyFlags & 0x3L) != 0) {
                    if (alertDataButtonObjJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (alertDataTitleJavaLangStringNull) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (alertDataMessageJavaLangStringNull) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read alertData.buttonObj != null ? View.VISIBLE : View.GONE
                sectionPageAlertButtonVisibility = ((alertDataButtonObjJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                // read alertData.titleText != null ? View.VISIBLE : View.GONE
                titleVisibility = ((alertDataTitleJavaLangStringNull) ? (View.VISIBLE) : (View.GONE));
                // read alertData.messageText != null ? View.VISIBLE : View.GONE
                messageVisibility = ((alertDataMessageJavaLangStringNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs for a data change or a full refresh. Visibility depends only on whether a value is
        // present, so an empty non-null title stays VISIBLE. For example, title "Done", message
        // null, a button object and icon false give VISIBLE title and button and GONE message and
        // icon.
        if ((dirtyFlags & 0x3L) != 0) {
            this.sectionPageAlertButton.setVisibility(sectionPageAlertButtonVisibility);
            this.sectionPageAlertIconIv.setVisibility(alertDataIconVisibilityViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText returns early when the text is unchanged, which
            // avoids needless relayouts.
            TextViewBindingAdapter.setText(this.sectionPageAlertMessageTv, alertDataMessage);
            this.sectionPageAlertMessageTv.setVisibility(messageVisibility);
            TextViewBindingAdapter.setText(this.sectionPageAlertTitleTv, alertDataTitle);
            this.sectionPageAlertTitleTv.setVisibility(titleVisibility);
            // Content descriptions are written only when the build SDK level is 4 or higher; a
            // null value clears them.
            if(getBuildSdkInt() >= 4) {
                this.sectionPageAlertMessageTv.setContentDescription(alertDataMessageAccessibilityText);
                this.sectionPageAlertTitleTv.setContentDescription(alertDataTitleAccessibilityText);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
