/*
 * Binds the radio button group sample screen's views to typed fields, with no variables or
 * expressions. A static table assigns slots 1 to 20 to view ids, and mapBindings fills a
 * 21-element array from the root. The private constructor casts each slot into the superclass's
 * parameter order, keeping slot 0 as the NestedScrollView root. mDirtyFlags is the only state:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkRadioButtonGroupBindingImpl extends FragmentUiSampleEbkRadioButtonGroupBinding {

    /**
     * Null because there are no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Four samples of five slots each, in layout order: vertical, horizontal, disabled, right.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.verticalRadioGroupSampleLabelTv, 1);
        sViewsWithIds.put(R.id.verticalRadioGroup, 2);
        sViewsWithIds.put(R.id.verticalRadioGroupInXmlLabelTv, 3);
        sViewsWithIds.put(R.id.verticalRadioGroupCodeSnippetXmlCl, 4);
        sViewsWithIds.put(R.id.verticalRadioGroupCodeSnippetXmlTv, 5);
        sViewsWithIds.put(R.id.horizontalRadioGroupSampleLabelTv, 6);
        sViewsWithIds.put(R.id.horizontalRadioGroup, 7);
        sViewsWithIds.put(R.id.horizontalRadioGroupInXmlLabelTv, 8);
        sViewsWithIds.put(R.id.horizontalRadioGroupCodeSnippetXmlCl, 9);
        sViewsWithIds.put(R.id.horizontalRadioGroupCodeSnippetXmlTv, 10);
        sViewsWithIds.put(R.id.disabledRadioGroupSampleLabelTv, 11);
        sViewsWithIds.put(R.id.disabledRadioGroup, 12);
        sViewsWithIds.put(R.id.disabledRadioGroupInKotlinLabelTv, 13);
        sViewsWithIds.put(R.id.disabledRadioGroupCodeSnippetKotlinCl, 14);
        sViewsWithIds.put(R.id.disabledRadioGroupCodeSnippetKotlinTv, 15);
        sViewsWithIds.put(R.id.rightRadioGroupSampleLabelTv, 16);
        sViewsWithIds.put(R.id.rightRadioGroup, 17);
        sViewsWithIds.put(R.id.rightRadioGroupInKotlinLabelTv, 18);
        sViewsWithIds.put(R.id.rightRadioGroupCodeSnippetKotlinCl, 19);
        sViewsWithIds.put(R.id.rightRadioGroupCodeSnippetKotlinTv, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public FragmentUiSampleEbkRadioButtonGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the highest slot, 20, plus one, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order and argument order differ. R.id.verticalRadioGroup sits at slot 2, and
     * bindings[2] is the sixteenth view argument, matching the verticalRadioGroup parameter. Any
     * cast that does not match the view's actual class throws ClassCastException.
     */
    private FragmentUiSampleEbkRadioButtonGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Keeps the root scroll view in a private field. Clearing its tag and then tagging the
        // root with this binding lets later bind calls find the existing instance.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and schedules a pass, so hasPendingBindings returns true until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts any variable id, ignores the value and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observed fields exist, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flags under the instance lock; nothing is written to the views.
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
