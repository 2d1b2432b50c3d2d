/*
 * Shows the consent-management step of a PSD2 flow inside a parent PSD2ManagerFragment. When the
 * view is created, a ConsentsManagerFragment for a fixed area is placed in this fragment's
 * container, and this fragment registers for its callbacks. Finishing all consents moves the
 * parent to its next page. A failure to load consents shows a top error message, and closing a
 * consent does nothing.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.privacyConsents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.ebankitdemo.Private.consentsManagement.ConsentsManagerFragment;
import com.obledor.android.ebankitdemo.Private.products.psd2.PSD2ManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public class PSD2PrivacyConsentsFragment extends BaseFragment implements ConsentsManagerFragment.ConsentManageActions {

    private static final String DEFAULT_AREA = "PDS2AssociateExternalAccount";

    private PSD2ManagerFragment managerFragment;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a PSD2ManagerFragment: any other parent throws ClassCastException
        // here, and with no parent the field stays null, so finishAllConsents would fail.
        managerFragment = (PSD2ManagerFragment) getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.psd2_privacy_consents_layout, container, false);

        final ConsentsManagerFragment fragment = ConsentsManagerFragment.newInstance(DEFAULT_AREA, false);

        // The callbacks are set before the transaction is committed, so they are in place before
        // the child fragment starts.
        fragment.setConsentManageActions(this);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container, so building the view again does
        // not stack a second consents screen.
        transaction.replace(R.id.consents_container_fl, fragment, null);
        transaction.commit();

        return v;
    }

    @Override
    public void finishAllConsents() {
        managerFragment.nextPage();
    }

    @Override
    public void onGetConsentsFailed(String e, ErrorObj errorObj) {
        showDialogTopErrorMessage(getString(R.string.app_consent_management_get_error));
    }

    @Override
    public void closeConsent() {

    }
}
