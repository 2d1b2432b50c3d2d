/*
 * Concrete binding for the text field sample layout. It collects the tree's views into a 30-slot
 * array by id, passes them to the parent constructor, and tracks a dirty flag that the rebind
 * cycle clears. The layout declares no variables or expressions, so executeBindings only resets
 * the flag and never writes to a view. The constructor maps views, clears the root's tag, stores
 * itself on the root, then calls invalidateAll to schedule the first pass, and later methods
 * depend on that order.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkTextFieldBindingImpl extends FragmentUiSampleEbkTextFieldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts with bindings of their own.
        sIncludes = null;
        // Maps view ids to array slots 1 to 29. Slot 0 is left for the root view, which has no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textFieldLabelTv, 1);
        sViewsWithIds.put(R.id.ebkTextField1, 2);
        sViewsWithIds.put(R.id.showInputTextTrim, 3);
        sViewsWithIds.put(R.id.showInputTextNotTrim, 4);
        sViewsWithIds.put(R.id.codeSnippetXmlLabelTv, 5);
        sViewsWithIds.put(R.id.codeSnippetXmlCl, 6);
        sViewsWithIds.put(R.id.codeSnippetXmlTv, 7);
        sViewsWithIds.put(R.id.textFieldSuccessLabelTv, 8);
        sViewsWithIds.put(R.id.ebkTextFieldSuccess, 9);
        sViewsWithIds.put(R.id.textFieldKotlinLabelTv, 10);
        sViewsWithIds.put(R.id.codeSnippetKotlinCl, 11);
        sViewsWithIds.put(R.id.codeSnippetKotlinTv, 12);
        sViewsWithIds.put(R.id.codeSnippetKotlin2Cl, 13);
        sViewsWithIds.put(R.id.codeSnippetKotlin2Tv, 14);
        sViewsWithIds.put(R.id.textFieldErrorLabelTv, 15);
        sViewsWithIds.put(R.id.ebkTextFieldError, 16);
        sViewsWithIds.put(R.id.textFieldKotlinErrorLabelTv, 17);
        sViewsWithIds.put(R.id.codeSnippetKotlin3Cl, 18);
        sViewsWithIds.put(R.id.codeSnippetKotlin3Tv, 19);
        sViewsWithIds.put(R.id.textField2tv, 20);
        sViewsWithIds.put(R.id.ebkTextField2, 21);
        sViewsWithIds.put(R.id.textFieldFulLCustomXmlLabelTv, 22);
        sViewsWithIds.put(R.id.codeSnippetXml2Cl, 23);
        sViewsWithIds.put(R.id.codeSnippetXml2Tv, 24);
        sViewsWithIds.put(R.id.textField3tv, 25);
        sViewsWithIds.put(R.id.ebkTextField3, 26);
        sViewsWithIds.put(R.id.textFieldPasswordXmlLabelTv, 27);
        sViewsWithIds.put(R.id.codeSnippetXml3Cl, 28);
        sViewsWithIds.put(R.id.codeSnippetXml3Tv, 29);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;


    public FragmentUiSampleEbkTextFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 equals one root slot plus the 29 ids above. mapBindings walks the tree under root and
        // puts each view that carries a listed id into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentUiSampleEbkTextFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not by slot order. For example, showInputTextNotTrim comes
        // from slot 4 and is passed before showInputTextTrim from slot 3, and textFieldLabelTv
        // from slot 1 is the third to last argument. Zero local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[2]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[21]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[26]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[16]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[9]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[4]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            );
        // Index 0 is the root, cast to NestedScrollView. The parent class declares no field for
        // it, so this class keeps it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag, which mapping reads. The binding is then stored under its
        // own key by setRootTag.
        this.mboundView0.setTag(null);

        // Lets DataBindingUtil.getBinding and a later bind on the same root find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used. Any nonzero value makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released. It schedules executeBindings rather than calling it
        // directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this so a read does not interleave with invalidateAll or executeBindings
        // writing the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is kept and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, because the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass consists only of clearing the flag. The
            // binding then has no pending work until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initial value has all bits set, so it counts as dirty. The constructor's invalidateAll
     * replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
