/*
 * Declares the views of the fragment_operation_details layout and one bindable variable, an
 * OperationDetailsViewModel.OperationDetailsData held in mDetail. A subclass passes 31 view
 * references to the protected constructor, which stores each in a final field, and implements
 * setDetail; getDetail only returns what is stored in mDetail. The views include a
 * NestedScrollView, two CircularProgressIndicators, a LottieAnimationView, three RecyclerViews and
 * several TextViews, LinearLayouts, RelativeLayouts and an ImageView. The static inflate overloads
 * inflate the layout by id and bind attaches to an existing root, both through ViewDataBinding,
 * which returns the concrete binding for this layout.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.OperationDetailsViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class FragmentOperationDetailsBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView alertErrorAnimation;
    @NonNull
    public final CircularProgressIndicator childLoadingView;
    @NonNull
    public final LinearLayout fragmentOperationDetailAuthLl;
    @NonNull
    public final LinearLayout fragmentOperationDetailAuthNoAuthorizationsLl;
    @NonNull
    public final TextView fragmentOperationDetailAuthorizationCombinationLabel;
    @NonNull
    public final TextView fragmentOperationDetailAuthorizationLabel;
    @NonNull
    public final RecyclerView fragmentOperationDetailAuthorizationRv;
    @NonNull
    public final LinearLayout fragmentOperationDetailAuthorizationsLl;
    @NonNull
    public final TextView fragmentOperationDetailBalance;
    @NonNull
    public final TextView fragmentOperationDetailChannel;
    @NonNull
    public final TextView fragmentOperationDetailCreatedAt;
    @NonNull
    public final ImageView fragmentOperationDetailIv;
    @NonNull
    public final TextView fragmentOperationDetailLastUpdate;
    @NonNull
    public final LinearLayout fragmentOperationDetailLl;
    @NonNull
    public final TextView fragmentOperationDetailOperationStatus;
    @NonNull
    public final RecyclerView fragmentOperationDetailRelatedOperationsChildRv;
    @NonNull
    public final TextView fragmentOperationDetailRelatedOperationsLabel;
    @NonNull
    public final LinearLayout fragmentOperationDetailRelatedOperationsLl;
    @NonNull
    public final RecyclerView fragmentOperationDetailRelatedOperationsParentRv;
    @NonNull
    public final TextView fragmentOperationDetailTitle;
    @NonNull
    public final TextView fragmentOperationDetailsAuthNoAuthorizationsLabel;
    /**
     * Despite the Cl suffix this field is a NestedScrollView; go by the declared type.
     */
    @NonNull
    public final NestedScrollView fragmentOperationDetailsCl;
    @NonNull
    public final LinearLayout fragmentOperationDetailsRelatedOperationChildLl;
    @NonNull
    public final RelativeLayout fragmentOperationDetailsRelatedOperationChildRl;
    @NonNull
    public final TextView fragmentOperationDetailsRelatedOperationItemChildTv;
    @NonNull
    public final TextView fragmentOperationDetailsRelatedOperationItemParentTv;
    @NonNull
    public final LinearLayout fragmentOperationDetailsRelatedOperationParentLl;
    @NonNull
    public final RelativeLayout fragmentOperationDetailsRelatedOperationParentRl;
    @NonNull
    public final TextView orchestratorErrorTitle;
    @NonNull
    public final CircularProgressIndicator parentLoadingView;
    @NonNull
    public final RelativeLayout relatedOperationsErrorRl;
    @Bindable
    protected OperationDetailsViewModel.OperationDetailsData mDetail;
    /**
     * Argument order must match the order the subclass casts its bindings array in; neighbouring
     * parameters of the same type, such as the RecyclerViews or TextViews, can be swapped without
     * any compile error.
     */
    protected FragmentOperationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView alertErrorAnimation
        , CircularProgressIndicator childLoadingView
        , LinearLayout fragmentOperationDetailAuthLl
        , LinearLayout fragmentOperationDetailAuthNoAuthorizationsLl
        , TextView fragmentOperationDetailAuthorizationCombinationLabel
        , TextView fragmentOperationDetailAuthorizationLabel
        , RecyclerView fragmentOperationDetailAuthorizationRv
        , LinearLayout fragmentOperationDetailAuthorizationsLl
        , TextView fragmentOperationDetailBalance
        , TextView fragmentOperationDetailChannel
        , TextView fragmentOperationDetailCreatedAt
        , ImageView fragmentOperationDetailIv
        , TextView fragmentOperationDetailLastUpdate
        , LinearLayout fragmentOperationDetailLl
        , TextView fragmentOperationDetailOperationStatus
        , RecyclerView fragmentOperationDetailRelatedOperationsChildRv
        , TextView fragmentOperationDetailRelatedOperationsLabel
        , LinearLayout fragmentOperationDetailRelatedOperationsLl
        , RecyclerView fragmentOperationDetailRelatedOperationsParentRv
        , TextView fragmentOperationDetailTitle
        , TextView fragmentOperationDetailsAuthNoAuthorizationsLabel
        , NestedScrollView fragmentOperationDetailsCl
        , LinearLayout fragmentOperationDetailsRelatedOperationChildLl
        , RelativeLayout fragmentOperationDetailsRelatedOperationChildRl
        , TextView fragmentOperationDetailsRelatedOperationItemChildTv
        , TextView fragmentOperationDetailsRelatedOperationItemParentTv
        , LinearLayout fragmentOperationDetailsRelatedOperationParentLl
        , RelativeLayout fragmentOperationDetailsRelatedOperationParentRl
        , TextView orchestratorErrorTitle
        , CircularProgressIndicator parentLoadingView
        , RelativeLayout relatedOperationsErrorRl) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks,
        // sizing its listener table.
        super(_bindingComponent, _root, _localFieldCount);
        this.alertErrorAnimation = alertErrorAnimation;
        this.childLoadingView = childLoadingView;
        this.fragmentOperationDetailAuthLl = fragmentOperationDetailAuthLl;
        this.fragmentOperationDetailAuthNoAuthorizationsLl = fragmentOperationDetailAuthNoAuthorizationsLl;
        this.fragmentOperationDetailAuthorizationCombinationLabel = fragmentOperationDetailAuthorizationCombinationLabel;
        this.fragmentOperationDetailAuthorizationLabel = fragmentOperationDetailAuthorizationLabel;
        this.fragmentOperationDetailAuthorizationRv = fragmentOperationDetailAuthorizationRv;
        this.fragmentOperationDetailAuthorizationsLl = fragmentOperationDetailAuthorizationsLl;
        this.fragmentOperationDetailBalance = fragmentOperationDetailBalance;
        this.fragmentOperationDetailChannel = fragmentOperationDetailChannel;
        this.fragmentOperationDetailCreatedAt = fragmentOperationDetailCreatedAt;
        this.fragmentOperationDetailIv = fragmentOperationDetailIv;
        this.fragmentOperationDetailLastUpdate = fragmentOperationDetailLastUpdate;
        this.fragmentOperationDetailLl = fragmentOperationDetailLl;
        this.fragmentOperationDetailOperationStatus = fragmentOperationDetailOperationStatus;
        this.fragmentOperationDetailRelatedOperationsChildRv = fragmentOperationDetailRelatedOperationsChildRv;
        this.fragmentOperationDetailRelatedOperationsLabel = fragmentOperationDetailRelatedOperationsLabel;
        this.fragmentOperationDetailRelatedOperationsLl = fragmentOperationDetailRelatedOperationsLl;
        this.fragmentOperationDetailRelatedOperationsParentRv = fragmentOperationDetailRelatedOperationsParentRv;
        this.fragmentOperationDetailTitle = fragmentOperationDetailTitle;
        this.fragmentOperationDetailsAuthNoAuthorizationsLabel = fragmentOperationDetailsAuthNoAuthorizationsLabel;
        this.fragmentOperationDetailsCl = fragmentOperationDetailsCl;
        this.fragmentOperationDetailsRelatedOperationChildLl = fragmentOperationDetailsRelatedOperationChildLl;
        this.fragmentOperationDetailsRelatedOperationChildRl = fragmentOperationDetailsRelatedOperationChildRl;
        this.fragmentOperationDetailsRelatedOperationItemChildTv = fragmentOperationDetailsRelatedOperationItemChildTv;
        this.fragmentOperationDetailsRelatedOperationItemParentTv = fragmentOperationDetailsRelatedOperationItemParentTv;
        this.fragmentOperationDetailsRelatedOperationParentLl = fragmentOperationDetailsRelatedOperationParentLl;
        this.fragmentOperationDetailsRelatedOperationParentRl = fragmentOperationDetailsRelatedOperationParentRl;
        this.orchestratorErrorTitle = orchestratorErrorTitle;
        this.parentLoadingView = parentLoadingView;
        this.relatedOperationsErrorRl = relatedOperationsErrorRl;
    }
    /**
     * Implemented by the concrete binding; the public way to change the value getDetail returns.
     */
    public abstract void setDetail(@Nullable OperationDetailsViewModel.OperationDetailsData Detail);
    @Nullable
    public OperationDetailsViewModel.OperationDetailsData getDetail() {
        // Null until a value is stored, because mDetail has no initializer.
        return mDetail;
    }
    @NonNull
    public static FragmentOperationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the result is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOperationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal's generic return type is inferred as this class; the object is the
        // concrete binding the library maps to R.layout.fragment_operation_details.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_operation_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOperationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOperationDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent: the root keeps only its own layout params and the caller must add it to a
        // hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_operation_details, null, false, bindingComponent);
    }
    public static FragmentOperationDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOperationDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only succeeds when view is the root of a fragment_operation_details layout.
        return (FragmentOperationDetailsBinding)bind(bindingComponent, view, R.layout.fragment_operation_details);
    }
}
