/*
 * Binds one `ConsentFullBodyContent` value to the consents screen. It controls the visibility of
 * the reject button and of the two additional-text views under the buttons. The constructor maps
 * the view tree into nine slots, clears the tags of the bound views and marks everything dirty.
 * `setConsent` sets a dirty bit and schedules `executeBindings`. That method reads `mandatory` and
 * the two additional-content strings, then sets text, content description and visibility on those
 * views.
 */
package com.obledor.digital.ebankitaccountopeningui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitaccountopeningui.BR;
import com.obledor.digital.ebankitaccountopeningui.R;

public class FragmentOpenAccountConsentsBindingImpl extends FragmentOpenAccountConsentsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 8 are views with ids only. Slots 0 to 3 are the root layout, the accept and
     * reject additional texts, and the reject button, which carry bound expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.consentsLayout, 4);
        sViewsWithIds.put(R.id.consentsTitle, 5);
        sViewsWithIds.put(R.id.consentEbkWebView, 6);
        sViewsWithIds.put(R.id.consentButtonsLayout, 7);
        // The accept button uses an id-only slot, so unlike the reject button its visibility is
        // never set here and it always stays as the layout declares it.
        sViewsWithIds.put(R.id.consentsButtonAccept, 8);
    }
    /**
     * The root layout from slot 0. It is held here only so its tag can be cleared, and it is not
     * one of the parent's public fields.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOpenAccountConsentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one more than the highest index, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOpenAccountConsentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the views in slots 1 to 3, now that each one is in its slot.
        this.consentsButtonAcceptAdditionalText.setTag(null);
        this.consentsButtonReject.setTag(null);
        this.consentsButtonRejectAdditionalText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first pass, so with no consent set the reject button shows and both
        // additional texts are hidden.
        invalidateAll();
    }

    /**
     * Resets the flags to bit 0x2, the full-rebind flag, and schedules a pass.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only `BR.consent` is handled; other ids return false. A non-null value of another type fails
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.consent == variableId) {
            setConsent((com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents.OpenAccountConsentsViewModel.ConsentFullBodyContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the field before raising bit 0x1, so the scheduled pass sees the new consent.
     */
    @Override
    public void setConsent(@Nullable com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents.OpenAccountConsentsViewModel.ConsentFullBodyContent Consent) {
        this.mConsent = Consent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.consent);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (count 0 in the constructor), so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Flags are copied and zeroed under the lock, so a `setConsent` call during this pass
     * schedules another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentConsent
        com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents.OpenAccountConsentsViewModel.ConsentFullBodyContent currentConsent = mConsent;
        // variable values
        java.lang.String consentsButtonAcceptAdditionalTextCurrentConsentAcceptAdditionalContent = null;
        java.lang.String consentsButtonRejectAdditionalTextCurrentConsentDeclineAdditionalContent = null;
        boolean currentConsentMandatory = false;
        int botAcceptTextVisibility = 0;
        int botRejectTextVisibility = 0;
        int consentsButtonRejectAndroidValueVisibleGoneVfalseVgone = 0;
        boolean currentConsentDeclineAdditionalContentJavaLangObjectNull = false;
        java.lang.String currentConsentDeclineAdditionalContent = null;
        boolean currentConsentAcceptAdditionalContentJavaLangObjectNull = false;
        java.lang.String currentConsentAcceptAdditionalContent = null;

        // With a null consent, `mandatory` stays false and both strings stay null. The reject
        // button is then visible and both additional texts are gone.
        if ((dirtyFlags & 0x3L) != 0) {



                if (currentConsent != null) {
                    // read currentConsent.mandatory
                    currentConsentMandatory = currentConsent.isMandatory();
                    // read currentConsent.declineAdditionalContent
                    currentConsentDeclineAdditionalContent = currentConsent.getDeclineAdditionalContent();
                    // read currentConsent.acceptAdditionalContent
                    currentConsentAcceptAdditionalContent = currentConsent.getAcceptAdditionalContent();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(currentConsentMandatory) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read currentConsent.mandatory ? View.GONE : View.VISIBLE
            consentsButtonRejectAndroidValueVisibleGoneVfalseVgone = currentConsentMandatory ? View.GONE : View.VISIBLE;
            // read currentConsent.declineAdditionalContent != null
            currentConsentDeclineAdditionalContentJavaLangObjectNull = (currentConsentDeclineAdditionalContent) != (null);
            // read currentConsent.acceptAdditionalContent != null
            currentConsentAcceptAdditionalContentJavaLangObjectNull = (currentConsentAcceptAdditionalContent) != (null);
            // Each additional text is shown only when its string is non-null; an empty string
            // still counts and makes the view visible. Example: mandatory true, accept content
            // "x", decline content null gives reject button GONE, accept text VISIBLE, reject text
            // GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(currentConsentDeclineAdditionalContentJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(currentConsentAcceptAdditionalContentJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read currentConsent.acceptAdditionalContent
                consentsButtonAcceptAdditionalTextCurrentConsentAcceptAdditionalContent = currentConsentAcceptAdditionalContent;
                // read currentConsent.declineAdditionalContent
                consentsButtonRejectAdditionalTextCurrentConsentDeclineAdditionalContent = currentConsentDeclineAdditionalContent;

                // read currentConsent.declineAdditionalContent != null ? View.VISIBLE : View.GONE
                botRejectTextVisibility = currentConsentDeclineAdditionalContentJavaLangObjectNull ? View.VISIBLE : View.GONE;
                // read currentConsent.acceptAdditionalContent != null ? View.VISIBLE : View.GONE
                botAcceptTextVisibility = currentConsentAcceptAdditionalContentJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }
        // Visibility is written together with text, so a text hidden for a null string also has
        // its text bound from null.
        if ((dirtyFlags & 0x3L) != 0) {
            // Content descriptions mirror the two additional texts and are set only on build SDK 4
            // or higher.
            if (getBuildSdkInt() >= 4) {
                this.consentsButtonAcceptAdditionalText.setContentDescription(consentsButtonAcceptAdditionalTextCurrentConsentAcceptAdditionalContent);
                this.consentsButtonRejectAdditionalText.setContentDescription(consentsButtonRejectAdditionalTextCurrentConsentDeclineAdditionalContent);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consentsButtonAcceptAdditionalText, consentsButtonAcceptAdditionalTextCurrentConsentAcceptAdditionalContent);
            this.consentsButtonAcceptAdditionalText.setVisibility(botAcceptTextVisibility);
            this.consentsButtonReject.setVisibility(consentsButtonRejectAndroidValueVisibleGoneVfalseVgone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.consentsButtonRejectAdditionalText, consentsButtonRejectAdditionalTextCurrentConsentDeclineAdditionalContent);
            this.consentsButtonRejectAdditionalText.setVisibility(botRejectTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consent
        flag 1 (0x2L): null
    flag mapping end*/
}
