/*
 * Implements the pre-login binding by mapping the laid-out views into a 17-slot array and feeding
 * them to the parent constructor in a fixed order. None of its views carry binding expressions, so
 * a binding pass makes no view updates beyond running the included empty-widget binding. A long
 * bit mask records what is dirty. invalidateAll and changes on the nested binding set bits in it,
 * executeBindings clears it, and each does so under a lock on the instance. hasPendingBindings
 * reads the mask together with the nested binding's own state. The login variable is only stored,
 * never read during binding.
 */
package com.obledor.digital.ebankitbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitbaseui.BR;
import com.obledor.digital.ebankitbaseui.R;

public class FragmentPreLoginBindingImpl extends FragmentPreLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots cover every referenced view. Slot 1, the LinearLayout emptyWidgetLayout,
        // hosts the pre_login_empty_widget_layout include, and that include's binding is placed in
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"pre_login_empty_widget_layout"},
            new int[] {2},
            new int[] {R.layout.pre_login_empty_widget_layout});
        // Maps view ids to slot indices 3 to 16. Slot 0 is the root, and slots 1 and 2 are filled
        // through the include table above, so they need no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.preLoginContentArea, 4);
        sViewsWithIds.put(R.id.centerGuideline, 5);
        sViewsWithIds.put(R.id.userProfilePicture, 6);
        sViewsWithIds.put(R.id.welcomeMessage, 7);
        sViewsWithIds.put(R.id.widgetsList, 8);
        sViewsWithIds.put(R.id.privacyModeCL, 9);
        sViewsWithIds.put(R.id.privacyModeToggleLayout, 10);
        sViewsWithIds.put(R.id.privacyModeToggleHeader, 11);
        sViewsWithIds.put(R.id.privacyModeToggleDescription, 12);
        sViewsWithIds.put(R.id.privacyModeMaxLabelWidthGuideline, 13);
        sViewsWithIds.put(R.id.privacyModeToggleSwitch, 14);
        sViewsWithIds.put(R.id.buttonLogin, 15);
        sViewsWithIds.put(R.id.buttonLoginDifferentUser, 16);
    }

    public FragmentPreLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills the array using the two static tables;
        // the private constructor then picks views out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentPreLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: buttonLogin comes first but lives in slot 15,
        // and the root ConstraintLayout is slot 0. The 1 is the count of locally observed fields,
        // which is used for the nested binding.
        super(bindingComponent, root, 1
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[15]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.obledor.digital.ebankitbaseui.databinding.PreLoginEmptyWidgetLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView) bindings[14]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Registers the nested binding so its change notifications come back through onFieldChange
        // with local field id 0.
        setContainedBinding(this.emptyWidget);
        // Clears the tags the library placed on these views for mapping, so the tags hold nothing
        // afterwards.
        this.emptyWidgetLayout.setTag(null);
        this.preLoginRootConstraintLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the catch-all bit, so a pass is signalled even though no variable
                // has changed.
                mDirtyFlags = 0x4L;
        }
        // The nested binding keeps its own flags, so it has to be invalidated separately.
        emptyWidget.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, so the answer covers the whole tree.
        if (emptyWidget.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(
        int variableId
        , @Nullable Object variable) {
        boolean variableSet = true;
        // Only the login variable id is accepted; any other id leaves state untouched and returns
        // false.
        if (BR.login == variableId) {
            setLogin((com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel.LoginData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogin(@Nullable com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel.LoginData Login) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mLogin = Login;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the nested binding follows the same lifecycle.
        emptyWidget.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId) {
        // Local field 0 is the only observed field, the nested empty-widget binding; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyWidget((com.obledor.digital.ebankitbaseui.databinding.PreLoginEmptyWidgetLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyWidget(com.obledor.digital.ebankitbaseui.databinding.PreLoginEmptyWidgetLayoutBinding EmptyWidget, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a specific field id
        // is ignored.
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
            // Flags are cleared under the lock before work begins, so a change that arrives while
            // the pass runs sets them again rather than being wiped.
            mDirtyFlags = 0;
        }
        // No views here have expressions, so the only work is running pending bindings on the
        // nested layout.
        executeBindingsOn(emptyWidget);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyWidget
        flag 1 (0x2L): login
        flag 2 (0x4L): null
    flag mapping end*/
}
