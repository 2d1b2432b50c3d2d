package app.ui.click;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.alerts.AlertsDetailFragment;
import com.obledor.android.ebankitdemo.Private.settings.GeneralSettingsFragment;
import com.obledor.android.ebankitdemo.Private.settings.widgets.ManageProductWidgetFragment;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.GenericTransactionsBiometricFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.MultiUserContractProfileSelectorFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.samples.AllComponentsSampleFragment;

/**
 * There are six targets by index, from a sample click to save, delete and logout. The fragment's
 * class must match the cast for its index, or ClassCastException is thrown when the button is
 * tapped.
 */
public final class SampleSettingsClickListener implements View.OnClickListener {
    public final int index;
    public final BaseFragment fragment;

    public SampleSettingsClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AllComponentsSampleFragment.onSampleSettingsClick((AllComponentsSampleFragment) fragment, view);
                break;
            case 1:
                AlertsDetailFragment.onSaveButtonClick((AlertsDetailFragment) fragment, view);
                break;
            case 2:
                GeneralSettingsFragment.onSaveClicked((GeneralSettingsFragment) fragment, view);
                break;
            case 3:
                ManageProductWidgetFragment.onDeleteClick((ManageProductWidgetFragment) fragment, view);
                break;
            case 4:
                GenericTransactionsBiometricFragment.onSampleSettingsClick((GenericTransactionsBiometricFragment) fragment, view);
                break;
            // Every index outside 0 to 4, negatives included, calls doLogoutClick on the profile
            // selector.
            default:
                MultiUserContractProfileSelectorFragment.doLogoutClick((MultiUserContractProfileSelectorFragment) fragment, view);
                break;
        }
    }
}
