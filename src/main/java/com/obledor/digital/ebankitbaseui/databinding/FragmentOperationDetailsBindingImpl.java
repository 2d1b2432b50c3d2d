/*
 * Binds one OperationDetailsData object to the operation details screen. setDetail or
 * invalidateAll marks mDirtyFlags and asks for a rebind; executeBindings later reads the object's
 * getters and pushes texts, visibilities and content descriptions onto eight views. Views are
 * found once by mapBindings into a 31-slot array, and the private constructor casts that array
 * into the superclass fields. mDirtyFlags is the only state shared between the setters and the
 * binding pass, and it is read and cleared under the object's lock. No observable fields are
 * tracked, so a change inside the same object shows only after setDetail or invalidateAll is
 * called again.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.OperationDetailsViewModel;

public class FragmentOperationDetailsBindingImpl extends FragmentOperationDetailsBinding  {

    /**
     * Stays null because this layout embeds no included layouts, so mapBindings has no includes to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that are only referenced, not bound; every
     * slot from 8 to 30 comes from this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are absent because those views carry binding expressions and mapBindings
        // finds them by their binding tags instead; slot 0 is the root.
        sViewsWithIds.put(R.id.fragmentOperationDetailLl, 8);
        sViewsWithIds.put(R.id.fragmentOperationDetailIv, 9);
        sViewsWithIds.put(R.id.fragmentOperationDetailChannel, 10);
        sViewsWithIds.put(R.id.fragmentOperationDetailAuthorizationsLl, 11);
        sViewsWithIds.put(R.id.fragmentOperationDetailAuthorizationLabel, 12);
        sViewsWithIds.put(R.id.fragmentOperationDetailAuthNoAuthorizationsLl, 13);
        sViewsWithIds.put(R.id.fragmentOperationDetailsAuthNoAuthorizationsLabel, 14);
        sViewsWithIds.put(R.id.fragmentOperationDetailAuthorizationRv, 15);
        sViewsWithIds.put(R.id.parentLoadingView, 16);
        sViewsWithIds.put(R.id.fragmentOperationDetailRelatedOperationsLl, 17);
        sViewsWithIds.put(R.id.fragmentOperationDetailRelatedOperationsLabel, 18);
        sViewsWithIds.put(R.id.relatedOperationsErrorRl, 19);
        sViewsWithIds.put(R.id.alert_error_animation, 20);
        sViewsWithIds.put(R.id.orchestratorErrorTitle, 21);
        sViewsWithIds.put(R.id.fragmentOperationDetailsRelatedOperationParentLl, 22);
        sViewsWithIds.put(R.id.fragmentOperationDetailsRelatedOperationItemParentTv, 23);
        sViewsWithIds.put(R.id.fragmentOperationDetailsRelatedOperationParentRl, 24);
        sViewsWithIds.put(R.id.fragmentOperationDetailRelatedOperationsParentRv, 25);
        sViewsWithIds.put(R.id.fragmentOperationDetailsRelatedOperationChildLl, 26);
        sViewsWithIds.put(R.id.fragmentOperationDetailsRelatedOperationItemChildTv, 27);
        sViewsWithIds.put(R.id.fragmentOperationDetailsRelatedOperationChildRl, 28);
        sViewsWithIds.put(R.id.fragmentOperationDetailRelatedOperationsChildRv, 29);
        sViewsWithIds.put(R.id.childLoadingView, 30);
    }

    /**
     * Standard entry point. 31 is the slot count, one more than the highest index (30) registered
     * in sViewsWithIds, so every index cast in the private constructor exists.
     */
    public FragmentOperationDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. The 0 passed as local field count matches onFieldChange,
     * which never tracks observables.
     */
    private FragmentOperationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to a concrete view type, so a layout change that swaps a view's class
        // or its slot makes construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[30]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            );
        // Clears the binding tags that mapBindings used to locate the eight expression views, so
        // getTag on them no longer returns the layout's binding marker.
        this.fragmentOperationDetailAuthLl.setTag(null);
        this.fragmentOperationDetailAuthorizationCombinationLabel.setTag(null);
        this.fragmentOperationDetailBalance.setTag(null);
        this.fragmentOperationDetailCreatedAt.setTag(null);
        this.fragmentOperationDetailLastUpdate.setTag(null);
        this.fragmentOperationDetailOperationStatus.setTag(null);
        this.fragmentOperationDetailTitle.setTag(null);
        this.fragmentOperationDetailsCl.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues the first binding pass so the views are filled even if setDetail is never called;
        // with mDetail still null they receive the defaults described in executeBindings.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 rather than OR-ing it in; because executeBindings tests only
     * the 0x3 mask, replacing a pending 0x1 loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while a setter or invalidateAll has run but executeBindings has not yet cleared the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only BR.detail is accepted, and the cast throws ClassCastException for a value of another
     * type. Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.detail == variableId) {
                setDetail((OperationDetailsViewModel.OperationDetailsData) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Null is allowed: the next pass then blanks every text and hides the authorisation block and
     * the combination label. The 0x1 flag is set before the rebind is requested, so the scheduled
     * pass is sure to see it.
     */
    @Override
    public void setDetail(@Nullable OperationDetailsViewModel.OperationDetailsData Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for the detail property, separately from
        // the view update that follows.
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    /**
     * Always false, because the local field count is 0 and nothing is registered, so no property
     * change inside OperationDetailsData triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock. A setDetail that arrives mid-pass therefore
     * sets 0x1 again and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (false, null, 0) are what the views receive when Detail is null.
        boolean androidxDatabindingViewDataBindingSafeUnboxMDetailHasAuthorizations = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidStringOperationDetailsCombinationAuthorisationsLabelMDetailCombinationGroup = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidStringOperationDetailsCombinationAuthorisationsLabelMDetailCombinationGroupNotNull = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDetailLastUpdateDate = null;
        int androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthLlAndroidVISIBLEAndroidGONE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDetailDescription = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDetailOperationStatus = null;
        int androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalanceIsEmptyAndroidGONEAndroidVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidVISIBLEAndroidGONE = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalance = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalanceIsEmpty = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDetailCreationDate = null;
        // Read once into a local so every getter in this pass comes from the same object, even if
        // setDetail replaces mDetail meanwhile.
        OperationDetailsViewModel.OperationDetailsData Detail = mDetail;

        // 0x3 covers both a detail change (0x1) and a full invalidation (0x2); with neither bit
        // set, the pass touches no view.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Detail all locals keep their defaults, and the visibility and string
                // steps below still run on those defaults.
                if (Detail != null) {
                    // read Detail.lastUpdateDate
                    androidxDatabindingViewDataBindingSafeUnboxMDetailLastUpdateDate = Detail.getLastUpdateDate();
                    // read Detail.description
                    androidxDatabindingViewDataBindingSafeUnboxMDetailDescription = Detail.getDescription();
                    // read Detail.hasAuthorizations
                    androidxDatabindingViewDataBindingSafeUnboxMDetailHasAuthorizations = Detail.getHasAuthorizations();
                    // read Detail.operationStatus
                    androidxDatabindingViewDataBindingSafeUnboxMDetailOperationStatus = Detail.getOperationStatus();
                    // read Detail.accountingBalance
                    androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalance = Detail.getAccountingBalance();
                    // read Detail.creationDate
                    androidxDatabindingViewDataBindingSafeUnboxMDetailCreationDate = Detail.getCreationDate();
                    // read Detail.combinationGroup
                    androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidStringOperationDetailsCombinationAuthorisationsLabelMDetailCombinationGroup = Detail.getCombinationGroup();
                }


                // Bits 0x40 and 0x80 here, like 0x4/0x8 and 0x10/0x20 below, record which branch
                // was taken only in the local dirtyFlags; mDirtyFlags stays cleared.
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxMDetailHasAuthorizations) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


            // Example: hasAuthorizations true gives VISIBLE; false, or a null Detail, gives GONE
            // for the authorisation block.
            androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthLlAndroidVISIBLEAndroidGONE = ((androidxDatabindingViewDataBindingSafeUnboxMDetailHasAuthorizations) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // The null test must come before the next step, which reuses this same
                    // variable for the formatted label, and the variable would then always be
                    // non-null.
                    if (androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidStringOperationDetailsCombinationAuthorisationsLabelMDetailCombinationGroup != null) {
                        // read Detail.combinationGroup != null
                        androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidStringOperationDetailsCombinationAuthorisationsLabelMDetailCombinationGroupNotNull = true;
                    }
                // read fragmentOperationDetailAuthorizationCombinationLabel.getResources().getString(R.string.operationDetails_combinationAuthorisationsLabel, Detail.combinationGroup)
                androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidStringOperationDetailsCombinationAuthorisationsLabelMDetailCombinationGroup = fragmentOperationDetailAuthorizationCombinationLabel.getResources().getString(R.string.operationDetails_combinationAuthorisationsLabel, androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidStringOperationDetailsCombinationAuthorisationsLabelMDetailCombinationGroup);

                if ((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidStringOperationDetailsCombinationAuthorisationsLabelMDetailCombinationGroupNotNull) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }


                    // read (Detail.combinationGroup != null) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidVISIBLEAndroidGONE = ((androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidStringOperationDetailsCombinationAuthorisationsLabelMDetailCombinationGroupNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read Detail.accountingBalance.isEmpty()
            if (androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalance != null) {
                // isEmpty is only asked of a non-null balance. A null balance keeps false and
                // leaves the balance view VISIBLE with no text, while a zero-length balance makes
                // it GONE.
                androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalanceIsEmpty = androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalance.isEmpty();
            }

                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalanceIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read (Detail.accountingBalance.isEmpty()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalanceIsEmptyAndroidGONEAndroidVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalanceIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Every computed value is pushed to its view on each pass with 0x1 or 0x2 set, whether or
        // not it changed since the last pass.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fragmentOperationDetailAuthLl.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthLlAndroidVISIBLEAndroidGONE);
            this.fragmentOperationDetailAuthorizationCombinationLabel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidVISIBLEAndroidGONE);
            // The formatted label is set even while the label is GONE; with a null
            // combinationGroup, the format argument passed to getString is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentOperationDetailAuthorizationCombinationLabel, androidxDatabindingViewDataBindingSafeUnboxFragmentOperationDetailAuthorizationCombinationLabelAndroidStringOperationDetailsCombinationAuthorisationsLabelMDetailCombinationGroup);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentOperationDetailBalance, androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalance);
            this.fragmentOperationDetailBalance.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalanceIsEmptyAndroidGONEAndroidVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentOperationDetailCreatedAt, androidxDatabindingViewDataBindingSafeUnboxMDetailCreationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentOperationDetailLastUpdate, androidxDatabindingViewDataBindingSafeUnboxMDetailLastUpdateDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentOperationDetailOperationStatus, androidxDatabindingViewDataBindingSafeUnboxMDetailOperationStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentOperationDetailTitle, androidxDatabindingViewDataBindingSafeUnboxMDetailDescription);
            // setContentDescription first appeared in API level 4. Each description mirrors the
            // text just set, so screen readers announce the same values that are displayed.
            if (getBuildSdkInt() >= 4) {
                this.fragmentOperationDetailBalance.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxMDetailAccountingBalance);
                this.fragmentOperationDetailCreatedAt.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxMDetailCreationDate);
                this.fragmentOperationDetailLastUpdate.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxMDetailLastUpdateDate);
                this.fragmentOperationDetailOperationStatus.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxMDetailOperationStatus);
                this.fragmentOperationDetailTitle.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxMDetailDescription);
            }
        }
    }
    // dirty flag: 0x1L detail changed, 0x2L full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
