/*
 * Concrete binding for ebk_full_page_alert_fragment that turns one EbkPageAlertData into texts,
 * visibilities and content descriptions. setAlertData, or setVariable with BR.alertData, stores
 * the data, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. When
 * executeBindings runs, it takes and clears mDirtyFlags under the lock, reads the data once, and
 * writes every bound view if either of those two bits is set. Bits 0x4 to 0x200 record, within a
 * single pass, which branch each null or boolean test took.
 */
package com.obledor.digital.ebankitcomponentsui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcomponentsui.BR;
import com.obledor.digital.ebankitcomponentsui.R;

public class EbkFullPageAlertFragmentBindingImpl extends EbkFullPageAlertFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only fullPageAlertLl is mapped by id, at slot 5. The root and the four views with
        // expressions fill slots 0 to 4, which the private constructor reads by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fullPageAlertLl, 5);
    }

    public EbkFullPageAlertFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the icon at 1, the title at 2, the message at 3, the button at
        // 4 and fullPageAlertLl at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EbkFullPageAlertFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the mapping tags on the five views that carry bindings; fullPageAlertLl has none,
        // so it is left alone.
        this.fullPageAlertButton.setTag(null);
        this.fullPageAlertIconIv.setTag(null);
        this.fullPageAlertMessageTv.setTag(null);
        this.fullPageAlertRootLl.setTag(null);
        this.fullPageAlertTitleTv.setTag(null);
        setRootTag(root);
        // Makes the first pass write the views before any data is set; with mAlertData still null,
        // that pass hides the icon, button, title and message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full refresh; executeBindings tests the mask 0x3, so it treats
                // this bit the same as a data change.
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
        // Returns false for any other id, so a caller can tell that the variable was not applied.
        if (BR.alertData == variableId) {
            setAlertData((com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlertData(@Nullable com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData AlertData) {
        // The pass reads mAlertData only when it runs, so several calls before it runs end with
        // the views showing the last value set.
        this.mAlertData = AlertData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about BR.alertData before the rebind is scheduled.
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
        // Copying and zeroing the flags together under the lock means that a setAlertData arriving
        // during this pass sets a fresh bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every view in this pass reflects the same object.
        com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData alertData = mAlertData;
        // These defaults remain when alertData is null: null texts and descriptions, a false icon
        // flag and a null button object.
        java.lang.String viewObservableDataMessageAccessibilty = null;
        java.lang.String viewObservableDataTitleAccessibilty = null;
        int viewObservableDataButtonObjVisibility = 0;
        java.lang.String viewObservableDataTitleText = null;
        java.lang.String viewObservableDataMessageText = null;
        int viewObservableDataMessageTextVisibility = 0;
        int viewObservableDataTitleTextVisibility = 0;
        int viewObservableDataIconVisibilityInt = 0;
        boolean viewObservableDataIconVisibility = false;
        com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj viewObservableDataButtonObj = null;

        // Recompute only when alertData changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // When alertData is null, none of these getters run.
                if (alertData != null) {
                    // read alertData.messageAccessibilityText
                    viewObservableDataMessageAccessibilty = alertData.getMessageAccessibilityText();
                    // read alertData.titleAccessibilityText
                    viewObservableDataTitleAccessibilty = alertData.getTitleAccessibilityText();
                    // read alertData.iconVisibility
                    viewObservableDataIconVisibility = alertData.getIconVisibility();
                    // read alertData.buttonObj
                    viewObservableDataButtonObj = alertData.getButtonObj();
                    // read alertData.titleText
                    viewObservableDataTitleText = alertData.getTitleText();
                    // read alertData.messageText
                    viewObservableDataMessageText = alertData.getMessageText();
                }
            // Records the icon test's branch in the local flags: 0x80 when true and 0x40 when
            // false, which are flags 7 and 6 in the mapping below.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewObservableDataIconVisibility) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read alertData.iconVisibility ? View.VISIBLE : View.GONE
                viewObservableDataIconVisibilityInt = ((viewObservableDataIconVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read alertData.buttonObj != null
            boolean viewObservableDataButtonObjJavaLangObjectNull = false;



            // A non-null buttonObj alone makes the button VISIBLE; nothing inside it is read here.
            viewObservableDataButtonObjJavaLangObjectNull = (viewObservableDataButtonObj) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewObservableDataButtonObjJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read alertData.titleText != null
            boolean viewObservableDataTitleTextJavaLangObjectNull = false;


            // Only a null title hides the title view; the text's content is not checked.
            viewObservableDataTitleTextJavaLangObjectNull = (viewObservableDataTitleText) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewObservableDataTitleTextJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read alertData.messageText != null
            boolean viewObservableDataMessageTextJavaLangObjectNull = false;


            // The message follows the same rule: a null message gives GONE, and any non-null
            // message gives VISIBLE.
            viewObservableDataMessageTextJavaLangObjectNull = (viewObservableDataMessageText) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewObservableDataMessageTextJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read alertData.titleText != null ? View.VISIBLE : View.GONE
                viewObservableDataTitleTextVisibility = ((viewObservableDataTitleTextJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read alertData.buttonObj != null ? View.VISIBLE : View.GONE
                viewObservableDataButtonObjVisibility = ((viewObservableDataButtonObjJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read alertData.messageText != null ? View.VISIBLE : View.GONE
                viewObservableDataMessageTextVisibility = ((viewObservableDataMessageTextJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each bound view gets its text and visibility from the same snapshot. For example, a null
        // titleText gives setText(null) and GONE for the title view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fullPageAlertButton.setVisibility(viewObservableDataButtonObjVisibility);
            this.fullPageAlertIconIv.setVisibility(viewObservableDataIconVisibilityInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullPageAlertMessageTv, viewObservableDataMessageText);
            this.fullPageAlertMessageTv.setVisibility(viewObservableDataMessageTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullPageAlertTitleTv, viewObservableDataTitleText);
            this.fullPageAlertTitleTv.setVisibility(viewObservableDataTitleTextVisibility);
            // Only the title and message receive content descriptions, and only when the SDK level
            // check passes; the icon and button get none here.
            if(getBuildSdkInt() >= 4) {
                this.fullPageAlertMessageTv.setContentDescription(viewObservableDataMessageAccessibilty);
                this.fullPageAlertTitleTv.setContentDescription(viewObservableDataTitleAccessibilty);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alertData
        flag 1 (0x2L): null
        flag 2 (0x4L): alertData.messageText != null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): alertData.messageText != null ? View.VISIBLE : View.GONE
        flag 4 (0x10L): alertData.titleText != null ? View.VISIBLE : View.GONE
        flag 5 (0x20L): alertData.titleText != null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): alertData.iconVisibility ? View.VISIBLE : View.GONE
        flag 7 (0x80L): alertData.iconVisibility ? View.VISIBLE : View.GONE
        flag 8 (0x100L): alertData.buttonObj != null ? View.VISIBLE : View.GONE
        flag 9 (0x200L): alertData.buttonObj != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
