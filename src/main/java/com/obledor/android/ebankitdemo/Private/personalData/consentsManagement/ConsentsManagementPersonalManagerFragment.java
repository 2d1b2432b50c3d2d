/*
 * Runs the consents screen: it loads the user's consents and updates one consent at a time through
 * UserConsentsPresenter, and returns each answer to the ResponseManagerResult the caller passed
 * in. Each request keeps its callback in a field before calling the presenter, so a newer request
 * replaces the older callback. A failed load, or one with no list, shows an alert whose retry
 * reuses the stored list callback and whose cancel goes to the dashboard.
 */
package com.obledor.android.ebankitdemo.Private.personalData.consentsManagement;

import app.alert.AlertButtonObject;

import com.obledor.android.core.features.presenters.consents.UserConsentsPresenter;
import com.obledor.android.core.features.views.consents.UserConsentsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.ProgressDialogFragment;
import com.obledor.android.ebankitdemo.controller.BaseWorkflowControllerFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ConsentsManagementPersonalManagerFragment extends BaseWorkflowControllerFragment implements UserConsentsView {

    /**
     * Class.hashCode() is identity-based, so the tag is fixed for the process run but not across
     * runs; every input built here carries it.
     */
    public static int COMPONENT_TAG = ConsentsManagementPersonalManagerFragment.class.hashCode();

    @InjectPresenter
    UserConsentsPresenter userConsentsPresenter;
    private ResponseManagerResult<Boolean> updateConsentResult;
    private ResponseManagerResult<List<Consent>> consentsManagerResult;

    /**
     * Created once with the fragment, so showLoading and hideLoading act on the same dialog
     * instance.
     */
    private ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance();


    /**
     * Must run before the list callbacks fire, since onGetUserConsentsSuccess reads
     * consentsManagerResult; calling again replaces the earlier callback.
     */
    public void getConsentsList(ResponseManagerResult<List<Consent>> responseResult) {
        consentsManagerResult = responseResult;

        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        userConsentsPresenter.getUserConsents(input);
    }

    public void updateConsent(Consent consent, boolean checked, ResponseManagerResult<Boolean> responseResult) {
        updateConsentResult = responseResult;

        // Example: switching a consent on produces one ConsentInput holding its consent id, its
        // version id and true.
        ConsentInput input = new ConsentInput(consent.getConsentId(), consent.getVersionId(), checked);
        // Arrays.asList returns a fixed-size list; copying it yields a resizable ArrayList.
        ArrayList<ConsentInput> consents = new ArrayList<>(Arrays.asList(input));
        ManageConsentsInput manageConsentsInput = new ManageConsentsInput(COMPONENT_TAG, null, null, consents, null, null, null, null);
        userConsentsPresenter.updateConsents(manageConsentsInput);
    }

    @Override
    public void onGetUserConsentsSuccess(ConsentsListOutput consentsListOutput) {

        // A null output or null list counts as an error, but an empty list does not and is passed
        // on unchanged.
        if (consentsListOutput == null || consentsListOutput.getListConsents() == null) {

            ConsentsCallbacks consentsCallbacks = new ConsentsCallbacks(this);
            // Retry re-runs getConsentsList with the same stored callback; Cancel uses
            // ConsentsCallbacks, which goes to the dashboard.
            showAlertWithTwoButtons(null, getResources().getString(R.string.generic_error_message),
                    new AlertButtonObject(getResources().getString(R.string.alert_retry_button), () -> ConsentsManagementPersonalManagerFragment.this.getConsentsList(consentsManagerResult)),
                    new AlertButtonObject(getResources().getString(R.string.action_label_cancel), consentsCallbacks), 1, true);

            return;
        }
        consentsManagerResult.onInterfaceResultSuccess(consentsListOutput.getListConsents());
    }

    @Override
    public void onGetUserConsentsFailed(String message, ErrorObj errorObj) {

        // Try again goes through ObjectCallback to retryConsentsList; Cancel uses IndexedCallback
        // with index 0, which goes to the dashboard.
        ObjectCallback consentsListCallback = new ObjectCallback(this);
        IndexedCallback dashboardCallback = new IndexedCallback(this, 0);
        showAlertWithTwoButtons(getString(R.string.error_title), getResources().getString(R.string.consents_load_error_message),
                new AlertButtonObject(getResources().getString(R.string.alert_try_again_button), consentsListCallback),
                new AlertButtonObject(getResources().getString(R.string.action_label_cancel), dashboardCallback), 1, true);
    }

    @Override
    public void onUpdateConsentsSuccess(GenericOutput genericOutput) {
        // Requires a prior updateConsent call; the boolean result flag of the output is forwarded.
        updateConsentResult.onInterfaceResultSuccess(genericOutput.isResult());
    }

    @Override
    public void onUpdateConsentsFailed(String message, ErrorObj errorObj) {
        updateConsentResult.onInterfaceResultFailed(message, errorObj);
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        List<Class<? extends BaseFragment>> list = new ArrayList<>();
        list.add(ConsentsManagementListFragment.class);
        return list;
    }

    @Override
    public void showLoading() {
        // Needs the fragment attached, since getActivity() supplies the fragment manager.
        progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

    @Override
    public void hideLoading() {
        progressDialogFragment.dismiss();
    }

// region Callbacks
    public static void retryConsentsList(ConsentsManagementPersonalManagerFragment self) {
        self.getConsentsList(self.consentsManagerResult);
    }

    public static void goToDashboardAfterFailure(ConsentsManagementPersonalManagerFragment self) {
        // Same destination as goToDashboardAfterSuccess; the two differ only in which callback
        // class calls them.
        self.goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
    }

    public static void goToDashboardAfterSuccess(ConsentsManagementPersonalManagerFragment self) {
        self.goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
    }
// endregion
}
