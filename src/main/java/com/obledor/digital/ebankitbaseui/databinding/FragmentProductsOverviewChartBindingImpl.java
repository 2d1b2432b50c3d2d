/*
 * Binding state for the products overview chart layout: 20 id'd views plus one included loading
 * layout, held alongside the root. The static tables tell mapBindings which slot each view or
 * include goes into, and the private constructor casts all 21 non-root slots to their types and
 * hands them to the superclass in slot order. Construction then tags the root and calls
 * invalidateAll. As in the simpler layouts, executeBindings only clears mDirtyFlags, so no view or
 * included binding is written and hasPendingBindings goes from true to false after the first pass.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

/**
 * Holds the views of fragment_products_overview_chart; the variables only mark the binding dirty, no view is written by binding.
 */
public class FragmentProductsOverviewChartBindingImpl extends FragmentProductsOverviewChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 22 is the total slot count and matches the size given to mapBindings: 1 root, 20 id'd
        // views and 1 include.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The include sits directly under slot 0, the root, and its binding is stored in slot 18.
        // The third array gives the included layout's id so mapBindings can create that nested
        // binding.
        sIncludes.setIncludes(0, new String[] {"ebk_loading_view"}, new int[] {18}, new int[] {com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 17 and 19 to 21 go to id'd views; slot 18 is skipped here because the include
        // above already claims it.
        sViewsWithIds.put(R.id.productsOverviewChartAccountNameIcon, 1);
        sViewsWithIds.put(R.id.productsOverviewChartAccountNameLabel, 2);
        sViewsWithIds.put(R.id.productsOverviewChartAccountNamePanel, 3);
        sViewsWithIds.put(R.id.productsOverviewChartAccountNumberLabel, 4);
        sViewsWithIds.put(R.id.productsOverviewChartAvailableBalanceLl, 5);
        sViewsWithIds.put(R.id.productsOverviewChartBalanceLabel, 6);
        sViewsWithIds.put(R.id.productsOverviewChartBalancePanel, 7);
        sViewsWithIds.put(R.id.productsOverviewChartBalanceValue, 8);
        sViewsWithIds.put(R.id.productsOverviewChartCl, 9);
        sViewsWithIds.put(R.id.productsOverviewChartContentPanel, 10);
        sViewsWithIds.put(R.id.productsOverviewChartInfoCl, 11);
        sViewsWithIds.put(R.id.productsOverviewChartIntervalEmpty, 12);
        sViewsWithIds.put(R.id.productsOverviewChartIntervalEmptyRl, 13);
        sViewsWithIds.put(R.id.productsOverviewChartIntervalText, 14);
        sViewsWithIds.put(R.id.productsOverviewChartItemMoreOptionsIcon, 15);
        sViewsWithIds.put(R.id.productsOverviewChartLeftGuideline, 16);
        sViewsWithIds.put(R.id.productsOverviewChartLines, 17);
        // Numbering resumes at 19 after the included layout's slot; each number must match the
        // cast at the same index in the constructor.
        sViewsWithIds.put(R.id.productsOverviewChartPrivacyModeLL, 19);
        sViewsWithIds.put(R.id.productsOverviewChartRightGuideline, 20);
        sViewsWithIds.put(R.id.productsOverviewChartShowBalanceTv, 21);
    }

    public FragmentProductsOverviewChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and fills all 22 slots, creating the included
        // layout's binding as it goes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentProductsOverviewChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order: slot 17 is the chart view and slot 18 is a binding object for
        // the included layout, not a View. A layout change that moves a view to another type or id
        // makes the matching cast fail here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.EbkLineChartView) bindings[17]
            , (com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        ((View) bindings[0]).setTag(null);
        // The root's plain tag was cleared after mapping; setRootTag records this binding on the
        // root view so it can be retrieved from it.
        setRootTag(root);
        // Must come after the all-ones field initializer. It leaves bit 0 set and schedules a
        // pass, but that pass writes neither the views nor the included binding.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id gets false, and the value is discarded; the included binding is not
        // passed any variable here either.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset. This pass does not run the included layout's bindings,
            // since this class holds no code that calls into it.
            mDirtyFlags = 0;
        }
    }

    /**
     * Bit 0 is the one pending bit used. invalidateAll in the constructor replaces the all-ones
     * start value before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
