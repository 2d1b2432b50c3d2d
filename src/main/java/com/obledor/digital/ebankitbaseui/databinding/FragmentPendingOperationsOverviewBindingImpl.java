/*
 * Binds the pending-operations overview layout to five nullable inputs: counts of not-executed,
 * third-party and total operations, an hours interval and a has-pending flag. Each setter stores
 * its value, ORs one bit into mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the object lock and rewrites only the views whose inputs changed. Two
 * included layouts, a loading view and a total item, are held as child bindings. They share this
 * binding's invalidation, pending check, lifecycle owner and execution pass. Views are found once,
 * in the constructor, through the static include and ID tables.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

/**
 * Concrete binding that turns the five inputs into text on the tagged views and forwards the total
 * count to the included total item.
 */
public class FragmentPendingOperationsOverviewBindingImpl extends FragmentPendingOperationsOverviewBinding {

    /**
     * Describes the two included layouts. Slot 2 (the ViewFlipper) hosts the loading view in slot
     * 8, and slot 3 (the LinearLayout) hosts the total item in slot 7. The 24 is the full slot
     * count, which mapBindings must also receive.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout IDs of views that carry no bindings to fixed slots 9 to 23. Slots 0 to 6 are
     * found through binding tags instead, so the two tables together cover all 24 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(2, 
            new String[] {"ebk_loading_view"},
            new int[] {8},
            new int[] {com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view});
        sIncludes.setIncludes(3, 
            new String[] {"pending_operations_overview_total_item"},
            new int[] {7},
            new int[] {R.layout.pending_operations_overview_total_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pendingOperationsWidgetHeaderPanel, 9);
        sViewsWithIds.put(R.id.pendingOperationsLabel, 10);
        sViewsWithIds.put(R.id.pendingOperationsLabelMaxWidthGuideline, 11);
        sViewsWithIds.put(R.id.pendingOperationsLink, 12);
        sViewsWithIds.put(R.id.pendingOperationsOverviewItemsCl, 13);
        sViewsWithIds.put(R.id.pendingOperationsLabelsLimitGuideline, 14);
        sViewsWithIds.put(R.id.pendingOperationsOverviewBarrier, 15);
        sViewsWithIds.put(R.id.pendingOperationsOverviewThirdPartyTextCl, 16);
        sViewsWithIds.put(R.id.pendingOperationsOverviewThirdPartyTitle, 17);
        sViewsWithIds.put(R.id.pendingOperationsOverviewThirdPartyNote, 18);
        sViewsWithIds.put(R.id.pendingOperationsOverviewThirdPartyDividerV, 19);
        sViewsWithIds.put(R.id.pendingOperationsOverviewNotExecutedTextCl, 20);
        sViewsWithIds.put(R.id.pendingOperationsOverviewNotExecutedNote, 21);
        sViewsWithIds.put(R.id.pendingOperationsOverviewNotExecutedDivider, 22);
        sViewsWithIds.put(R.id.pendingOperationsErrorPanel, 23);
    }

    public FragmentPendingOperationsOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by slot, which the
        // private constructor then casts entry by entry; the 24 must match sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentPendingOperationsOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields, one per included binding, and
        // onFieldChange relies on id 0 being the loading panel and id 1 the total item. Each cast
        // must match the view type at that slot in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.obledor.digital.ebankitbaseui.databinding.PendingOperationsOverviewTotalItemBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ViewFlipper) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // Tagged views have their tags reset once found. The included bindings are registered
        // through setContainedBinding so that their rebind requests are routed through this
        // binding.
        this.pendingOperationsLl.setTag(null);
        setContainedBinding(this.pendingOperationsLoadingPanel);
        this.pendingOperationsOverviewNotExecutedLabel.setTag(null);
        this.pendingOperationsOverviewNotExecutedTitle.setTag(null);
        this.pendingOperationsOverviewThirdPartyLabel.setTag(null);
        setContainedBinding(this.pendingOperationsOverviewTotal);
        this.pendingOperationsPanelCl.setTag(null);
        this.pendingOperationsSubLabel.setTag(null);
        this.pendingOperationsVf.setTag(null);
        // Tags the root with this binding so it can later be recovered from the view.
        setRootTag(root);
        // Marks every input dirty so the first executeBindings pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x80 is part of every mask in executeBindings,
                // so that bit alone forces a full refresh. Children are invalidated separately
                // before the rebind request.
                mDirtyFlags = 0x80L;
        }
        pendingOperationsOverviewTotal.invalidateAll();
        pendingOperationsLoadingPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own dirty bits are checked under the lock first. Failing that, pending work in either
        // child also counts, so a caller waiting on this binding also waits for the included
        // layouts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pendingOperationsOverviewTotal.hasPendingBindings()) {
            return true;
        }
        if (pendingOperationsLoadingPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. An unknown id returns false so the caller can try another
        // binding. A value of the wrong type fails with ClassCastException at the cast, while null
        // passes every cast.
        boolean variableSet = true;
        if (BR.notExecutedPendingOperations == variableId) {
            setNotExecutedPendingOperations((String) variable);
        }
        else if (BR.hasPendingOperations == variableId) {
            setHasPendingOperations((Boolean) variable);
        }
        else if (BR.hoursInterval == variableId) {
            setHoursInterval((String) variable);
        }
        else if (BR.thirdPartyPendingOperations == variableId) {
            setThirdPartyPendingOperations((String) variable);
        }
        else if (BR.totalPendingOperations == variableId) {
            setTotalPendingOperations((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Pattern shared by all five setters: store the field, OR in its own bit under the lock,
     * notify property observers and schedule a rebind. The bit is 0x4 here, then 0x8, 0x10, 0x20
     * and 0x40 in the following setters. Setting an equal value again still marks the input dirty.
     */
    public void setNotExecutedPendingOperations(@Nullable String NotExecutedPendingOperations) {
        this.mNotExecutedPendingOperations = NotExecutedPendingOperations;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.notExecutedPendingOperations);
        super.requestRebind();
    }
    public void setHasPendingOperations(@Nullable Boolean HasPendingOperations) {
        this.mHasPendingOperations = HasPendingOperations;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasPendingOperations);
        super.requestRebind();
    }
    public void setHoursInterval(@Nullable String HoursInterval) {
        this.mHoursInterval = HoursInterval;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.hoursInterval);
        super.requestRebind();
    }
    public void setThirdPartyPendingOperations(@Nullable String ThirdPartyPendingOperations) {
        this.mThirdPartyPendingOperations = ThirdPartyPendingOperations;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.thirdPartyPendingOperations);
        super.requestRebind();
    }
    public void setTotalPendingOperations(@Nullable String TotalPendingOperations) {
        this.mTotalPendingOperations = TotalPendingOperations;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.totalPendingOperations);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pendingOperationsOverviewTotal.setLifecycleOwner(lifecycleOwner);
        pendingOperationsLoadingPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePendingOperationsLoadingPanel((com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) object, fieldId);
            case 1 :
                return onChangePendingOperationsOverviewTotal((com.obledor.digital.ebankitbaseui.databinding.PendingOperationsOverviewTotalItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePendingOperationsLoadingPanel(com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding PendingOperationsLoadingPanel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and reports true. A single-property
        // change in the child returns false and leaves this binding's flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePendingOperationsOverviewTotal(com.obledor.digital.ebankitbaseui.databinding.PendingOperationsOverviewTotalItemBinding PendingOperationsOverviewTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags atomically, so a setter running during this pass sets
        // fresh bits that trigger another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals after the snapshot, so a value written later in this
        // pass is picked up only by the next pass.
        java.lang.String notExecutedPendingOperations = mNotExecutedPendingOperations;
        java.lang.Boolean hasPendingOperations = mHasPendingOperations;
        java.lang.String hoursInterval = mHoursInterval;
        java.lang.String thirdPartyPendingOperations = mThirdPartyPendingOperations;
        java.lang.String totalPendingOperations = mTotalPendingOperations;
        java.lang.String subLabelText = null;
        boolean hasPendingOperationsUnboxed = false;
        java.lang.String notExecutedTitleText = null;

        // 0xf8 covers the has-pending, hours and invalidate-all bits, the only inputs that need
        // derived text; the other views take their values straight from the locals.
        if ((dirtyFlags & 0xf8L) != 0) {
            if ((dirtyFlags & 0x88L) != 0) {
                // A null flag leaves the unboxed value false, so null shows the no-pending
                // sublabel.
                if (hasPendingOperations != null) {
                    // read hasPendingOperations.booleanValue()
                    hasPendingOperationsUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(hasPendingOperations);
                }
                if((dirtyFlags & 0x88L) != 0) {
                    if(hasPendingOperationsUnboxed) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // sublabel text depends on whether there are pending operations
                subLabelText = ((hasPendingOperationsUnboxed) ? (pendingOperationsSubLabel.getResources().getString(R.string.dashboardWidget_pendingOperationsSublabel)) : (pendingOperationsSubLabel.getResources().getString(R.string.dashboardWidget_noPendingOperationsSublabel)));
            }
            // Example: after setHoursInterval alone, dirtyFlags is 0x10. 0x10 & 0xf8 and 0x10 &
            // 0x90 are nonzero, but 0x10 & 0x88 is zero. So only the not-executed title is
            // reformatted and set, and the sublabel keeps its text.
            if ((dirtyFlags & 0x90L) != 0) {


                    // read R.string.dashboardWidget_pendingOperationsSecondCardSecondLabel formatted with the hours interval
                notExecutedTitleText = pendingOperationsOverviewNotExecutedTitle.getResources().getString(R.string.dashboardWidget_pendingOperationsSecondCardSecondLabel, hoursInterval);
            }
        }
        // Each mask pairs one input bit with 0x80: 0x84 not-executed, 0x90 hours, 0xa0 third
        // party, 0xc0 total and 0x88 has-pending.
        if ((dirtyFlags & 0x84L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingOperationsOverviewNotExecutedLabel, notExecutedPendingOperations);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingOperationsOverviewNotExecutedTitle, notExecutedTitleText);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingOperationsOverviewThirdPartyLabel, thirdPartyPendingOperations);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The total count goes to the included item's own setter, which schedules that child;
            // executeBindingsOn below then runs it within this same pass.
            this.pendingOperationsOverviewTotal.setTotalQuantity(totalPendingOperations);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // View.setContentDescription exists from API level 4, so the check sets the sublabel
            // text as both description and visible text on those levels.
            if (getBuildSdkInt() >= 4) {
                this.pendingOperationsSubLabel.setContentDescription(subLabelText);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingOperationsSubLabel, subLabelText);
        }
        // Children run after this binding's own views, so the total value handed over above is
        // applied in the same pass.
        executeBindingsOn(pendingOperationsOverviewTotal);
        executeBindingsOn(pendingOperationsLoadingPanel);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
