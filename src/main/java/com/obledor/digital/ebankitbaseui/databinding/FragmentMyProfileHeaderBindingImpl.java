/*
 * Binds a MyProfileFragment.MyProfileHeaderData object to the profile header views: page name,
 * profile name, contract name and its accessibility text, the contract name's text style, and the
 * visibility of switchProfileButton. setMyProfileHeader stores the object and sets bit 0x1,
 * invalidateAll sets bit 0x2, and both request a rebind that later runs executeBindings.
 * executeBindings takes and clears the flags under the object's lock, reads each getter once, then
 * writes all views together when either bit was set. mDirtyFlags is the state the setter, the
 * rebind request and the binding pass share.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;
import com.obledor.digital.ebankitbaseui.features.myProfile.MyProfileFragment;
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMyProfileHeaderBindingImpl extends FragmentMyProfileHeaderBinding {


    /**
     * No included sub-layouts, so mapBindings has nothing to resolve through include tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that has an id but no bound expression to its slot in the bindings array;
     * slots 0 to 5 hold the tagged views, so these indices start at 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.userProfilePictureIv, 6);
        sViewsWithIds.put(R.id.profileHeaderLayout, 7);
        sViewsWithIds.put(R.id.userProfilePictureRl, 8);
        sViewsWithIds.put(R.id.editProfileIconIv, 9);
        sViewsWithIds.put(R.id.contractLabelTv, 10);
        sViewsWithIds.put(R.id.logoutButton, 11);
    }


    public FragmentMyProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: six tagged views in slots 0-5 plus the six ids in sViewsWithIds in
        // slots 6-11, so adding a view changes both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMyProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; a wrong index
        // throws ClassCastException or binds the wrong view. The 0 means no observable fields are
        // tracked, matching onFieldChange.
        super(bindingComponent, root, 0
                , (TextView) bindings[10]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (CircleImageView) bindings[9]
                , (TextView) bindings[1]
                , (EbkButton) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (CircleImageView) bindings[6]
                , (RelativeLayout) bindings[8]
                );
        // Clears the binding tags that mapBindings used to find these six views.
        this.contractNameLl.setTag(null);
        this.contractNameTv.setTag(null);
        this.expandedTitleTv.setTag(null);
        this.myProfileHeaderCl.setTag(null);
        this.profileNameTv.setTag(null);
        this.switchProfileButton.setTag(null);
        // Stores this binding on the root so a later lookup of the root view returns this
        // instance.
        setRootTag(root);
        // Forces a first pass even if setMyProfileHeader is never called; with a null header the
        // texts become null, the style resolves to MyProfileContractNameStyle and the button is
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to pending bits, which is enough because
                // executeBindings tests 0x1 and 0x2 with the same mask 0x3.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the myProfileHeader id is accepted; other ids return false with no change, and an
        // object of the wrong type fails the cast with ClassCastException.
        if (BR.myProfileHeader == variableId) {
            setMyProfileHeader((MyProfileFragment.MyProfileHeaderData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyProfileHeader(@Nullable MyProfileFragment.MyProfileHeaderData MyProfileHeader) {
        // The field is written before the flag, so the pass that clears the flag reads this value
        // or a newer one.
        this.mMyProfileHeader = MyProfileHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myProfileHeader);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls before the next frame lead to one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setter running during this pass sets a fresh bit and requests another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean myProfileHeaderHasMultipleContracts = null;
        java.lang.String myProfileHeaderPageName = null;
        java.lang.String myProfileHeaderContractAccessibilityDescription = null;
        java.lang.String myProfileHeaderContractName = null;
        MyProfileFragment.MyProfileHeaderData myProfileHeader = mMyProfileHeader;
        boolean myProfileHeaderHasMultipleContractsBoolean = false;
        int myProfileHeaderHasMultipleContractsViewVISIBLEViewGONE = 0;
        int myProfileHeaderContractNameStyle = 0;
        java.lang.String myProfileHeaderProfileName = null;

        // Either bit recomputes every header value; there is no per-property tracking.
        if ((dirtyFlags & 0x3L) != 0) {



                if (myProfileHeader != null) {
                    // read myProfileHeader.pageName
                    myProfileHeaderPageName = myProfileHeader.getPageName();
                    // read myProfileHeader.contractAccessibilityDescription
                    myProfileHeaderContractAccessibilityDescription = myProfileHeader.getContractAccessibilityDescription();
                    // read myProfileHeader.contractName
                    myProfileHeaderContractName = myProfileHeader.getContractName();
                    // read myProfileHeader.profileName
                    myProfileHeaderProfileName = myProfileHeader.getProfileName();
                    // read myProfileHeader.hasMultipleContracts
                    myProfileHeaderHasMultipleContracts = myProfileHeader.getHasMultipleContracts();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(myProfileHeader.hasMultipleContracts)
                myProfileHeaderHasMultipleContractsBoolean = ViewDataBinding.safeUnbox(myProfileHeaderHasMultipleContracts);
            // safeUnbox above turns a null hasMultipleContracts into false, so a missing value
            // acts like a single contract. These bits go into the local copy only and steer the
            // style lookup below.
            if((dirtyFlags & 0x3L) != 0) {
                if(myProfileHeaderHasMultipleContractsBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4L;
                }
            }


                // read myProfileHeader.hasMultipleContracts ? View.VISIBLE : View.GONE
                myProfileHeaderHasMultipleContractsViewVISIBLEViewGONE = ((myProfileHeaderHasMultipleContractsBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x10L selects the single-contract style, 0x20L the multiple-contract style
        int myProfileHeaderSingleContractStyle = ((dirtyFlags & 0x10L) != 0) ? R.style.MyProfileContractNameStyle : 0;
        // Example: hasMultipleContracts true adds 0x20, giving MyProfileMultipleContractNameStyle
        // here while the single style stays 0; false adds 0x10 and the reverse holds.
        int myProfileHeaderMultipleContractStyle = ((dirtyFlags & 0x20L) != 0) ? R.style.MyProfileMultipleContractNameStyle : 0;
        if ((dirtyFlags & 0x3L) != 0) {
            myProfileHeaderContractNameStyle = myProfileHeaderHasMultipleContractsBoolean ? myProfileHeaderMultipleContractStyle : myProfileHeaderSingleContractStyle;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setContentDescription needs API 4 and setTextAppearance(int) API 23; below those
            // levels the calls are skipped while text and visibility are still written.
            if (getBuildSdkInt() >= 4) {
                this.contractNameLl.setContentDescription(myProfileHeaderContractAccessibilityDescription);
                this.contractNameTv.setContentDescription(myProfileHeaderContractName);
                this.expandedTitleTv.setContentDescription(myProfileHeaderPageName);
                this.profileNameTv.setContentDescription(myProfileHeaderProfileName);
            }
            if (getBuildSdkInt() >= 23) {
                this.contractNameTv.setTextAppearance(myProfileHeaderContractNameStyle);
            }
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.contractNameTv, myProfileHeaderContractName);
            TextViewBindingAdapter.setText(this.expandedTitleTv, myProfileHeaderPageName);
            TextViewBindingAdapter.setText(this.profileNameTv, myProfileHeaderProfileName);
            // VISIBLE only when hasMultipleContracts is true; GONE also removes the button from
            // layout.
            this.switchProfileButton.setVisibility(myProfileHeaderHasMultipleContractsViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no field listener is registered, so no change needs
        // handling.
        return false;
    }

    /**
     * Bits: 0x1 header set, 0x2 full rebind; the all-ones start is replaced by 0x2 in the
     * constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
