/*
 * Pushes a pending-operation detail object onto the details screen, setting the visibility of the
 * no-authorizations block, the authorization list and the combination-group label, plus that
 * label's text. setDetail stores the object and sets dirty bit 0x1, and invalidateAll sets bit
 * 0x2; both then ask for a rebind. executeBindings takes and clears the flags under the instance
 * lock and reads hasAuthorizations and combinationGroup once. It writes to the three views only
 * when bit 0x1 or 0x2 was set. Every other view is held only as a reference, found through the id
 * table in the static block.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.end.details.PendingEndViewDetailsViewModel;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView;

public class FragmentPendingOperationsViewDetailsBindingImpl extends FragmentPendingOperationsViewDetailsBinding {

    /**
     * Null because this layout includes no other bound layouts; it is passed to mapBindings as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 4 to 13 of the bindings array; slots 0 to 3 hold the root scroll
        // view and the three bound views, whose tags the constructor clears.
        sViewsWithIds.put(R.id.fragmentOperationDetailLl, 4);
        sViewsWithIds.put(R.id.fragmentOperationDetailIv, 5);
        sViewsWithIds.put(R.id.fragmentOperationDetailHeader, 6);
        sViewsWithIds.put(R.id.fragmentOperationDetailGroupLl, 7);
        sViewsWithIds.put(R.id.fragmentOperationDetailVf, 8);
        sViewsWithIds.put(R.id.fragmentOperationDetailAuthLl, 9);
        sViewsWithIds.put(R.id.fragmentOperationDetailAuthorizationLabel, 10);
        sViewsWithIds.put(R.id.fragmentOperationDetailsAuthNoAuthorizationsLabel, 11);
        sViewsWithIds.put(R.id.bulkPendingOperationsLabel, 12);
        sViewsWithIds.put(R.id.bulkPendingOperationsList, 13);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs. After that, bit 0x1 means detail changed and bit 0x2 means a full
     * refresh, and executeBindings tests both through the mask 0x3.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView mboundView0;

    /**
     * Walks the root's view tree into a 14-slot array, indices 0 to 13, which matches the highest
     * slot used in the id table.
     */
    public FragmentPendingOperationsViewDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentPendingOperationsViewDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields because nothing here is observable; each cast must match
        // the view type at that slot in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0,
                (TextView) bindings[12],
                (EbkSwipeDragNDropListView) bindings[13],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[10],
                (RecyclerView) bindings[3],
                (LinearLayout) bindings[7],
                (TextView) bindings[6],
                (ImageView) bindings[5],
                (LinearLayout) bindings[4],
                (ViewFlipper) bindings[8],
                (TextView) bindings[11]);
        // Clears the tags mapBindings used to locate the bound views; they are not needed once the
        // references are stored.
        this.fragmentOperationDetailAuthNoAuthorizationsLl.setTag(null);
        this.fragmentOperationDetailAuthorizationCombinationLabel.setTag(null);
        this.fragmentOperationDetailAuthorizationRv.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first pass, so the views show the null-detail state until setDetail is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which drops any earlier bits; bit 0x2 still falls
                // inside mask 0x3, so the next pass recomputes everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that setDetail and executeBindings use, so a
            // concurrent update is seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the detail variable is known; any other id leaves the state untouched and returns
        // false, so the caller can tell it was not applied.
        if (BR.detail == variableId) {
            setDetail((PendingEndViewDetailsViewModel.PendingViewDetailsOutput) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable PendingEndViewDetailsViewModel.PendingViewDetailsOutput Detail) {
        // The field write sits outside the lock and only the flag update is guarded;
        // executeBindings reads mDetail after it has taken the flags.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the detail property changed, then schedules the
        // rebind that applies it.
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notice is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the flags and zeroes them in one locked step, so a setDetail
            // arriving mid-pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringFragmentOperationDetailAuthorizationCombinationLabelAndroidStringActivityPendingMyApprovalsAuthoriseCombinationAuthorisationCombinationGroup = null;
        int fragmentOperationDetailAuthNoAuthorizationsLlAndroidViewViewGONEFragmentOperationDetailAuthorizationCombinationLabelAndroidViewViewGONEInt0 = 0;
        java.lang.String detailCombinationGroup = null;
        int fragmentOperationDetailAuthorizationRvAndroidViewViewGONEFragmentOperationDetailAuthorizationCombinationLabelAndroidViewViewGONEInt01 = 0;
        int fragmentOperationDetailAuthorizationCombinationLabelAndroidViewViewGONEInt1 = 0;
        boolean detailHasAuthorizations = false;

        // Read once into a local so every value in this pass comes from the same object.
        PendingEndViewDetailsViewModel.PendingViewDetailsOutput detail = mDetail;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail both reads are skipped: hasAuthorizations stays false and
                // combinationGroup stays null. That gives a visible no-authorizations block, a
                // hidden list, and a hidden label whose text is still formatted with a null
                // argument.
                if (detail != null) {
                    // read detail.hasAuthorizations
                    detailHasAuthorizations = detail.getHasAuthorizations();
                    // read detail.combinationGroup
                    detailCombinationGroup = detail.getCombinationGroup();
                }
            // The two visibilities computed next are opposites: hasAuthorizations true hides the
            // no-authorizations block and shows the list, and false does the reverse.
            if((dirtyFlags & 0x3L) != 0) {
                if(detailHasAuthorizations) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read detail.hasAuthorizations ? View.GONE : View.VISIBLE
                fragmentOperationDetailAuthNoAuthorizationsLlAndroidViewViewGONEFragmentOperationDetailAuthorizationCombinationLabelAndroidViewViewGONEInt0 = ((detailHasAuthorizations) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read detail.hasAuthorizations ? View.VISIBLE : View.GONE
                fragmentOperationDetailAuthorizationRvAndroidViewViewGONEFragmentOperationDetailAuthorizationCombinationLabelAndroidViewViewGONEInt01 = ((detailHasAuthorizations) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read @string/activity_pendingMyApprovalsAuthoriseCombinationAuthorisation(detail.combinationGroup)
                androidStringFragmentOperationDetailAuthorizationCombinationLabelAndroidStringActivityPendingMyApprovalsAuthoriseCombinationAuthorisationCombinationGroup = fragmentOperationDetailAuthorizationCombinationLabel.getResources().getString(R.string.activity_pendingMyApprovalsAuthoriseCombinationAuthorisation, detailCombinationGroup);
                // read detail.combinationGroup != null
                boolean detailCombinationGroupJavaLangObjectNull = (detailCombinationGroup) != (null);
            // The label is shown only when combinationGroup is non-null; for a group of "A" it
            // shows the string resource formatted with "A", and for null it is GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(detailCombinationGroupJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read detail.combinationGroup != null ? View.VISIBLE : View.GONE
                fragmentOperationDetailAuthorizationCombinationLabelAndroidViewViewGONEInt1 = ((detailCombinationGroupJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views are written only when detail changed or a full refresh was requested; a pass with
        // neither bit leaves them as they are.
        if ((dirtyFlags & 0x3L) != 0) {

                this.fragmentOperationDetailAuthNoAuthorizationsLl.setVisibility(fragmentOperationDetailAuthNoAuthorizationsLlAndroidViewViewGONEFragmentOperationDetailAuthorizationCombinationLabelAndroidViewViewGONEInt0);
                // The adapter compares the new text with the current text and skips the write when
                // they match.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentOperationDetailAuthorizationCombinationLabel, androidStringFragmentOperationDetailAuthorizationCombinationLabelAndroidStringActivityPendingMyApprovalsAuthoriseCombinationAuthorisationCombinationGroup);
                this.fragmentOperationDetailAuthorizationCombinationLabel.setVisibility(fragmentOperationDetailAuthorizationCombinationLabelAndroidViewViewGONEInt1);
                this.fragmentOperationDetailAuthorizationRv.setVisibility(fragmentOperationDetailAuthorizationRvAndroidViewViewGONEFragmentOperationDetailAuthorizationCombinationLabelAndroidViewViewGONEInt01);
        }
    }
}
