/*
 * Concrete binding for fragment_edit_single_favourite: it walks the inflated view tree once,
 * places each view with an id into a numbered slot, and passes those slots to the abstract
 * parent's constructor as typed fields. The layout declares no variables and no observed fields,
 * so binding work reduces to a dirty-flag handshake. invalidateAll marks the binding dirty and
 * asks for a rebind, executeBindings clears the flag, and hasPendingBindings reports whether that
 * has happened yet. Every read and write of the flag locks on the instance.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.R;

public class FragmentEditSingleFavouriteBindingImpl extends FragmentEditSingleFavouriteBinding  {

    /**
     * Stays null because the layout includes no other layouts; mapBindings accepts null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to slot 1 through 17; slot 0 belongs to the root scroll view, which
        // needs no entry. Slot numbers must be unique and below the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editSingleFavouriteRootLayout, 1);
        sViewsWithIds.put(R.id.editSingleFavouriteProfileIconRl, 2);
        sViewsWithIds.put(R.id.editSingleFavouriteProfileIcon, 3);
        sViewsWithIds.put(R.id.editSingleFavouriteProfileEditIcon, 4);
        sViewsWithIds.put(R.id.editSingleFavouriteNameTextField, 5);
        sViewsWithIds.put(R.id.editSingleFavouriteToggleLayout, 6);
        sViewsWithIds.put(R.id.editSingleFavouriteVisibilityIcon, 7);
        sViewsWithIds.put(R.id.editSingleFavouriteToggleLabel, 8);
        sViewsWithIds.put(R.id.editSingleFavouriteToggleSwitch, 9);
        sViewsWithIds.put(R.id.editSingleFavouriteVisibleTooltipLabel, 10);
        sViewsWithIds.put(R.id.editSingleFavouriteShareLayout, 11);
        sViewsWithIds.put(R.id.editSingleFavouriteShareIcon, 12);
        sViewsWithIds.put(R.id.editSingleFavouriteShareToggleLabel, 13);
        sViewsWithIds.put(R.id.editSingleFavouriteShareToggleSwitch, 14);
        sViewsWithIds.put(R.id.editSingleFavouriteShareTooltipLabel, 15);
        sViewsWithIds.put(R.id.editSingleFavouriteSaveButton, 16);
        sViewsWithIds.put(R.id.editSingleFavouriteDeleteButton, 17);
    }
    /**
     * The root view of the inflated tree, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentEditSingleFavouriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot, 17, plus the root slot 0; a new map entry at 18 would need this
        // count raised to 19, or the view would have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentEditSingleFavouriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange ignoring every change. Each cast assumes the
        // view in that slot has exactly that class; a mismatch throws ClassCastException while the
        // binding is built.
        super(bindingComponent, root, 0
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[17]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the all-ones starting value of mDirtyFlags
        // is replaced before any binding runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings has run and set the flag
        // to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored, and the result is true for whatever
        // id is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since the local field count is 0, so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written; clearing the flag is the whole effect, which turns
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
