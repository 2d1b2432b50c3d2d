/*
 * Connects the PIN-and-biometrics layout to its included loading layout and declares no variables
 * of its own. The included binding is registered both as the only observed field and as a
 * contained binding. Because of that, invalidation, pending-binding checks, lifecycle-owner
 * changes and binding passes all cascade into it. executeBindings only clears the local flags and
 * runs the child's bindings, since no expressions sit on this layout's own views.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitcomponentsui.R;

public class FragmentPinAndBiometricsBindingImpl extends FragmentPinAndBiometricsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 9 slots of the bindings array; the include sits under slot 0, the root
        // layout, and its binding object lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"ebk_loading_view"},
            new int[] {1},
            new int[] {R.layout.ebk_loading_view});
        sViewsWithIds = new SparseIntArray();
        // Ids are qualified with this module's R because the unqualified R imported above belongs
        // to the components module and is used for the included layout.
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.content, 2);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.userProfilePicture, 3);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.welcomeMessage, 4);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.pinText, 5);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.pinKeyboard, 6);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.forgotPin, 7);
        sViewsWithIds.put(com.obledor.digital.ebankitbaseui.R.id.loginWithPassword, 8);
    }

    /**
     * Bit 0x1 marks a change reported by the loading binding and bit 0x2 a full refresh; the
     * initial -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentPinAndBiometricsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentPinAndBiometricsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An observed field count of 1 means local field 0 is the loading binding, which
        // onFieldChange handles; slot 0, the root RelativeLayout, becomes pinLoadingRl.
        super(bindingComponent, root, 1,
                (androidx.core.widget.NestedScrollView) bindings[2],
                (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[7],
                (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[8],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (android.widget.RelativeLayout) bindings[0],
                (com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) bindings[1],
                (com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin) bindings[5],
                (de.hdodenhof.circleimageview.CircleImageView) bindings[3],
                (android.widget.TextView) bindings[4]);
        this.pinLoadingRl.setTag(null);
        // Registers the loading binding as a child, so its changes reach onFieldChange and its
        // passes run with this one.
        setContainedBinding(this.pinLoadingView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades the refresh so the child also recomputes on the next pass.
        pinLoadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so callers waiting for a settled
        // layout also wait for the loading view.
        if (pinLoadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that expressions in the included layout observe with the same owner and
        // stop when it stops.
        pinLoadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePinLoadingView((com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePinLoadingView(com.obledor.digital.ebankitcomponentsui.databinding.EbkLoadingViewBinding PinLoadingView, int fieldId) {
        // Only a whole-binding change notice marks this binding dirty; notices for specific
        // properties return false and leave the flags alone.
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
        synchronized(this) {
            // Nothing on this layout's own views is bound, so clearing the flags is all the local
            // work there is.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now, as part of this same pass.
        executeBindingsOn(pinLoadingView);
    }
}
