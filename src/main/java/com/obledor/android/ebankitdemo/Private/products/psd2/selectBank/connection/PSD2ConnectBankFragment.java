/*
 * Shows a connecting-to-bank state view for the bank selected in the parent PSD2ManagerFragment,
 * and asks that manager to connect when the state button is pressed. The click reaches connectBank
 * through a FragmentActionListener with code 0, which calls the static startConnectBank. On
 * success the loading view is hidden and the manager moves to its next page. On failure an alert
 * offers a retry, which reissues the request with the same callback, and an OK button, which
 * navigates back. The manager is read in onCreate and must be set before onCreateView runs,
 * because onCreateView dereferences it.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.selectBank.connection;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.ebankitdemo.Private.products.psd2.PSD2ManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

public class PSD2ConnectBankFragment extends BaseFragment {

    /**
     * Tags this fragment's requests to the manager. It comes from the class's hash code, so every
     * instance shares the same value within one process run.
     */
    public static final int COMPONENT_TAG = PSD2ConnectBankFragment.class.hashCode();
    private PSD2ManagerFragment managerFragment;

    private SuperRelativeLayout rootView;

    //region STATE
    private StateClickListener getConnectBankListener() {
        return new FragmentActionListener(this, 0);
    }
    //endregion

    public static void startConnectBank(PSD2ConnectBankFragment fragment) {
        fragment.connectBank();
    }


    private void connectBank() {
        showLoading();
        managerFragment.connectToBank(COMPONENT_TAG, new ResponseManagerResult() {
            @Override
            public void onInterfaceResultFailed(String method, ErrorObj error) {
                hideLoading();
                // The retry passes this same callback, so another failure shows the alert again
                // and a later success still moves to the next page.
                ButtonClickListener destructivePrimaryButtonClickListener = () -> getManagerFragment(PSD2ConnectBankFragment.this).connectToBank(COMPONENT_TAG, this);
                ButtonClickListener destructiveAlternativeButtonClickListener = PSD2ConnectBankFragment.this::navigationGoBack;
                showAlertWithTwoButtons(
                        getString(R.string.str_error),
                        getString(R.string.psd2_connect_to_bank_error_message),
                        new AlertButtonObject(getString(R.string.alert_button_retry), destructivePrimaryButtonClickListener),
                        new AlertButtonObject(getString(R.string.alert_button_ok), destructiveAlternativeButtonClickListener),
                        Gravity.NO_GRAVITY, true);
            }

            @Override
            public void onInterfaceResultSuccess(Object result) {
                hideLoading();
                // Success leaves the rest of the flow to the manager's page sequence.
                getManagerFragment(PSD2ConnectBankFragment.this).nextPage();
            }
        });
    }

    public static PSD2ManagerFragment getManagerFragment(PSD2ConnectBankFragment fragment) {
        return fragment.managerFragment;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        rootView.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the parent is not a PSD2ManagerFragment, managerFragment stays null and
        // onCreateView then throws NullPointerException.
        if (getParentFragment() instanceof PSD2ManagerFragment) {
            managerFragment = (PSD2ManagerFragment) getParentFragment();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_psd2_connect_bank, container, false);
        // Hands the inflated layout to the manager through its public rootView field.
        managerFragment.rootView = rootView;

        // The state view names the selected bank, and its button carries the code-0 listener that
        // leads back into connectBank.
        showStateView(ApplicationStatesUtils.getConnectingToBankState(managerFragment.getSelectedBank().getName(),getConnectBankListener()));

        // The fragment starts with the loading view hidden. It is shown again only when
        // connectBank runs.
        hideLoading();
        return rootView;
    }
}
