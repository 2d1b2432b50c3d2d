/*
 * Declares the typed handle for the fragment_my_profile_header layout. It holds twelve public
 * final references to the header's views, including two circular image views and a custom button,
 * plus one bindable MyProfileHeaderData variable. The protected constructor assigns every view
 * once, getMyProfileHeader returns the stored variable, and setMyProfileHeader is left abstract
 * for the concrete binding. The static inflate and bind entry points pass the header layout id to
 * the data binding library, which builds the concrete instance. The overloads that take an
 * explicit component are deprecated in favour of the default-component ones.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.myProfile.MyProfileFragment;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentMyProfileHeaderBinding extends ViewDataBinding {
	// views
	@NonNull
	public final TextView contractLabelTv;
	@NonNull
	public final LinearLayout contractNameLl;
	@NonNull
	public final TextView contractNameTv;
	@NonNull
	public final CircleImageView editProfileIconIv;
	@NonNull
	public final TextView expandedTitleTv;
	@NonNull
	public final EbkButton logoutButton;
	@NonNull
	public final ConstraintLayout myProfileHeaderCl;
	@NonNull
	public final LinearLayout profileHeaderLayout;
	@NonNull
	public final TextView profileNameTv;
	@NonNull
	public final ImageView switchProfileButton;
	@NonNull
	public final CircleImageView userProfilePictureIv;
	@NonNull
	public final RelativeLayout userProfilePictureRl;
	// variables
	@Nullable
	@Bindable
	protected MyProfileFragment.MyProfileHeaderData mMyProfileHeader;
	
	// constructors
	protected FragmentMyProfileHeaderBinding(
			final Object bindingComponent,
			final View root,
			final int localFieldCount,
			final TextView contractLabelTv,
			final LinearLayout contractNameLl,
			final TextView contractNameTv,
			final CircleImageView editProfileIconIv,
			final TextView expandedTitleTv,
			final EbkButton logoutButton,
			final ConstraintLayout myProfileHeaderCl,
			final LinearLayout profileHeaderLayout,
			final TextView profileNameTv,
			final ImageView switchProfileButton,
			final CircleImageView userProfilePictureIv,
			final RelativeLayout userProfilePictureRl) {
		// The base class receives the number of observable fields that the concrete binding will
		// track.
		super(bindingComponent, root, localFieldCount);
		this.contractLabelTv = contractLabelTv;
		this.contractNameLl = contractNameLl;
		this.contractNameTv = contractNameTv;
		this.editProfileIconIv = editProfileIconIv;
		this.expandedTitleTv = expandedTitleTv;
		this.logoutButton = logoutButton;
		this.myProfileHeaderCl = myProfileHeaderCl;
		this.profileHeaderLayout = profileHeaderLayout;
		this.profileNameTv = profileNameTv;
		this.switchProfileButton = switchProfileButton;
		this.userProfilePictureIv = userProfilePictureIv;
		this.userProfilePictureRl = userProfilePictureRl;
	}
	
	// new bind methods
	@Nullable
	public MyProfileFragment.MyProfileHeaderData getMyProfileHeader() {
		// Returns the stored header data, or null before any has been set.
		return mMyProfileHeader;
	}
	
	/**
	 * Abstract here, so the concrete binding decides how the value reaches the header views.
	 */
	public abstract void setMyProfileHeader(@Nullable MyProfileFragment.MyProfileHeaderData myProfileHeader);
	
	// inflater methods
	@NonNull
	public static FragmentMyProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates with the default component; attachToRoot decides whether the header is added
		// to root or only takes its layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static FragmentMyProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The library inflates fragment_my_profile_header and returns the binding that matches it.
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_profile_header, root, attachToRoot, component);
	}
	
	@NonNull
	public static FragmentMyProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so the header root comes back detached.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static FragmentMyProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null parent and false mean the root has no container layout parameters until it is
		// added somewhere.
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_profile_header, null, false, component);
	}
	
	@NonNull
	public static FragmentMyProfileHeaderBinding bind(@NonNull View view) {
		// Attaches a binding to a header hierarchy that is already inflated, using the default
		// component.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	@Deprecated
	public static FragmentMyProfileHeaderBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast narrows the library's ViewDataBinding result to the header binding type.
		return (FragmentMyProfileHeaderBinding) bind(component, view, R.layout.fragment_my_profile_header);
	}
}
