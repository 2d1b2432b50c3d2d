/*
 * Implements the consents binding. The constructor maps ten view slots from the root, and
 * setConsent or invalidateAll set bits in mDirtyFlags and request a rebind. When the rebind runs,
 * executeBindings takes and clears the flags under a lock and reads isMandatory and the two
 * additional-content strings from the consent. It then writes text, content description and
 * visibility to the reject button and both additional-text views. Every read and write of
 * mDirtyFlags is synchronized on the binding, so a flag set while a pass is running is kept for
 * the next pass.
 */
package com.obledor.digital.ebankitonboardingui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitonboardingui.BR;
import com.obledor.digital.ebankitonboardingui.R;

public class FragmentOnboardingConsentsBindingImpl extends FragmentOnboardingConsentsBinding {

    /**
     * Only views reached by id are listed, in slots 4 to 9. Slots 0 to 3 hold the root layout, the
     * accept additional text, the reject additional text and the reject button; the expressions
     * write to these, and mapBindings finds them by their binding tags instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.consentsTitle, 4);
        sViewsWithIds.put(R.id.consentsParentAreaLl, 5);
        sViewsWithIds.put(R.id.consentsAreaLl, 6);
        sViewsWithIds.put(R.id.consentsArea, 7);
        sViewsWithIds.put(R.id.consentButtonsLayout, 8);
        sViewsWithIds.put(R.id.consentsButtonAccept, 9);
    }

    public FragmentOnboardingConsentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingConsentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 9, the accept
        // button, goes to consentsButtonAccept, while slot 3 goes to consentsButtonReject.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the lookup tags on the four views that carry bound expressions, then records this
        // binding on the root.
        this.consentsButtonAcceptAdditionalText.setTag(null);
        this.consentsButtonReject.setTag(null);
        this.consentsButtonRejectAdditionalText.setTag(null);
        this.consentsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full refresh; executeBindings tests the mask 0x3, so a full
                // refresh and a consent change (0x1) take the same path.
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
        // Accepts only BR.consent and returns false for any other id; a value of another type
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.consent == variableId) {
            setConsent((com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingConsentsViewModel.ConsentFullBodyContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConsent(@Nullable com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingConsentsViewModel.ConsentFullBodyContent Consent) {
        // The field is written before the flag is set and before notifyPropertyChanged, so
        // listeners and the scheduled executeBindings see the new consent; null is allowed and
        // returns the views to their defaults.
        this.mConsent = Consent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.consent);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one synchronized block means a flag set after this
        // point survives for the next pass instead of being wiped here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when consent is null: not mandatory and both additional texts null. These
        // leave the reject button visible and both additional-text views gone with no text.
        boolean consentIsMandatoryConsent = false;
        int consentButtonRejectAdditionalTextAndroidViewVisibleConsentButtonRejectAdditionalTextAndroidViewGONE = 0;
        java.lang.String consentDeclineAdditionalContent = null;
        java.lang.String consentAcceptAdditionalContent = null;
        int consentButtonRejectAndroidViewVisibleConsentButtonRejectAndroidViewGONE = 0;
        int consentButtonAcceptAdditionalTextAndroidViewVisibleConsentButtonAcceptAdditionalTextAndroidViewGONE = 0;
        com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingConsentsViewModel.ConsentFullBodyContent consent = mConsent;
        boolean consentDeclineAdditionalContentJavaLangObjectNull = false;
        boolean consentAcceptAdditionalContentJavaLangObjectNull = false;

        // Either bit 0x1 (consent set) or bit 0x2 (full refresh) means the derived values must be
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (consent != null) {
                    // read consent.isMandatory()
                    consentIsMandatoryConsent = consent.isMandatory();
                    // read consent.declineAdditionalContent
                    consentDeclineAdditionalContent = consent.getDeclineAdditionalContent();
                    // read consent.acceptAdditionalContent
                    consentAcceptAdditionalContent = consent.getAcceptAdditionalContent();
                }
            // The bits ORed in here record which branch of each conditional was taken; they go
            // only into the local copy, never back into mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(consentIsMandatoryConsent) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // mandatory consents cannot be rejected
                consentButtonRejectAndroidViewVisibleConsentButtonRejectAndroidViewGONE = ((consentIsMandatoryConsent) ? (View.GONE) : (View.VISIBLE));
            // read consent.declineAdditionalContent != null
            consentDeclineAdditionalContentJavaLangObjectNull = (consentDeclineAdditionalContent) != (null);
            // read consent.acceptAdditionalContent != null
            consentAcceptAdditionalContentJavaLangObjectNull = (consentAcceptAdditionalContent) != (null);

            if((dirtyFlags & 0x3L) != 0) {
                if(consentDeclineAdditionalContentJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(consentAcceptAdditionalContentJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // Example: acceptAdditionalContent "Terms apply" with declineAdditionalContent
                // null gives a VISIBLE accept text showing that string and a GONE reject text. An
                // empty string still counts as present, because only null hides the view.
                consentButtonRejectAdditionalTextAndroidViewVisibleConsentButtonRejectAdditionalTextAndroidViewGONE = ((consentDeclineAdditionalContentJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                consentButtonAcceptAdditionalTextAndroidViewVisibleConsentButtonAcceptAdditionalTextAndroidViewGONE = ((consentAcceptAdditionalContentJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are written only when bit 0x1 or 0x2 was set, so a pass with neither bit set
        // touches no view.
        if ((dirtyFlags & 0x3L) != 0) {

            // setContentDescription exists from API level 4; the content description mirrors the
            // text shown, so accessibility services read the same string.
            if (getBuildSdkInt() >= 4) {
                this.consentsButtonAcceptAdditionalText.setContentDescription(consentAcceptAdditionalContent);
                this.consentsButtonRejectAdditionalText.setContentDescription(consentDeclineAdditionalContent);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consentsButtonAcceptAdditionalText, consentAcceptAdditionalContent);
            this.consentsButtonAcceptAdditionalText.setVisibility(consentButtonAcceptAdditionalTextAndroidViewVisibleConsentButtonAcceptAdditionalTextAndroidViewGONE);
            this.consentsButtonReject.setVisibility(consentButtonRejectAndroidViewVisibleConsentButtonRejectAndroidViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consentsButtonRejectAdditionalText, consentDeclineAdditionalContent);
            this.consentsButtonRejectAdditionalText.setVisibility(consentButtonRejectAdditionalTextAndroidViewVisibleConsentButtonRejectAdditionalTextAndroidViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consent
        flag 1 (0x2L): null
        flag 2 (0x4L): consent.isMandatory() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): consent.isMandatory() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): consent.declineAdditionalContent != null ? View.VISIBLE : View.GONE
        flag 5 (0x20L): consent.declineAdditionalContent != null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): consent.acceptAdditionalContent != null ? View.VISIBLE : View.GONE
        flag 7 (0x80L): consent.acceptAdditionalContent != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
