package com.obledor.android.ebankitdemo.Private.settings;

import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.LoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;

import app.alert.ButtonClickListener;

/**
 * Alert button listener that runs one of several fragment actions.
 *
 * @see GeneralSettingsFragment
 * @see LoginManagerFragment
 * @see ProductChooserPicker
 */
public final class FragmentActionDispatcher implements ButtonClickListener {
    /**
     * actionType picks the action and also the fragment class that the click casts to. A
     * mismatched pair throws ClassCastException only when the button is clicked.
     */
    public final int actionType;
    public final BaseFragment fragment;

    /**
     * Creates a new action of the specified type, attached to this fragment instance.
     *
     * @param actionType selects which action runs on the target fragment.
     * @param fragment   the targeted fragment.
     */
    public FragmentActionDispatcher(
            BaseFragment fragment,
            int actionType
    ) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    /**
     * Runs the action selected by the action type.
     */
    @Override
    public final void buttonClicked() {
        final int actionType = this.actionType;
        final BaseFragment fragment = this.fragment;
        // 0 sends a GeneralSettingsFragment to root and 1 restarts the login workflow. Every other
        // value sends a ProductChooserPicker to root.
        switch (actionType) {
            case 0: {
                ((GeneralSettingsFragment) fragment).navigateToRoot();
                return;
            }
            case 1:
                LoginManagerFragment.restartLoginWorkflow((LoginManagerFragment) fragment);
                return;
            default:
                ((ProductChooserPicker) fragment).navigateToRoot();
        }
    }
}
