/*
 * Shows the consents that the manager fragment already holds inside a child ConsentFragment and
 * saves each decision the user makes there. The child calls insertConsent, which stores the
 * caller's callback and sends a single-consent request through ConsentsPresenter. The presenter's
 * insert callbacks then pass the outcome to that stored callback. Once the child reports that
 * every consent is finished, the manager advances to the next step. onCreateView and onResume both
 * limit the manager's buttons to BACK.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.core.features.views.consents.ConsentsView;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.consentsManagement.ConsentContentDialogFragment;
import com.obledor.android.ebankitdemo.Private.consentsManagement.ConsentFragment;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Collections;

import moxy.presenter.InjectPresenter;

import zalvinor.FragmentTransactionUtils;

public class AccountOpeningConsentsFragment extends AccountOpeningBaseFragment implements ConsentsView, ConsentContentDialogFragment.ConsentAction {

    /**
     * Tag carried by every ManageConsentsInput this fragment sends.
     */
    private static final Integer COMPONENT_TAG = AccountOpeningConsentsFragment.class.hashCode();

    /**
     * Holds only the callback of the latest insertConsent call, so a new call replaces the
     * previous one and answers go to the latest caller.
     */
    private ResponseManagerResult<Boolean> insertConsentResult;

    @InjectPresenter
    ConsentsPresenter consentsPresenter;

    private void fillLayoutWithConsents(ConsentsListOutput response) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
        // Replace, rather than add, keeps a single child when the view is rebuilt. The cast
        // requires the list to be an ArrayList, and setConsentAction(this) sends the child's
        // actions back to this fragment.
        fragmentTransaction.replace(R.id.accountOpeningConsentRelativeLayout, ConsentFragment.newInstance((ArrayList<Consent>) response.getListConsents()).setConsentAction(this), null);
        fragmentTransaction.commit();

        hideLoading();

    }

    private void setLayoutData() {
        // Only the BACK key is set, so no forward button is offered while consents are pending.
        ArrayList<Integer> buttonKeys = new ArrayList<>();
        buttonKeys.add(ProductSubscriptionActionId.BACK.getValue());
        managerFragment.setButtons(buttonKeys);

        managerFragment.setLayoutData(0, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_account_opening_consent, container, false);

        scrollTop();

        setLayoutData();

        // Without a manager fragment the container stays empty.
        if (managerFragment != null)
            fillLayoutWithConsents(managerFragment.getConsentsListOutput());

        return rootView;
    }

    @Override
    public void finishAllConsents() {

        // Advances to the next step once the child reports that every consent is handled.
        managerFragment.next();
    }

    @Override
    public void closeConsent() {

    }

    public AccountOpeningConsentsFragment newInstance() {
        return new AccountOpeningConsentsFragment();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }

    @Override
    public void showLoading() {
        managerFragment.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (managerFragment != null) {
            managerFragment.setBaseView(this);
            managerFragment.setDefaultBaseNavigationClickListener();
        }

        // Re-applies the BACK-only buttons each time the fragment resumes.
        setLayoutData();
        hideLoading();
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonOption) {
        // CONTINUE advances, and every other option cancels the onboarding.
        switch (buttonOption) {
            case CONTINUE:
                managerFragment.next();
                break;
            default:
                managerFragment.cancelOnBoarding();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Consents are taken from the manager fragment and are never requested here, so the get
     * callbacks do nothing.
     */
    @Override
    public void onGetConsentsSuccess(ConsentsListOutput response) {

    }

    @Override
    public void onGetConsentsFailed(String message, ErrorObj errorCause) {

    }

    @Override
    public void onInsertConsentsSuccess(GenericOutput result) {
        // The check skips the reply when no insertConsent call has set a callback yet.
        if (insertConsentResult != null)
            insertConsentResult.onInterfaceResultSuccess(result.isResult());
    }

    @Override
    public void onInsertConsentsFailed(String message, ErrorObj errorCause) {
        if (insertConsentResult != null)
            insertConsentResult.onInterfaceResultFailed(message, errorCause);
    }

    @Override
    public void insertConsent(Consent consent, boolean accepted, ResponseManagerResult<Boolean> callback) {
        insertConsentResult = callback;
        // Wraps the single decision, made of the consent id, its version and whether it was
        // accepted, in a one-element list.
        ArrayList<ConsentInput> consents = new ArrayList<>(Collections.singletonList(new ConsentInput(consent.getConsentId(), consent.getVersionId(), accepted)));

        // Only the tag and the consents list are set, and the remaining fields are null.
        ManageConsentsInput manageConsentsInput = new ManageConsentsInput(COMPONENT_TAG, null, null, consents, null, null, null, null);
        consentsPresenter.insertConsents(manageConsentsInput);
    }

}
