/*
 * Connects the chart sample layout's inflated views to the fields declared by
 * FragmentUiSampleEbkChartBinding. A static table gives each view id a slot, mapBindings fills an
 * array by that table, and the private constructor casts the slots in superclass parameter order.
 * The layout has no variables, so the rebind cycle only sets and clears a dirty flag.
 */
package com.obledor.digital.ebankituisamples.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankituisamples.R;

public class FragmentUiSampleEbkChartBindingImpl extends FragmentUiSampleEbkChartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 10 go to the ids below; for example R.id.chartLines takes slot 2, later cast
        // to EbkLineChartView. Slot 0 stays free for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chartLineSampleLabelTv, 1);
        sViewsWithIds.put(R.id.chartLines, 2);
        sViewsWithIds.put(R.id.chartLineInXmlLabelTv, 3);
        sViewsWithIds.put(R.id.chartLineXmlSnippetCodeCl, 4);
        sViewsWithIds.put(R.id.chartLineXmlSnippetCodeTv, 5);
        sViewsWithIds.put(R.id.chartLineInKotlinLabelTv, 6);
        sViewsWithIds.put(R.id.chartLineImportKotlinCl, 7);
        sViewsWithIds.put(R.id.chartLineCodeSnippetImportKotlinTv, 8);
        sViewsWithIds.put(R.id.chartLineCodeSnippetKotlinCl, 9);
        sViewsWithIds.put(R.id.chartLineCodeSnippetKotlinTv, 10);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;
    /**
     * Every bit set at start, so the binding counts as pending until executeBindings runs.
     */
    private long dirtyFlags = -1;

    public FragmentUiSampleEbkChartBindingImpl(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentUiSampleEbkChartBindingImpl(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        Object[] bindings) {
        // The casts follow the superclass parameter order, which differs from slot order; for
        // example the first argument is slot 8, the import snippet text view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.EbkLineChartView) bindings[2]
        );
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it for later
        // lookups.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // One bit is enough because the layout has nothing else that can be marked dirty on
            // its own.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here, so the result is always false and no rebind follows.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing a value, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Applying bindings has no expressions to evaluate, so it only clears the flag that
            // hasPendingBindings reports.
            this.dirtyFlags = 0;
        }
    }
}
