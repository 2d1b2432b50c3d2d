/*
 * Binds the button sample screen's inflated view tree to typed view fields for the superclass. The
 * static table gives each view id a slot in the array that mapBindings fills. The private
 * constructor casts those slots to buttons, labels and snippet containers, passing them in the
 * order the superclass constructor expects. The layout has no variables or observed fields, so the
 * rebind cycle only sets and clears a dirty flag.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkButtonBindingImpl extends FragmentUiSampleEbkButtonBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings gets no included-layout
     * data.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array; for example R.id.destructive goes
        // to slot 19, which the constructor casts to EbkButton. Slot 0 is kept for the root, so
        // slots run 1 to 35.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.primaryButtonSampleLabelTv, 1);
        sViewsWithIds.put(R.id.primary, 2);
        sViewsWithIds.put(R.id.primaryButtonInXmlLabelTv, 3);
        sViewsWithIds.put(R.id.primaryButtonSnippetCodeCl, 4);
        sViewsWithIds.put(R.id.primaryButtonSnippetCodeTv, 5);
        sViewsWithIds.put(R.id.primaryButtonDisabledSampleLabelTv, 6);
        sViewsWithIds.put(R.id.primaryDisabled, 7);
        sViewsWithIds.put(R.id.primaryButtonDisabledInKotlinLabelTv, 8);
        sViewsWithIds.put(R.id.primaryButtonDisabledCodeSnippetImportKotlinCl, 9);
        sViewsWithIds.put(R.id.primaryButtonDisabledCodeSnippetImportKotlinTv, 10);
        sViewsWithIds.put(R.id.primaryButtonDisabledCodeSnippetKotlinCl, 11);
        sViewsWithIds.put(R.id.primaryButtonDisabledCodeSnippetKotlinTv, 12);
        sViewsWithIds.put(R.id.SecondaryButtonDisabledSampleLabelTv, 13);
        sViewsWithIds.put(R.id.secondary, 14);
        sViewsWithIds.put(R.id.secondaryButtonInXmlLabelTv, 15);
        sViewsWithIds.put(R.id.secondaryButtonCodeSnippetXmlCl, 16);
        sViewsWithIds.put(R.id.secondaryButtonCodeSnippetXmlTv, 17);
        sViewsWithIds.put(R.id.destructiveButtonSampleLabelTv, 18);
        sViewsWithIds.put(R.id.destructive, 19);
        sViewsWithIds.put(R.id.destructiveButtonInXmlLabelTv, 20);
        sViewsWithIds.put(R.id.destructiveButtonCodeSnippetXmlCl, 21);
        sViewsWithIds.put(R.id.destructiveButtonCodeSnippetXmlTv, 22);
        sViewsWithIds.put(R.id.linkButtonSampleLabelTv, 23);
        sViewsWithIds.put(R.id.linkButton, 24);
        sViewsWithIds.put(R.id.linkButtonInXmlLabelTv, 25);
        sViewsWithIds.put(R.id.linkButtonCodeSnippetXmlCl, 26);
        sViewsWithIds.put(R.id.linkButtonCodeSnippetXmlTv, 27);
        sViewsWithIds.put(R.id.linkButtonInKotlinLabelTv, 28);
        sViewsWithIds.put(R.id.linkButtonCodeSnippetKotlinCl, 29);
        sViewsWithIds.put(R.id.linkButtonCodeSnippetKotlinTv, 30);
        sViewsWithIds.put(R.id.disabledInXmlButtonSampleLabelTv, 31);
        sViewsWithIds.put(R.id.disabledButtonInXml, 32);
        sViewsWithIds.put(R.id.disabledButtonInXmlLabelTv, 33);
        sViewsWithIds.put(R.id.disabledButtonCodeSnippetXmlCl, 34);
        sViewsWithIds.put(R.id.disabledButtonCodeSnippetXmlTv, 35);
    }

    /**
     * Root of the layout, held apart from the superclass fields because it has no id entry in the
     * slot table.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;
    /**
     * Starts with every bit set, so the binding reads as pending until the first executeBindings
     * clears it.
     */
    private long dirtyFlags = -1;

    public FragmentUiSampleEbkButtonBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        // The array size 36 must be one more than the highest slot in sViewsWithIds; a smaller
        // size would leave later views without a slot.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private FragmentUiSampleEbkButtonBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. The casts follow the
        // superclass parameter order, not slot order, so a misplaced index would put the wrong
        // view in a field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[7]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
        );
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root view's layout tag once mapBindings has read it; setRootTag then stores
        // this binding on the root so later bind calls on that view can find it.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writes in invalidateAll and executeBindings, so another thread
        // reads a consistent flag value.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since nothing else in the layout can be marked dirty on its
            // own.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because this binding declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to apply, executing bindings only clears the dirty flag, which
            // ends the pending state reported by hasPendingBindings.
            this.dirtyFlags = 0;
        }
    }
}
