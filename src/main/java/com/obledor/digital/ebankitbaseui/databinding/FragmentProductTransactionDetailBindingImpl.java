/*
 * Binds a product transaction detail object to the views of the transaction detail screen and
 * keeps the views in step with it. setDetail stores the object, sets a dirty bit under the
 * instance lock and asks for a rebind. The later executeBindings pass takes and clears the dirty
 * bits, reads every value from the object, hides each balance row whose value is null, and writes
 * text and content descriptions. The constructor clears the lookup tags and then calls
 * invalidateAll, so the first pass always runs, even before any detail is set.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel;

/**
 * Fills the fields declared by FragmentProductTransactionDetailBinding with views found by slot
 * index, and owns the dirty-flag state that decides when a bind pass does work.
 */
public class FragmentProductTransactionDetailBindingImpl extends FragmentProductTransactionDetailBinding {

    /**
     * Null because this layout includes no other bound layouts, so mapBindings has no child
     * bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 13 to 19 of the
     * bindings array, so mapBindings can place them next to the tagged views in slots 0 to 12.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.transactionDetailLl, 13);
        sViewsWithIds.put(R.id.transactionDetailIv, 14);
        sViewsWithIds.put(R.id.transactionDetailsLl, 15);
        sViewsWithIds.put(R.id.transactionDateLabelTv, 16);
        sViewsWithIds.put(R.id.descriptionLabelTv, 17);
        sViewsWithIds.put(R.id.effectiveAmountLabelTv, 18);
        sViewsWithIds.put(R.id.statementDateLabelTv, 19);
    }

    /**
     * mapBindings walks the view tree under root and fills a 20-slot array, one slot for each
     * index 0 to 19 used below, then hands it to the private constructor.
     */
    public FragmentProductTransactionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Passes a local field count of 0 because no observable fields are watched. It then casts each
     * slot to the type the superclass constructor expects, in that constructor's parameter order,
     * so reordering the arguments would assign views to the wrong fields.
     */
    private FragmentProductTransactionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[17]
                , (TextView) bindings[4]
                , (TextView) bindings[18]
                , (TextView) bindings[5]
                , (NestedScrollView) bindings[0]
                , (TextView) bindings[19]
                , (TextView) bindings[12]
                , (TextView) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[15]
        );
        // Clears the tags that mapBindings used to find the bound views, so they no longer carry
        // lookup markers once mapping is done.
        this.balanceLabelTv.setTag(null);
        this.balanceMessageTv.setTag(null);
        this.currentBalanceDebtLabelTv.setTag(null);
        this.currentBalanceDebtMessageTv.setTag(null);
        this.currentBalanceLabelTv.setTag(null);
        this.currentBalanceMessageTv.setTag(null);
        this.descriptionMessageTv.setTag(null);
        this.effectiveAmountMessageTv.setTag(null);
        this.fragmentOperationDetailsCl.setTag(null);
        this.statementDateMessageTv.setTag(null);
        this.transactionDateMessageTv.setTag(null);
        this.transactionDetailHeaderDescription.setTag(null);
        this.transactionDetailHeaderValue.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules a pass, so the views get their initial state even
        // while no detail has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2, the bit the flag mapping reserves for a full rebind. It
            // sits inside the same 0x3 mask that executeBindings tests, so the next pass redraws
            // every view.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now, so several changes made in a row
        // are applied in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any invalidateAll or setDetail until executeBindings has cleared the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.detail == variableId) {
            setDetail((ProductTransactionsViewModel.ProductTransactionDetailData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetail(@Nullable ProductTransactionsViewModel.ProductTransactionDetailData Detail) {
        // Stores the new object first and then sets bit 0x1 under the lock, so a pass that reads
        // the flags afterwards also sees this object.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any listeners registered on this binding that the detail property changed, before
        // the rebind is scheduled.
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setDetail that arrives during the pass sets
        // fresh bits and causes a further pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductTransactionsViewModel.ProductTransactionDetailData detail = mDetail;
        int availableBalanceVisibility = 0;
        int currentBalanceVisibility = 0;
        int currentBalanceInDebtVisibility = 0;
        String availableBalanceFormatted = null;
        String currentBalanceFormattedInDebt = null;
        String currentBalanceFormatted = null;
        String transactionDescription = null;
        String effectiveAmountFormatted = null;
        String statementDate = null;
        String transactionDate = null;
        String headerDescription = null;
        String headerAmountFormatted = null;
        String accessibilityHeaderDescription = null;
        String accessibilityHeaderValue = null;

        // For example, after only setDetail the flags are 0x1, and 0x1 & 0x3 = 0x1, so the values
        // are read. After invalidateAll they are 0x2, which also passes. With 0 the views are left
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null detail leaves every string null, so all three balance rows become GONE and
            // every text and description is set to null.
            if (detail != null) {
                transactionDescription = detail.getTransactionDescription();
                statementDate = detail.getStatementDate();
                transactionDate = detail.getTransactionDate();
                headerAmountFormatted = detail.getHeaderAmountFormatted();
                headerDescription = detail.getHeaderDescription();
                accessibilityHeaderValue = detail.getAccessibilityHeaderValue();
                availableBalanceFormatted = detail.getAvailableBalanceFormatted();
                currentBalanceFormattedInDebt = detail.getCurrentBalanceFormattedInDebt();
                currentBalanceFormatted = detail.getCurrentBalanceFormatted();
                effectiveAmountFormatted = detail.getEffectiveAmountFormatted();
                accessibilityHeaderDescription = detail.getAccessibilityHeaderDescription();
            }

            // Only null counts as missing here, so an empty string still makes its balance row
            // visible.
            boolean hasAvailableBalance = availableBalanceFormatted != null;
            boolean hasCurrentBalanceInDebt = currentBalanceFormattedInDebt != null;
            boolean hasCurrentBalance = currentBalanceFormatted != null;

            // Adds to the local copy the bit for whichever side of each null test was taken,
            // following the flag mapping below.
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasAvailableBalance ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasCurrentBalanceInDebt ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasCurrentBalance ? 0x80L : 0x40L;
            }

            // Balance rows are only shown when the corresponding value is present
            availableBalanceVisibility = hasAvailableBalance ? View.VISIBLE : View.GONE;
            currentBalanceInDebtVisibility = hasCurrentBalanceInDebt ? View.VISIBLE : View.GONE;
            currentBalanceVisibility = hasCurrentBalance ? View.VISIBLE : View.GONE;
        }
        // Each balance row's label and message share one visibility value, so the pair is shown or
        // hidden together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.balanceLabelTv.setVisibility(availableBalanceVisibility);
            TextViewBindingAdapter.setText(this.balanceMessageTv, availableBalanceFormatted);
            this.balanceMessageTv.setVisibility(availableBalanceVisibility);
            this.currentBalanceDebtLabelTv.setVisibility(currentBalanceInDebtVisibility);
            TextViewBindingAdapter.setText(this.currentBalanceDebtMessageTv, currentBalanceFormattedInDebt);
            this.currentBalanceDebtMessageTv.setVisibility(currentBalanceInDebtVisibility);
            this.currentBalanceLabelTv.setVisibility(currentBalanceVisibility);
            TextViewBindingAdapter.setText(this.currentBalanceMessageTv, currentBalanceFormatted);
            this.currentBalanceMessageTv.setVisibility(currentBalanceVisibility);
            TextViewBindingAdapter.setText(this.descriptionMessageTv, transactionDescription);
            TextViewBindingAdapter.setText(this.effectiveAmountMessageTv, effectiveAmountFormatted);
            TextViewBindingAdapter.setText(this.statementDateMessageTv, statementDate);
            TextViewBindingAdapter.setText(this.transactionDateMessageTv, transactionDate);
            TextViewBindingAdapter.setText(this.transactionDetailHeaderDescription, headerDescription);
            TextViewBindingAdapter.setText(this.transactionDetailHeaderValue, headerAmountFormatted);
            // The header views announce the separate accessibility getters, not their displayed
            // text. For example, the header value shows getHeaderAmountFormatted but is described
            // by getAccessibilityHeaderValue. The other views reuse their displayed string as
            // their description.
            if (getBuildSdkInt() >= 4) {
                this.balanceMessageTv.setContentDescription(availableBalanceFormatted);
                this.currentBalanceDebtMessageTv.setContentDescription(currentBalanceFormattedInDebt);
                this.currentBalanceMessageTv.setContentDescription(currentBalanceFormatted);
                this.descriptionMessageTv.setContentDescription(transactionDescription);
                this.effectiveAmountMessageTv.setContentDescription(effectiveAmountFormatted);
                this.statementDateMessageTv.setContentDescription(statementDate);
                this.transactionDateMessageTv.setContentDescription(transactionDate);
                this.transactionDetailHeaderDescription.setContentDescription(accessibilityHeaderDescription);
                this.transactionDetailHeaderValue.setContentDescription(accessibilityHeaderValue);
            }
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites this with 0x2
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
        flag 2 (0x4L): currentBalanceFormattedInDebt == null
        flag 3 (0x8L): currentBalanceFormattedInDebt != null
        flag 4 (0x10L): availableBalanceFormatted == null
        flag 5 (0x20L): availableBalanceFormatted != null
        flag 6 (0x40L): currentBalanceFormatted == null
        flag 7 (0x80L): currentBalanceFormatted != null
    flag mapping end*/
}
