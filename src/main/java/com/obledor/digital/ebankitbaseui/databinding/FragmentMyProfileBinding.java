/*
 * Defines the typed handle for the fragment_my_profile layout. It holds nine public final
 * references, one of which is the included loading layout's binding rather than a view, plus one
 * bindable MyProfileData variable. The protected constructor assigns the references once.
 * getMyProfile reads the stored variable, while setMyProfile is left to the concrete subclass,
 * which pushes the data into the text views. Static inflate and bind calls give the layout id to
 * the data binding library, which supplies the concrete instance.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.myProfile.MyProfileViewModel;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;

public abstract class FragmentMyProfileBinding extends ViewDataBinding {
	// views
	@NonNull
	public final LinearLayout bottomDescriptionLayout;
	@NonNull
	public final TextView lastAccessDateLabelTv;
	@NonNull
	public final TextView lastAccessDateTv;
	@NonNull
	public final ConstraintLayout myProfileContainer;
	/**
	 * Holds the included loading layout's binding, not a View, so its views are reached through
	 * that binding's own fields.
	 */
	@NonNull
	public final EbkLoadingViewBinding myProfileLoadingView;
	@NonNull
	public final RecyclerView myProfileRecyclerView;
	@NonNull
	public final ViewFlipper myProfileViewFlipper;
	@NonNull
	public final TextView updateAvailableTv;
	@NonNull
	public final TextView versionTv;
	// variables
	@Nullable
	@Bindable
	protected MyProfileViewModel.MyProfileData mMyProfile;
	
	// constructors
	protected FragmentMyProfileBinding(
			final Object bindingComponent,
			final View root,
			final int localFieldCount,
			final LinearLayout bottomDescriptionLayout,
			final TextView lastAccessDateLabelTv,
			final TextView lastAccessDateTv,
			final ConstraintLayout myProfileContainer,
			final EbkLoadingViewBinding myProfileLoadingView,
			final RecyclerView myProfileRecyclerView,
			final ViewFlipper myProfileViewFlipper,
			final TextView updateAvailableTv,
			final TextView versionTv) {
		// The concrete subclass passes 1 here, since the included loading binding is observed as a
		// local field.
		super(bindingComponent, root, localFieldCount);
		this.bottomDescriptionLayout = bottomDescriptionLayout;
		this.lastAccessDateLabelTv = lastAccessDateLabelTv;
		this.lastAccessDateTv = lastAccessDateTv;
		this.myProfileContainer = myProfileContainer;
		this.myProfileLoadingView = myProfileLoadingView;
		this.myProfileRecyclerView = myProfileRecyclerView;
		this.myProfileViewFlipper = myProfileViewFlipper;
		this.updateAvailableTv = updateAvailableTv;
		this.versionTv = versionTv;
	}
	
	// new bind methods
	@Nullable
	public MyProfileViewModel.MyProfileData getMyProfile() {
		// Returns the last value given to setMyProfile, or null if none has been given yet.
		return mMyProfile;
	}
	
	/**
	 * The concrete binding stores the value, marks it dirty and schedules a rebind, so the views
	 * do not change until that pass runs.
	 */
	public abstract void setMyProfile(@Nullable MyProfileViewModel.MyProfileData myProfile);
	
	// inflater methods
	@NonNull
	public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Inflates with the default component; root only matters for layout parameters unless
		// attachToRoot is true.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Deprecated form that takes an explicit component; the library inflates
		// fragment_my_profile and returns its binding.
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_profile, root, attachToRoot, component);
	}
	
	@NonNull
	public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is involved, so the inflated root starts detached.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null parent and false leave the root with no layout parameters from a container.
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_profile, null, false, component);
	}
	
	@NonNull
	public static FragmentMyProfileBinding bind(@NonNull View view) {
		// Binds an already-inflated fragment_my_profile hierarchy instead of creating a new one.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static FragmentMyProfileBinding bind(@NonNull View view, @Nullable Object component) {
		// The library returns ViewDataBinding, so the cast narrows it to this type.
		return (FragmentMyProfileBinding) bind(component, view, R.layout.fragment_my_profile);
	}
}
