/*
 * Fills the PIN handles declared by FragmentUiSampleEbkPinBinding from one pass over the inflated
 * tree. The static table gives 21 view ids the slots 1 to 21. mapBindings stores the found views
 * in a 22-slot array, with the root NestedScrollView at slot 0. The private constructor then casts
 * each slot into the base constructor's parameter order. Nothing is bound to variables or
 * observed, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * dirty flag.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkPinBindingImpl extends FragmentUiSampleEbkPinBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow layout order. For example, ebkPin gets slot 2, and the private constructor
        // passes bindings[2] as the first EbkPin argument, which the base stores in its ebkPin
        // field.
        sViewsWithIds.put(R.id.pinLabelTv, 1);
        sViewsWithIds.put(R.id.ebkPin, 2);
        sViewsWithIds.put(R.id.pinInXmlLabelTv, 3);
        sViewsWithIds.put(R.id.pinCodeSnippetXmlCl, 4);
        sViewsWithIds.put(R.id.pinCodeSnippetXmlTv, 5);
        sViewsWithIds.put(R.id.pinFiveDigitsSampleLabelTv, 6);
        sViewsWithIds.put(R.id.ebkPinFive, 7);
        sViewsWithIds.put(R.id.pinFiveDigitsInXmlLabelTv, 8);
        sViewsWithIds.put(R.id.pinFiveDigitsCodeSnippetXmlCl, 9);
        sViewsWithIds.put(R.id.pinFiveDigitsCodeSnippetXmlTv, 10);
        sViewsWithIds.put(R.id.pinDisabledSampleLabelTv, 11);
        sViewsWithIds.put(R.id.ebkPinDisabled, 12);
        sViewsWithIds.put(R.id.pinDisabledInKotlinLabelTv, 13);
        sViewsWithIds.put(R.id.pinDisabledCodeSnippetKotlinCl, 14);
        sViewsWithIds.put(R.id.pinDisabledCodeSnippetKotlinTv, 15);
        sViewsWithIds.put(R.id.pinWithErrorValidationSampleLabelTv, 16);
        sViewsWithIds.put(R.id.ebkPinErrorValidation, 17);
        // validatePin sits at slot 18, between the error validation pin and its snippet views, and
        // it is the only slot cast to EbkButton.
        sViewsWithIds.put(R.id.validatePin, 18);
        sViewsWithIds.put(R.id.pinErrorValidationInKotlinLabelTv, 19);
        sViewsWithIds.put(R.id.pinErrorValidationCodeSnippetKotlinCl, 20);
        sViewsWithIds.put(R.id.pinErrorValidationCodeSnippetKotlinTv, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentUiSampleEbkPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length, one more than the highest slot 21, so an id mapped to 22 or
        // higher would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the base constructor exactly. Swapping two slots of different types
        // fails with a ClassCastException when the binding is built. Swapping two TextView slots
        // runs without error but points fields at the wrong views.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin) bindings[12]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin) bindings[17]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[18]
            );
        // The root has no field in the base, so only this subclass keeps a reference to it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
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
        // No variables exist here, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A pass changes no views. Clearing the flags is what makes hasPendingBindings return false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
