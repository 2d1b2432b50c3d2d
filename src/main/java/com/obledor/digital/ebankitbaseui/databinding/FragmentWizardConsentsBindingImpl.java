/*
 * Binds a WizardConsentsViewModel.ConsentFullBodyContent to the accept and reject controls of the
 * consent step. The public constructor maps the inflated view tree into a 16-slot array. The
 * private constructor hands those views to the base binding and marks everything dirty. setConsent
 * raises its own dirty bit. Both paths ask the framework for a rebind, and executeBindings later
 * reads the consent once and writes text, content descriptions and visibility to the two
 * additional-text views and the reject button. mDirtyFlags is the only state shared between
 * setters and the binding pass, and it is read or written only while holding this object's lock.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.consents.WizardConsentsViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView;

public class FragmentWizardConsentsBindingImpl extends FragmentWizardConsentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each plain view id to its slot in the bindings array so it can be cast into a field.
     * Slots 0 to 3 are absent: 0 is the root, and 1 to 3 are the views that executeBindings writes
     * to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcomeLayout, 4);
        sViewsWithIds.put(R.id.welcomeTitle, 5);
        sViewsWithIds.put(R.id.welcomeMessage, 6);
        sViewsWithIds.put(R.id.progressTracker, 7);
        sViewsWithIds.put(R.id.noConsentsLayout, 8);
        sViewsWithIds.put(R.id.noConsentsIcon, 9);
        sViewsWithIds.put(R.id.noConsentsText, 10);
        sViewsWithIds.put(R.id.consentsLayout, 11);
        sViewsWithIds.put(R.id.consentsTitle, 12);
        sViewsWithIds.put(R.id.consentEbkWebView, 13);
        sViewsWithIds.put(R.id.consentButtonsLayout, 14);
        sViewsWithIds.put(R.id.consentsButtonAccept, 15);
    }

    /**
     * Root layout, kept only so its tag can be cleared; no expression writes to it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentWizardConsentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns 16 entries. The private constructor
        // casts each one by index, so a slot whose view type differs from the cast fails with
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentWizardConsentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 0 means nothing observable is watched, which is why onFieldChange
        // always returns false. The argument order must match the base constructor's parameter
        // order, or views land in the wrong fields.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[14]
                , (FrameLayout) bindings[13]
                , (EbkButton) bindings[15]
                , (TextView) bindings[1]
                , (EbkButton) bindings[3]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[12]
                , (LottieAnimationView) bindings[9]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[10]
                , (EbkProgressTrackerView) bindings[7]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        // Clears the tags left on the three bound views once mapping no longer needs them.
        this.consentsButtonAcceptAdditionalText.setTag(null);
        this.consentsButtonReject.setTag(null);
        this.consentsButtonRejectAdditionalText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so later lookups on that view return this instance.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first binding pass finds all views in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2 instead of OR-ing. Because every step of executeBindings
            // tests mask 0x3, this one bit alone forces a full pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true for the initial all-ones value, before the constructor narrows it to 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.consent is accepted; any other id returns false. A BR.consent value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.consent == variableId) {
            setConsent((WizardConsentsViewModel.ConsentFullBodyContent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConsent(@Nullable WizardConsentsViewModel.ConsentFullBodyContent Consent) {
        // The field is assigned before the dirty bit is raised, so the pass triggered by that bit
        // reads the new value.
        this.mConsent = Consent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls before the next frame share one pass.
        notifyPropertyChanged(BR.consent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets its bit again and gets its own rebind, so the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read, so the whole pass uses one consent even if setConsent runs meanwhile.
        WizardConsentsViewModel.ConsentFullBodyContent consent = mConsent;
        String consentAcceptAdditionalContent = null;
        String consentDeclineAdditionalContent = null;
        boolean consentIsMandatory = false;
        boolean consentAcceptAdditionalContentJavaLangObjectNull = false;
        boolean consentDeclineAdditionalContentJavaLangObjectNull = false;
        int consentIsMandatoryViewGONEViewVISIBLE = 0;
        int consentAcceptAdditionalContentJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int consentDeclineAdditionalContentJavaLangObjectNullViewVISIBLEViewGONE = 0;

        // Mask 0x3 covers both the consent bit and the full-rebind bit; with neither set, no view
        // is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null consent leaves both strings null and mandatory false. The reject button then
            // shows, and both additional-text views are hidden with null text.
            if (consent != null) {
                consentDeclineAdditionalContent = consent.getDeclineAdditionalContent();
                consentAcceptAdditionalContent = consent.getAcceptAdditionalContent();
                consentIsMandatory = consent.isMandatory();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= consentIsMandatory ? 0x80L : 0x40L;
            }
            // These booleans are true when the text is non-null. An empty string still counts as
            // present, so its view is shown.
            consentDeclineAdditionalContentJavaLangObjectNull = consentDeclineAdditionalContent != null;
            consentAcceptAdditionalContentJavaLangObjectNull = consentAcceptAdditionalContent != null;
            // A mandatory consent cannot be rejected, so its reject button is hidden
            consentIsMandatoryViewGONEViewVISIBLE = consentIsMandatory ?
                    8 : 0;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= consentDeclineAdditionalContentJavaLangObjectNull ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= consentAcceptAdditionalContentJavaLangObjectNull ? 0x20L : 0x10L;
            }
            consentDeclineAdditionalContentJavaLangObjectNullViewVISIBLEViewGONE = consentDeclineAdditionalContentJavaLangObjectNull ?
                    0 : 8;
            consentAcceptAdditionalContentJavaLangObjectNullViewVISIBLEViewGONE = consentAcceptAdditionalContentJavaLangObjectNull ?
                    0 : 8;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Content descriptions are written only when the build SDK level is at least 4. They
            // mirror the displayed text.
            if (getBuildSdkInt() >= 4) {
                this.consentsButtonAcceptAdditionalText.setContentDescription(consentAcceptAdditionalContent);
                this.consentsButtonRejectAdditionalText.setContentDescription(consentDeclineAdditionalContent);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE. Example: mandatory true, accept
            // "X", decline null gives accept text "X" visible, reject button gone, and reject text
            // null and gone.
            TextViewBindingAdapter.setText(this.consentsButtonAcceptAdditionalText, consentAcceptAdditionalContent);
            this.consentsButtonAcceptAdditionalText.setVisibility(consentAcceptAdditionalContentJavaLangObjectNullViewVISIBLEViewGONE);
            this.consentsButtonReject.setVisibility(consentIsMandatoryViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.consentsButtonRejectAdditionalText, consentDeclineAdditionalContent);
            this.consentsButtonRejectAdditionalText.setVisibility(consentDeclineAdditionalContentJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    // Bit 0: consent changed; bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
