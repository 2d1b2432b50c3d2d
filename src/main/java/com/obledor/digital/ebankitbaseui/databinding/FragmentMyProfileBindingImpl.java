/*
 * Binds MyProfileData to the profile screen: the last-access and version strings go into two text
 * views. Each of those views, and also the last-access label, is hidden when its string is null.
 * setMyProfile or setVariable sets dirty bit 0x2 and schedules a rebind; executeBindings then
 * snapshots and clears the flags, recomputes text and visibility, and finally runs the included
 * loading binding. That loading binding is also observed as local field 0, so a whole-object
 * change in it sets bit 0x1 and triggers a pass that leaves the profile views as they are.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.myProfile.MyProfileViewModel;
import com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding;

public class FragmentMyProfileBindingImpl extends FragmentMyProfileBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(9);
		// The root in slot 0 holds one ebk_loading_view include stored in slot 4; slots 1 to 3 are
		// the tagged text views with expressions, and slots 5 to 8 come from the id table.
		sIncludes.setIncludes(0, new String[] {"ebk_loading_view"}, new int[] {4}, new int[] { com.obledor.digital.ebankitcomponentsui.R.layout.ebk_loading_view});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.myProfileContainer, 5);
		sViewsWithIds.put(R.id.myProfileRecyclerView, 6);
		sViewsWithIds.put(R.id.bottomDescriptionLayout, 7);
		sViewsWithIds.put(R.id.updateAvailableTv, 8);
	}
	
	// state invalidators
	private long mDirtyFlags = 0xffffffffffffffffL;
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Setting 0x4 forces the same text and visibility pass that a new profile would,
			// without needing a new value.
			mDirtyFlags = 0x4L;
		}
		myProfileLoadingView.invalidateAll();
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (myProfileLoadingView.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only BR.myProfile is accepted, and any other id returns false with nothing changed; a
		// value of another type fails the cast, while null passes through.
		if (BR.myProfile == variableId) {
			setMyProfile((MyProfileViewModel.MyProfileData) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public void setMyProfile(@Nullable MyProfileViewModel.MyProfileData myProfile) {
		// The field is written before the flag, so the pass scheduled below reads the new value.
		this.mMyProfile = myProfile;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		// Notifies observers of this binding's own myProfile property before the views refresh.
		notifyPropertyChanged(BR.myProfile);
		super.requestRebind();
	}
	
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		myProfileLoadingView.setLifecycleOwner(lifecycleOwner);
	}
	
	// virtual methods
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the included loading binding, counted by the constructor's field count
		// of 1.
		switch (localFieldId) {
			case 0 :
				return onChangeMyProfileLoadingView((EbkLoadingViewBinding) object, fieldId);
		}
		return false;
	}
	
	private boolean onChangeMyProfileLoadingView(EbkLoadingViewBinding MyProfileLoadingView, int fieldId) {
		// Only a whole-object change (BR._all) sets bit 0x1 and reports true; any other field id
		// returns false, so no rebind follows.
		if (fieldId == BR._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// Copying and clearing in one locked step means a setter that runs during this pass
			// sets a fresh bit for the next pass rather than losing it.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		MyProfileViewModel.MyProfileData myProfile = mMyProfile;
		String myProfileLastAccess = null;
		String myProfileVersion = null;
		int lastAccessVisibility = View.VISIBLE;
		int versionVisibility = View.VISIBLE;
		// 0x2L: profile data changed, 0x4L: full rebind requested
		if ((dirtyFlags & 0x6L) != 0) {
			// With a null profile both strings stay null, so both views are cleared and hidden.
			if (myProfile != null) {
				myProfileLastAccess = myProfile.getLastAccess();
				myProfileVersion = myProfile.getVersion();
			}
			boolean hasLastAccess = myProfileLastAccess != null;
			boolean hasVersion = myProfileVersion != null;
			if ((dirtyFlags & 0x6L) != 0) {
				dirtyFlags |= hasLastAccess ? 0x40L : 0x20L;
			}
			if ((dirtyFlags & 0x6L) != 0) {
				dirtyFlags |= hasVersion ? 0x10L : 0x8L;
			}
			// Example: lastAccess "x" with a null version leaves the label and lastAccessDateTv
			// VISIBLE and makes versionTv GONE with empty text; an empty string counts as present
			// and stays visible.
			lastAccessVisibility = hasLastAccess ? View.VISIBLE : View.GONE;
			versionVisibility = hasVersion ? View.VISIBLE : View.GONE;
		}
		// Runs only for 0x2 or 0x4, so a pass triggered only by the loading view (0x1) skips these
		// updates.
		if ((dirtyFlags & 0x6L) != 0) {
			lastAccessDateLabelTv.setVisibility(lastAccessVisibility);
			TextViewBindingAdapter.setText(lastAccessDateTv, myProfileLastAccess);
			lastAccessDateTv.setVisibility(lastAccessVisibility);
			TextViewBindingAdapter.setText(versionTv, myProfileVersion);
			versionTv.setVisibility(versionVisibility);
			// Content descriptions mirror the displayed strings; setContentDescription needs API
			// level 4, hence the guard.
			if (getBuildSdkInt() >= 4) {
				lastAccessDateTv.setContentDescription(myProfileLastAccess);
				versionTv.setContentDescription(myProfileVersion);
			}
		}
		// The included binding is executed last, on every pass, whatever the flags.
		executeBindingsOn(myProfileLoadingView);
	}
	
	//region Constructors
	public FragmentMyProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The slot count 9 matches the size of the include table.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	private FragmentMyProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (LinearLayout) bindings[7]
				, (TextView) bindings[1]
				, (TextView) bindings[2]
				, (ConstraintLayout) bindings[5]
				, (EbkLoadingViewBinding) bindings[4]
				, (RecyclerView) bindings[6]
				, (ViewFlipper) bindings[0]
				, (TextView) bindings[8]
				, (TextView) bindings[3]
		);
		this.lastAccessDateLabelTv.setTag(null);
		this.lastAccessDateTv.setTag(null);
		// Registers the included binding as a child, so its pending work is driven from this
		// binding.
		setContainedBinding(this.myProfileLoadingView);
		this.myProfileViewFlipper.setTag(null);
		this.versionTv.setTag(null);
		setRootTag(root);
		// Schedules the first pass with bit 0x4, so the views reflect a null profile until data
		// arrives.
		invalidateAll();
	}
	//endregion
}
