/*
 * Concrete binding for the store-and-forward layout. It locates each view once, then on every
 * rebind turns the current TransactionStoreAndForwardUiData into view visibility and text.
 * setStoreAndForwardDetail, setVariable and invalidateAll each raise a bit in mDirtyFlags and ask
 * the library for a rebind. executeBindings later reads and clears those bits under the object's
 * lock and applies the computed values. No observable fields are watched, so changes made inside
 * the UI data object reach the views only when the variable is set again or invalidateAll is
 * called.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

public class FragmentTransactionStoreAndForwardBindingImpl extends FragmentTransactionStoreAndForwardBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id. Slots 0 to 4
     * are not listed here because those views carry binding tags and are found by tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.storeAndForwardTitle, 5);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.storeAndForwardNewTransactionDatePicker, 6);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.radioButtonErrorLayout, 7);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.storeAndForwardRadioButtonsErrorIcon, 8);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.storeAndForwardRadioButtonsErrorText, 9);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.storeAndForwardDetailsContainer, 10);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.storeAndForwardDetailAuthorizationLabel, 11);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.storeAndForwardDetailAuthNoAuthorizationsLl, 12);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.storeAndForwardDetailAuthNoAuthorizationsLabel, 13);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.storeAndForwardDetailAuthorizationRv, 14);
    }

    /**
     * 15 is the size of the bindings array: one slot for each index from 0 to 14 that the private
     * constructor reads.
     */
    public FragmentTransactionStoreAndForwardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTransactionStoreAndForwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot index decides which view goes to which parameter. For example, slot 0 is
        // storeAndForwardLayout and slot 5 is storeAndForwardTitle, which matches the id table
        // above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings read to find these five views by tag. These are exactly
        // the views in slots 0 to 4.
        this.storeAndForwardDetailAuthLl.setTag(null);
        this.storeAndForwardDetailAuthorizationCombinationLabel.setTag(null);
        this.storeAndForwardLayout.setTag(null);
        this.storeAndForwardMessage.setTag(null);
        this.storeAndForwardRadioButtonGroup.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same root returns this
        // instance.
        setRootTag(root);
        // Schedules the first bind. Until that bind runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Like 0x1, it falls inside the 0x3 mask in
                // executeBindings, so every expression is recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind was requested and executeBindings has not yet
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the storeAndForwardDetail variable id is handled. Any other id changes nothing and
        // returns false, which tells the caller that the variable does not belong to this layout.
        if (BR.storeAndForwardDetail == variableId) {
            // A value of any other type throws ClassCastException at this cast.
            setStoreAndForwardDetail((com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.storeAndForward.TransactionStoreAndForwardViewModel.TransactionStoreAndForwardUiData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoreAndForwardDetail(@Nullable com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.storeAndForward.TransactionStoreAndForwardViewModel.TransactionStoreAndForwardUiData StoreAndForwardDetail) {
        // The field is written before the dirty bit and the rebind request, so the bind that
        // follows reads the new object.
        mStoreAndForwardDetail = StoreAndForwardDetail;
        synchronized(this) {
            // 0x1 marks the variable as changed.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to property-change listeners registered on this binding.
        notifyPropertyChanged(BR.storeAndForwardDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The dirty bits are read and cleared in one locked step. If a setter runs during the
            // bind, it raises a new bit and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is copied once, so the whole pass uses a single object even if the setter runs
        // meanwhile.
        com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.storeAndForward.TransactionStoreAndForwardViewModel.TransactionStoreAndForwardUiData storeAndForwardDetail = mStoreAndForwardDetail;
        boolean storeAndForwardDetailHasAuthorizations = false;
        boolean storeAndForwardDetailAllowScheduling = false;
        java.lang.String storeAndForwardDetailCombinationGroup = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxStoreAndForwardDetailCombinationGroupStoreAndForwardDetailAuthorizationCombinationLabelAndroidStringActivityPendingMyApprovalsAuthoriseCombinationAuthorisation = null;
        int storeAndForwardDetailAuthNoAuthorizationsLlAndroidVisibilityVISIBLEStoreAndForwardDetailAuthNoAuthorizationsLlAndroidVisibilityGONE = 0;
        int storeAndForwardDetailAuthorizationCombinationLabelAndroidVisibilityVISIBLEStoreAndForwardDetailAuthorizationCombinationLabelAndroidVisibilityGONE = 0;
        java.lang.String storeAndForwardMessageAndroidStringStoreAndForwardScheduleLaterMessageStoreAndForwardMessageAndroidStringStoreAndForwardScheduleSoonMessage = null;
        int androidxDatabindingViewDataBindingSafeUnboxStoreAndForwardDetailAllowSchedulingStoreAndForwardRadioButtonGroupAndroidVisibilityVISIBLEStoreAndForwardRadioButtonGroupAndroidVisibilityGONE = 0;
        boolean storeAndForwardDetailCombinationGroupNull = false;

        // Every bound value depends on the single variable, so either 0x1 or 0x2 recomputes all of
        // them.
        if ((dirtyFlags & 0x3L) != 0) {



                // When detail is null the defaults remain: both booleans are false and
                // combinationGroup is null.
                if (storeAndForwardDetail != null) {
                    // read storeAndForwardDetail.hasAuthorizations
                    storeAndForwardDetailHasAuthorizations = storeAndForwardDetail.getHasAuthorizations();
                    // read storeAndForwardDetail.allowScheduling
                    storeAndForwardDetailAllowScheduling = storeAndForwardDetail.getAllowScheduling();
                    // read storeAndForwardDetail.combinationGroup
                    storeAndForwardDetailCombinationGroup = storeAndForwardDetail.getCombinationGroup();
                }


            if((dirtyFlags & 0x3L) != 0) {
                if(storeAndForwardDetailHasAuthorizations) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // If allowScheduling is true, the radio group is VISIBLE and the message is
            // storeAndForward_scheduleLaterMessage. If it is false, the group is GONE and the
            // message is storeAndForward_scheduleSoonMessage. Both strings are read from
            // storeAndForwardMessage's resources.
            if((dirtyFlags & 0x3L) != 0) {
                if(storeAndForwardDetailAllowScheduling) {
                        dirtyFlags |= 0x208L;
                }
                else {
                        dirtyFlags |= 0x104L;
                }
            }
                // read storeAndForwardDetail.hasAuthorizations ? View.VISIBLE : View.GONE
                storeAndForwardDetailAuthNoAuthorizationsLlAndroidVisibilityVISIBLEStoreAndForwardDetailAuthNoAuthorizationsLlAndroidVisibilityGONE = ((storeAndForwardDetailHasAuthorizations) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read storeAndForwardDetail.allowScheduling ? R.string.storeAndForward_scheduleLaterMessage : R.string.storeAndForward_scheduleSoonMessage
                storeAndForwardMessageAndroidStringStoreAndForwardScheduleLaterMessageStoreAndForwardMessageAndroidStringStoreAndForwardScheduleSoonMessage = ((storeAndForwardDetailAllowScheduling) ? (this.storeAndForwardMessage.getResources().getString(R.string.storeAndForward_scheduleLaterMessage)) : (this.storeAndForwardMessage.getResources().getString(R.string.storeAndForward_scheduleSoonMessage)));
                // read storeAndForwardDetail.allowScheduling ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxStoreAndForwardDetailAllowSchedulingStoreAndForwardRadioButtonGroupAndroidVisibilityVISIBLEStoreAndForwardRadioButtonGroupAndroidVisibilityGONE = ((storeAndForwardDetailAllowScheduling) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read storeAndForwardDetail.combinationGroup != null
            storeAndForwardDetailCombinationGroupNull = (storeAndForwardDetailCombinationGroup) != (null);
            // storeAndForwardDetailCombinationGroupNull holds combinationGroup != null. When it is
            // true the combination label is VISIBLE and shows
            // activity_pendingMyApprovalsAuthoriseCombinationAuthorisation formatted with the
            // group. When it is false the label is GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(storeAndForwardDetailCombinationGroupNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read storeAndForwardDetail.combinationGroup != null ? View.VISIBLE : View.GONE
                storeAndForwardDetailAuthorizationCombinationLabelAndroidVisibilityVISIBLEStoreAndForwardDetailAuthorizationCombinationLabelAndroidVisibilityGONE = ((storeAndForwardDetailCombinationGroupNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read storeAndForwardDetailAuthorizationCombinationLabel.getResources().getString(R.string.activity_pendingMyApprovalsAuthoriseCombinationAuthorisation, storeAndForwardDetail.combinationGroup)
                androidxDatabindingViewDataBindingSafeUnboxStoreAndForwardDetailCombinationGroupStoreAndForwardDetailAuthorizationCombinationLabelAndroidStringActivityPendingMyApprovalsAuthoriseCombinationAuthorisation = (this.storeAndForwardDetailAuthorizationCombinationLabel.getResources().getString(R.string.activity_pendingMyApprovalsAuthoriseCombinationAuthorisation, storeAndForwardDetailCombinationGroup));
        }
        // Views are written only on a pass where 0x1 or 0x2 was set. A pass with neither bit
        // leaves the views as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            // storeAndForwardDetailAuthLl is VISIBLE when hasAuthorizations is true and GONE
            // otherwise.
            this.storeAndForwardDetailAuthLl.setVisibility(storeAndForwardDetailAuthNoAuthorizationsLlAndroidVisibilityVISIBLEStoreAndForwardDetailAuthNoAuthorizationsLlAndroidVisibilityGONE);
            // TextViewBindingAdapter.setText returns without touching the view when the new text
            // equals the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeAndForwardDetailAuthorizationCombinationLabel, androidxDatabindingViewDataBindingSafeUnboxStoreAndForwardDetailCombinationGroupStoreAndForwardDetailAuthorizationCombinationLabelAndroidStringActivityPendingMyApprovalsAuthoriseCombinationAuthorisation);
            this.storeAndForwardDetailAuthorizationCombinationLabel.setVisibility(storeAndForwardDetailAuthorizationCombinationLabelAndroidVisibilityVISIBLEStoreAndForwardDetailAuthorizationCombinationLabelAndroidVisibilityGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeAndForwardMessage, storeAndForwardMessageAndroidStringStoreAndForwardScheduleLaterMessageStoreAndForwardMessageAndroidStringStoreAndForwardScheduleSoonMessage);
            this.storeAndForwardRadioButtonGroup.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStoreAndForwardDetailAllowSchedulingStoreAndForwardRadioButtonGroupAndroidVisibilityVISIBLEStoreAndForwardRadioButtonGroupAndroidVisibilityGONE);
            // The content description is given the same message text, but only when
            // getBuildSdkInt() is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.storeAndForwardMessage.setContentDescription(storeAndForwardMessageAndroidStringStoreAndForwardScheduleLaterMessageStoreAndForwardMessageAndroidStringStoreAndForwardScheduleSoonMessage);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
