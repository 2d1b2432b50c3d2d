package com.obledor.android.ebankitdemo.Private.settings;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.settings.widgets.ManageProductWidgetFragment;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.GenericTransactionsBiometricFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.MultiUserContractProfileSelectorFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

/**
 * Click listener that routes to a static handler chosen by clickType. The fragment must be of the
 * class that type expects, or the cast throws when clicked.
 */
public final class FragmentClickDispatcher implements View.OnClickListener {
    public final int clickType;
    public final BaseFragment fragment;

    /**
     * Creates a new action of the specified type, attached to this fragment instance.
     *
     * @param clickType selects which handler runs on the target fragment.
     * @param fragment  the targeted fragment.
     */
    public FragmentClickDispatcher(
            BaseFragment fragment,
            int clickType
    ) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final int clickType = this.clickType;
        final BaseFragment fragment = this.fragment;
        // 0 opens the terms know-more URL, 1 deletes a managed product and 2 starts biometric
        // auth. Any other value runs the selected profile click.
        switch (clickType) {
            case 0: {
                TermsAndConditionsFragment.onKnowMoreClicked((TermsAndConditionsFragment) fragment, view);
                return;
            }
            case 1:
                ManageProductWidgetFragment.onDeleteClick((ManageProductWidgetFragment) fragment, view);
                return;
            case 2:
                GenericTransactionsBiometricFragment.startBiometricAuth((GenericTransactionsBiometricFragment) fragment, view);
                return;
            default:
                MultiUserContractProfileSelectorFragment.executeSelectedProfileClick((MultiUserContractProfileSelectorFragment) fragment, view);
        }
    }
}
