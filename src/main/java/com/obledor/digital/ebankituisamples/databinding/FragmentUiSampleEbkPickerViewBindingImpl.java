/*
 * Connects the picker layout to typed view references through Android data binding. A static table
 * gives each of 78 view ids a slot from 1 to 78. The public constructor has mapBindings walk the
 * inflated tree once and fill a 79-slot array, with the root NestedScrollView in slot 0. The
 * private constructor casts each slot and hands it to the base class in the order that class's
 * constructor declares. No variables or observed fields exist, so the invalidate, rebind and
 * execute cycle only sets, tests and clears a dirty flag.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkPickerViewBindingImpl extends FragmentUiSampleEbkPickerViewBinding  {

    /**
     * Null because this layout has no included bound layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The private constructor reads slot
     * numbers, not ids, so an entry here and its cast there must agree on both index and view
     * type.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Entries come in groups, one per picker. Each group holds a title TextView, the picker,
        // sometimes a note TextView, then a label, a ConstraintLayout and a TextView for each code
        // snippet. For example, the id on this line lands in slot 1, which the private constructor
        // passes on as a TextView.
        sViewsWithIds.put(R.id.ebkPickerViewOneLabelNoPicSinglePicker_tv, 1);
        sViewsWithIds.put(R.id.ebkPickerViewOneLabelNoPic, 2);
        sViewsWithIds.put(R.id.ebkPickerViewOneLabelNoPic_pinInKotlinLabelTv, 3);
        sViewsWithIds.put(R.id.ebkPickerViewOneLabelNoPic_pinCodeSnippetKotlinCl, 4);
        sViewsWithIds.put(R.id.ebkPickerViewOneLabelNoPic_pinCodeSnippetKotlinTv, 5);
        sViewsWithIds.put(R.id.ebkPickerViewOneLabelNoPicMultiPicker_tv, 6);
        sViewsWithIds.put(R.id.ebkMultiPickerViewOneLabelNoPic, 7);
        sViewsWithIds.put(R.id.ebkMultiPickerViewOneLabelNoPic_pinInKotlinLabelTv, 8);
        sViewsWithIds.put(R.id.ebkMultiPickerViewOneLabelNoPic_pinCodeSnippetKotlinCl, 9);
        sViewsWithIds.put(R.id.ebkMultiPickerViewOneLabelNoPic_pinCodeSnippetKotlinTv, 10);
        sViewsWithIds.put(R.id.ebkPickerViewOneLabelPicSinglePicker_tv, 11);
        sViewsWithIds.put(R.id.ebkPickerViewOneLabelPic, 12);
        sViewsWithIds.put(R.id.ebkPickerViewOneLabelPic_pinInKotlinLabelTv, 13);
        sViewsWithIds.put(R.id.ebkPickerViewOneLabelPic_pinCodeSnippetKotlinCl, 14);
        sViewsWithIds.put(R.id.ebkPickerViewOneLabelPic_pinCodeSnippetKotlinTv, 15);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelNoPicSinglePicker_tv, 16);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelNoPic, 17);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelNoPic_displayNoteTV, 18);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelNoPic_pinInKotlinLabelTv, 19);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelNoPic_pinCodeSnippetKotlinCl, 20);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelNoPic_pinCodeSnippetKotlinTv, 21);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelSearchMultiPicker_tv, 22);
        sViewsWithIds.put(R.id.ebkMultiPickerViewTwoLabelsSearch, 23);
        sViewsWithIds.put(R.id.ebkMultiPickerViewTwoLabelsSearch_pinInKotlinLabelTv, 24);
        sViewsWithIds.put(R.id.ebkMultiPickerViewTwoLabelsSearch_pinCodeSnippetKotlinCl, 25);
        sViewsWithIds.put(R.id.ebkMultiPickerViewTwoLabelsSearch_pinCodeSnippetKotlinTv, 26);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelPicSinglePicker_tv, 27);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelsPic, 28);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelsPic_pinInKotlinLabelTv, 29);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelsPic_pinCodeSnippetKotlinCl, 30);
        sViewsWithIds.put(R.id.ebkPickerViewTwoLabelsPic_pinCodeSnippetKotlinTv, 31);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelNoPicSinglePicker_tv, 32);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelsNoPic, 33);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelsNoPic_displayNoteTV, 34);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelsNoPic_pinInKotlinLabelTv, 35);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelsNoPic_pinCodeSnippetKotlinCl, 36);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelsNoPic_pinCodeSnippetKotlinTv, 37);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelPicSinglePicker_tv, 38);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelsPic, 39);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelsPic_displayNoteTV, 40);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelsPic_pinInKotlinLabelTv, 41);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelsPic_pinCodeSnippetKotlinCl, 42);
        sViewsWithIds.put(R.id.ebkPickerViewAllLabelsPic_pinCodeSnippetKotlinTv, 43);
        sViewsWithIds.put(R.id.ebkSectionedPickerViewAllLabelPicSinglePicker_tv, 44);
        sViewsWithIds.put(R.id.ebkSectionedPickerViewAllLabelsPic, 45);
        sViewsWithIds.put(R.id.ebkSectionedPickerViewAllLabelsPic_displayNoteTV, 46);
        sViewsWithIds.put(R.id.ebkSectionedPickerViewAllLabelsPic_pinInKotlinLabelTv, 47);
        sViewsWithIds.put(R.id.ebkSectionedPickerViewAllLabelsPic_pinCodeSnippetKotlinCl, 48);
        sViewsWithIds.put(R.id.ebkSectionedPickerViewAllLabelsPic_pinCodeSnippetKotlinTv, 49);
        sViewsWithIds.put(R.id.ebkPickerViewErrorSinglePicker_tv, 50);
        sViewsWithIds.put(R.id.ebkPickerViewError, 51);
        sViewsWithIds.put(R.id.ebkPickerViewError_pinInKotlinLabelTv, 52);
        sViewsWithIds.put(R.id.ebkPickerViewError_pinCodeSnippetKotlinCl, 53);
        sViewsWithIds.put(R.id.ebkPickerViewError_pinCodeSnippetKotlinTv, 54);
        // The error, disabled and required groups each add a second label, container and text
        // trio, which gives them eight slots each: 50 to 57, 63 to 70 and 71 to 78.
        sViewsWithIds.put(R.id.ebkPickerViewError_pinInXmlLabelTv, 55);
        sViewsWithIds.put(R.id.ebkPickerViewError_pinCodeSnippetXmlCl, 56);
        sViewsWithIds.put(R.id.ebkPickerViewError_pinCodeSnippetXmlTv, 57);
        sViewsWithIds.put(R.id.ebkPickerViewLongErrorSinglePicker_tv, 58);
        sViewsWithIds.put(R.id.ebkPickerViewLongError, 59);
        sViewsWithIds.put(R.id.ebkPickerViewLongError_pinInKotlinLabelTv, 60);
        sViewsWithIds.put(R.id.ebkPickerViewLongError_pinCodeSnippetKotlinCl, 61);
        sViewsWithIds.put(R.id.ebkPickerViewLongError_pinCodeSnippetKotlinTv, 62);
        sViewsWithIds.put(R.id.ebkPickerViewDisabledSinglePicker_tv, 63);
        sViewsWithIds.put(R.id.ebkPickerViewDisable, 64);
        sViewsWithIds.put(R.id.ebkPickerViewDisable_pinInKotlinLabelTv, 65);
        sViewsWithIds.put(R.id.ebkPickerViewDisable_pinCodeSnippetKotlinCl, 66);
        sViewsWithIds.put(R.id.ebkPickerViewDisable_pinCodeSnippetKotlinTv, 67);
        sViewsWithIds.put(R.id.ebkPickerViewDisable_pinInXmlLabelTv, 68);
        sViewsWithIds.put(R.id.ebkPickerViewDisable_pinCodeSnippetXmlCl, 69);
        sViewsWithIds.put(R.id.ebkPickerViewDisable_pinCodeSnippetXmlTv, 70);
        sViewsWithIds.put(R.id.ebkPickerViewRequiredSinglePicker_tv, 71);
        sViewsWithIds.put(R.id.ebkPickerViewRequired, 72);
        sViewsWithIds.put(R.id.ebkPickerViewRequired_pinInKotlinLabelTv, 73);
        sViewsWithIds.put(R.id.ebkPickerViewRequired_pinCodeSnippetKotlinCl, 74);
        sViewsWithIds.put(R.id.ebkPickerViewRequired_pinCodeSnippetKotlinTv, 75);
        sViewsWithIds.put(R.id.ebkPickerViewRequired_pinInXmlLabelTv, 76);
        sViewsWithIds.put(R.id.ebkPickerViewRequired_pinCodeSnippetXmlCl, 77);
        // Slot 78 is the highest index, which is why the array below has length 79. A new entry
        // needs the next free slot, a larger length there and a matching cast in the private
        // constructor.
        sViewsWithIds.put(R.id.ebkPickerViewRequired_pinCodeSnippetXmlTv, 78);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * mapBindings scans root and its descendants once. It stores each view whose id appears in
     * sViewsWithIds at its mapped index and puts the root at index 0. The value 79 is the array
     * length, so any slot above 78 would fall outside the array.
     */
    public FragmentUiSampleEbkPickerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already filled array instead of finding views itself, so the tree is walked only
     * once per binding.
     */
    private FragmentUiSampleEbkPickerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameter list, not slot order. The first
        // view passed is slot 7, the EbkPickerView with id ebkMultiPickerViewOneLabelNoPic, and
        // slot 1 comes much later. A wrong slot of a different type fails with a
        // ClassCastException when the binding is built. A wrong slot of the same type silently
        // wires the wrong view. The 0 is the number of locally observed fields.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[63]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[50]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[58]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[71]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[44]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[47]
            );
        // Slot 0 is the layout root, and it is kept only here because the base class has no field
        // for it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Drops the plain tag that marked the root view for mapBindings.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Schedules the first binding pass. With nothing to bind, that pass only clears the dirty
        // flag once executeBindings runs.
        invalidateAll();
    }

    /**
     * Marks everything stale by setting bit 0, the only flag bit this binding uses, then asks the
     * base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        // Locks on this because the flag is written here, in executeBindings and read in
        // hasPendingBindings, and these may be reached from different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any flag bit is set. The field starts as all ones, so a new
     * binding reports pending even before the constructor's invalidateAll narrows it to 1. It
     * reports false only after executeBindings has set it to zero.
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
     * The layout declares no variables, so the value is not stored and the method returns true
     * whatever id is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, as the 0 local field count passed to the base shows, so
     * no change can require a rebind and the answer is false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no variables or expressions, a binding pass has no views to update. It only resets the
     * dirty flags, which keeps hasPendingBindings false until the next invalidateAll.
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
