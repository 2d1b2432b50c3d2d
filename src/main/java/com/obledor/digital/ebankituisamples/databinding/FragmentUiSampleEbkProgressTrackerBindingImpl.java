/*
 * Binds the progress tracker sample screen's view tree to typed fields, with no data expressions
 * involved. The static table maps each view id to a slot, and mapBindings fills a 61-element array
 * by walking the root. The private constructor casts each slot and passes it up to the superclass,
 * keeping slot 0 as the NestedScrollView root. After that the only state is mDirtyFlags:
 * invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings just clears
 * it, which is what hasPendingBindings reports.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkProgressTrackerBindingImpl extends FragmentUiSampleEbkProgressTrackerBinding {

    /**
     * Null tells mapBindings there are no included layouts to resolve, so every slot comes either
     * from sViewsWithIds or from the root itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. The ids fall into twelve groups of
     * five consecutive slots, one group per sample: sample label, tracker, a second label, snippet
     * container and snippet text. Slot 0 is left for the root view, which is placed without an id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must stay unique. The array size passed to mapBindings must exceed the
        // largest index here: the top index is 60, so the size is 60 plus one, which is 61.
        sViewsWithIds.put(R.id.progressTrackerDisabledSampleLabelTv, 1);
        sViewsWithIds.put(R.id.ebkProgressTrackerDisabled, 2);
        sViewsWithIds.put(R.id.progressTrackerDisabledInXmlLabelTv, 3);
        sViewsWithIds.put(R.id.progressTrackerDisabledSnippetCodeCl, 4);
        sViewsWithIds.put(R.id.progressTrackerDisabledSnippetCodeTv, 5);
        sViewsWithIds.put(R.id.progressTrackerFirstPageSampleLabelTv, 6);
        sViewsWithIds.put(R.id.ebkProgressTrackerFirstPage, 7);
        sViewsWithIds.put(R.id.progressTrackerFirstPageInKotlinLabelTv, 8);
        sViewsWithIds.put(R.id.progressTrackerFirstPageSnippetCodeCl, 9);
        sViewsWithIds.put(R.id.progressTrackerFirstPageSnippetCodeTv, 10);
        sViewsWithIds.put(R.id.progressTrackerFirstPageActiveSampleLabelTv, 11);
        sViewsWithIds.put(R.id.ebkProgressTrackerFirstPageActive, 12);
        sViewsWithIds.put(R.id.progressTrackerFirstPageActiveInKotlinLabelTv, 13);
        sViewsWithIds.put(R.id.progressTrackerFirstPageActiveSnippetCodeCl, 14);
        sViewsWithIds.put(R.id.progressTrackerFirstPageActiveSnippetCodeTv, 15);
        sViewsWithIds.put(R.id.progressTrackerSecondPageSampleLabelTv, 16);
        sViewsWithIds.put(R.id.ebkProgressTrackerSecondPage, 17);
        sViewsWithIds.put(R.id.progressTrackerSecondPageInKotlinLabelTv, 18);
        sViewsWithIds.put(R.id.progressTrackerSecondPageSnippetCodeCl, 19);
        sViewsWithIds.put(R.id.progressTrackerSecondPageSnippetCodeTv, 20);
        sViewsWithIds.put(R.id.progressTrackerThirdPageSampleLabelTv, 21);
        sViewsWithIds.put(R.id.ebkProgressTrackerThirdPage, 22);
        sViewsWithIds.put(R.id.progressTrackerThirdPageInKotlinLabelTv, 23);
        sViewsWithIds.put(R.id.progressTrackerThirdPageSnippetCodeCl, 24);
        sViewsWithIds.put(R.id.progressTrackerThirdPageSnippetCodeTv, 25);
        sViewsWithIds.put(R.id.progressTrackerCompletedSampleLabelTv, 26);
        sViewsWithIds.put(R.id.ebkProgressTrackerCompleted, 27);
        sViewsWithIds.put(R.id.progressTrackerCompletedInKotlinLabelTv, 28);
        sViewsWithIds.put(R.id.progressTrackerCompletedSnippetCodeCl, 29);
        sViewsWithIds.put(R.id.progressTrackerCompletedSnippetCodeTv, 30);
        sViewsWithIds.put(R.id.progressTrackerErrorSampleLabelTv, 31);
        sViewsWithIds.put(R.id.ebkProgressTrackerError, 32);
        sViewsWithIds.put(R.id.progressTrackerErrorInKotlinLabelTv, 33);
        sViewsWithIds.put(R.id.progressTrackerErrorSnippetCodeCl, 34);
        sViewsWithIds.put(R.id.progressTrackerErrorSnippetCodeTv, 35);
        sViewsWithIds.put(R.id.progressTrackerDisable1SampleLabelTv, 36);
        sViewsWithIds.put(R.id.ebkProgressTrackerDisable1, 37);
        sViewsWithIds.put(R.id.progressTrackerDisable1InKotlinLabelTv, 38);
        sViewsWithIds.put(R.id.progressTrackerDisable1SnippetCodeCl, 39);
        sViewsWithIds.put(R.id.progressTrackerDisable1SnippetCodeTv, 40);
        sViewsWithIds.put(R.id.progressTrackerDisable2SampleLabelTv, 41);
        sViewsWithIds.put(R.id.ebkProgressTrackerDisable2, 42);
        sViewsWithIds.put(R.id.progressTrackerDisable2InKotlinLabelTv, 43);
        sViewsWithIds.put(R.id.progressTrackerDisable2SnippetCodeCl, 44);
        sViewsWithIds.put(R.id.progressTrackerDisable2SnippetCodeTv, 45);
        sViewsWithIds.put(R.id.progressTrackerCustom1SampleLabelTv, 46);
        sViewsWithIds.put(R.id.ebkProgressTrackerCustom1, 47);
        sViewsWithIds.put(R.id.progressTrackerCustom1InKotlinLabelTv, 48);
        sViewsWithIds.put(R.id.progressTrackerCustom1SnippetCodeCl, 49);
        sViewsWithIds.put(R.id.progressTrackerCustom1SnippetCodeTv, 50);
        sViewsWithIds.put(R.id.progressTrackerCustom2SampleLabelTv, 51);
        sViewsWithIds.put(R.id.ebkProgressTrackerCustom2, 52);
        sViewsWithIds.put(R.id.progressTrackerCustom2InKotlinLabelTv, 53);
        sViewsWithIds.put(R.id.progressTrackerCustom2SnippetCodeCl, 54);
        sViewsWithIds.put(R.id.progressTrackerCustom2SnippetCodeTv, 55);
        sViewsWithIds.put(R.id.progressTrackerCustom3SampleLabelTv, 56);
        sViewsWithIds.put(R.id.ebkProgressTrackerCustom3, 57);
        sViewsWithIds.put(R.id.progressTrackerCustom3InKotlinLabelTv, 58);
        sViewsWithIds.put(R.id.progressTrackerCustom3SnippetCodeCl, 59);
        sViewsWithIds.put(R.id.progressTrackerCustom3SnippetCodeTv, 60);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    /**
     * Public entry point that builds the slot array from the inflated root, then hands it to the
     * private constructor so the casts run once the array exists.
     */
    public FragmentUiSampleEbkProgressTrackerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 61 is the array length: slots 1 through 60 come from the id table, and slot 0 holds the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. The casts passed to super follow the superclass
     * constructor's parameter order, not slot order. For example, R.id.ebkProgressTrackerCompleted
     * is stored at slot 27, and bindings[27] is the first view argument. A slot whose view does
     * not match its cast throws ClassCastException here. The 0 local field count means no
     * observable fields are tracked.
     */
    private FragmentUiSampleEbkProgressTrackerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[27]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[47]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[52]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[57]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[37]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[42]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[32]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[12]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[17]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // Slot 0 holds the root scroll view, which is kept in a private field rather than exposed
        // through the superclass.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root view's tag now that it has been mapped to slot 0.
        this.rootScrollView.setTag(null);
        // Stores this binding on the root view so that later bind or lookup calls on the same view
        // return this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the instance lock, then asks the base class to schedule
     * executeBindings; with no variables, that pass only clears the flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock its writers use. It returns true between invalidateAll
     * and the next executeBindings, and it checks no child bindings because sIncludes is null.
     */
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
     * Reports every variable id as accepted and stores nothing, so a call with any id or value
     * leaves the views unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: with a local field count of 0 there are no observed fields whose changes could
     * request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate; it only resets mDirtyFlags to 0 under the lock, which
     * makes hasPendingBindings return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
