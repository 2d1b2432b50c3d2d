/*
 * Shows the social-banking screen where the user switches name sharing, sees the receiving account
 * and can deactivate. It runs as a child of SocialBankingSettingsManagerFragment, which loads the
 * accounts, holds the share-name flag, subscribes, and opens the decline popup and the account
 * picker. On creation it asks the parent for the customer's products, picks one account and fills
 * its views. Each switch change stores the flag and re-subscribes, handing the parent a callback
 * that flips the flag and the switch back.
 */
package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.toggle.EbkToggle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.List;

public class SocialBankingUpdateAndDeactivateFragment extends BaseFragment {

    private SocialBankingSettingsManagerFragment managerFragment;

    private EbkToggle canShare;
    private EbkButton deactivateButton;

    private RelativeLayout rootView;

    private CustomerProduct selectedAccount;
    private ResponseCustomerProducts availableAccounts;
    private UpdateShareNameFailedInterface updateShareNameFailedInterface;

    public interface UpdateShareNameFailedInterface {
        void onSocialBankingUpdateFailed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a SocialBankingSettingsManagerFragment or this cast throws; a missing
        // parent leaves the field null, and getInitialData then skips the request.
        managerFragment = (SocialBankingSettingsManagerFragment) getParentFragment();
        getInitialData();
    }

    private ResponseManagerResult<ResponseCustomerProducts> getAccountsManagerResult() {
        return new ResponseManagerResult<ResponseCustomerProducts>() {
            @Override
            public void onInterfaceResultSuccess(ResponseCustomerProducts responseCustomerProducts) {

                String managerSelectedAccount = managerFragment.getReceiverAccount();

                availableAccounts = responseCustomerProducts;

                List<CustomerProduct> customerAccounts = availableAccounts.getResult().getListCustomerProducts();
                if(customerAccounts != null && !customerAccounts.isEmpty()){

                    for(CustomerProduct account : customerAccounts) {
                        if(account.getVisible()) {
                            if(account.getNumber().equals(managerSelectedAccount)){
                                selectedAccount = account;
                                break;
                            }
                        }
                    }

                    // The fallback is the list's first account even when it is not visible.
                    // selectedAccount is only assigned here and in the loop, so after a retry with
                    // no match the earlier choice is kept.
                    selectedAccount = selectedAccount == null ? customerAccounts.get(0) : selectedAccount;
                }

                // Also runs for a null or empty list; selectedAccount can then still be null, and
                // the account views are left unfilled.
                setupSelectedAccount();
            }

            @Override
            public void onInterfaceResultFailed(String requestTag, ErrorObj e) {
                hideLoading();

                // Retry repeats the accounts request; the other button leaves for the navigation
                // root.
                ButtonClickListener retryClickListener = () -> getInitialData();
                ButtonClickListener closeClickListener = () -> navigateToRoot();

                showAlertWithTwoButtons(null, getResources().getString(R.string.social_banking_update_error_message), new AlertButtonObject(getResources().getString(R.string.alert_retry_button), retryClickListener), new AlertButtonObject(getResources().getString(R.string.alert_ok), closeClickListener), 1, true);
            }
        };
    }

    private void getInitialData(){
        if(managerFragment != null) {
            managerFragment.getAccounts(getAccountsManagerResult());
        }
    }

    /**
     * Reverts a share-name change. It detaches the parent's failure callback, inverts the parent's
     * stored flag, and sets the switch with its listener removed so that this programmatic change
     * does not fire another subscribe. The listener is then attached again.
     */
    private void toggleShareOnCreate(){
        managerFragment.setUpdateShareNameFailedInterface(null);
        managerFragment.setCanShareName(!managerFragment.isCanShareName());
        canShare.setOnCheckedChangeListener(null);
        canShare.setChecked(managerFragment.isCanShareName());
        setupActionOnCanShare();
    }

    /** Accessor the click listeners call. */
    public static void toggleShareOnCreate(SocialBankingUpdateAndDeactivateFragment screen) {
        screen.toggleShareOnCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_social_banking_update_and_deactivate, container, false);

        canShare = rootView.findViewById(R.id.canShare);

        canShare.setChecked(managerFragment.canShareName());

        deactivateButton = rootView.findViewById(R.id.deactivateButton);

        // Held in a field so the same revert callback is handed to the parent on every toggle.
        updateShareNameFailedInterface = this::toggleShareOnCreate;
        setupActions();

        return rootView;
    }

    private void onDeclineClicked(View view) {
        managerFragment.callDeclinePopup();
    }


    /** Accessor the click listeners call. */

    public static void onDeclineClicked(SocialBankingUpdateAndDeactivateFragment screen, View view) {

        screen.onDeclineClicked(view);

    }

    private void openAccountSelection(View view){
        managerFragment.callSelectAccountFragment(availableAccounts);
    }

    private void setupActionOnCanShare(){
        // Each user change stores the new flag, registers the revert callback with the parent,
        // then re-subscribes with the parent's current receiver account.
        canShare.setOnCheckedChangeListener((buttonView, isChecked) -> {
            managerFragment.setCanShareName(isChecked);
            managerFragment.setUpdateShareNameFailedInterface(updateShareNameFailedInterface);
            managerFragment.subscribeSocialBanking(managerFragment.getReceiverAccount());
        });
    }

    private void setupActions(){
        setupActionOnCanShare();
        deactivateButton.setOnClickListener(this::onDeclineClicked);
    }

    private void setupSelectedAccount(){
        if(selectedAccount != null){
            TextView accountName = (TextView) rootView.findViewById(R.id.selectedAccountName);
            accountName.setText(selectedAccount.getName());

            TextView selectedAccountNumberTextView = (TextView) rootView.findViewById(R.id.selectedAccountNumberTextView);
            selectedAccountNumberTextView.setText(selectedAccount.getNumber());

            // INVISIBLE rather than GONE keeps the default marker's space in the layout.
            int defaultMarkVisibility = selectedAccount.getDefault() ? View.VISIBLE : View.INVISIBLE;
            rootView.findViewById(R.id.defaultAccountMark).setVisibility(defaultMarkVisibility);

            // The picker button is wired only once an account is chosen; it opens the parent's
            // picker with the loaded product list.
            rootView.findViewById(R.id.selectAccountButton).setOnClickListener(this::openAccountSelection);
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        // Reapplies the parent's default navigation handler each time this screen returns to the
        // foreground.
        managerFragment.setDefaultBaseNavigationClickListener();
    }
}
