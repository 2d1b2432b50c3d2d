package com.obledor.android.ebankitdemo.Private.settings;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.settings.widgets.WidgetsSettingsFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.RegistrationFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

/**
 * Click listener that forwards to one of several fragment handlers.
 *
 * @see RegistrationFragment
 * @see TermsAndConditionsFragment
 * @see WidgetsSettingsFragment
 */
public final class FragmentViewClickDispatcher implements View.OnClickListener {
    /**
     * clickType fixes both the handler and the fragment class cast at click time. A wrong pairing
     * is not caught when the listener is built.
     */
    public final int clickType;
    public final BaseFragment fragment;

    /**
     * Creates a new action of the specified type, attached to this fragment instance.
     *
     * @param clickType selects which handler runs on the target fragment.
     * @param fragment  the targeted fragment.
     */
    public FragmentViewClickDispatcher(
            BaseFragment fragment,
            int clickType
    ) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    /**
     * Forwards the click to the handler selected by the click type.
     *
     * @param view the clicked view.
     */
    @Override
    public final void onClick(View view) {
        final int clickType = this.clickType;
        final BaseFragment fragment = this.fragment;
        // 0 accepts the terms and 1 adds a favourite widget. Any other value runs the registration
        // logout click.
        switch (clickType) {
            case 0: {
                TermsAndConditionsFragment.onAcceptClicked((TermsAndConditionsFragment) fragment, view);
                return;
            }
            case 1:
                WidgetsSettingsFragment.handleFavouritesAddClick((WidgetsSettingsFragment) fragment, view);
                return;
            default:
                RegistrationFragment.logoutClick((RegistrationFragment) fragment, view);
        }
    }
}
