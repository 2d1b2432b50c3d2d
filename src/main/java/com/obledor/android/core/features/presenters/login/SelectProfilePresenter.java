/*
 * Runs profile selection after login and, when ConfigData asks for it, chains a request for all
 * transaction configurations before reporting success. doSelectProfile caches the select-profile
 * body in responseSelectProfile, tied to the chosen userProfile, so a repeat call for the same
 * profile can skip straight to the transaction-configuration step. The view receives
 * onSelectProfileSuccess only once the whole chain finishes, and the cached body is cleared each
 * time it is delivered. Logout is started through a separate LogoutModel. Loading is shown and
 * hidden only when BaseModel reports no pending tasks for the stored component tag.
 */
package com.obledor.android.core.features.presenters.login;

import app.network.callbacks.LogoutModel;
import app.network.callbacks.SelectProfileModel;
import app.network.callbacks.TransactionConfigurationModel;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.login.SelectProfileView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;

import java.util.ArrayList;
import java.util.Objects;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SelectProfilePresenter<T extends SelectProfileView> extends BasePresenter<T> implements SelectProfileModel.SelectProfileListener, TransactionConfigurationModel.TransactionConfigurationListener, LogoutModel.LogoutListener {

    private static final String TAG = "SelectProfilePresenter";

    /**
     * Kept as a field so that onSelectProfileSuccess can chain the transaction-configuration
     * request. It is recreated on every doSelectProfile call that gets past the null check.
     */
    private TransactionConfigurationModel transactionConfigurationModel;

    /**
     * Select-profile body held from the first response until the end of the chain. Null means
     * there is no cached result to reuse.
     */
    private ResponseSelectProfile responseSelectProfile;
    /**
     * Profile that responseSelectProfile was obtained for. Comparing it with the next input
     * decides whether the cache can be reused.
     */
    private UserProfile userProfile;
    private Integer componentTag;

    public SelectProfilePresenter() {
    }

    public void doLogout(BaseInput logoutInput) {
        // A null logout input is ignored silently, and no view callback is made.
        if (logoutInput == null) {
            return;
        }
        LogoutModel logoutModel = new LogoutModel(this);
        logoutModel.logout(logoutInput);
    }

    public void doSelectProfile(SelectProfileInput inputSelectProfile) {
        // A null input is reported to the view as a failure with code "5" and the invalid-input
        // message, without showing loading.
        if (inputSelectProfile == null) {

            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onSelectProfileFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);

            return;
        }
        componentTag = inputSelectProfile.getComponentTag();
        // A cached response only applies to the profile it was obtained for.
        if (responseSelectProfile != null && !Objects.equals(userProfile, inputSelectProfile.getUserProfile())) {
            responseSelectProfile = null;
        }
        userProfile = inputSelectProfile.getUserProfile();

        SelectProfileModel selectProfileModel = new SelectProfileModel(this);
        transactionConfigurationModel = new TransactionConfigurationModel(this);

        // There are three paths. With no cached body, the select-profile service is called. With a
        // cached body and the config flag set, only the transaction-configuration call is
        // repeated. Otherwise the cached body is delivered at once and cleared, without showing or
        // hiding loading. For example, if the configuration call failed after a successful
        // select-profile, a retry with the same profile takes the second path and does not select
        // the profile again.
        if (responseSelectProfile == null) {
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            selectProfileModel.selectProfile(inputSelectProfile, false);
        } else if (ConfigData.getCallAllTransactionConfigServiceAfterLogin()) {
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // Built with the stored tag, a null second argument and zero, which are the same
            // values used when chaining from onSelectProfileSuccess.
            TransactionConfigurationInput TransactionConfigurationInput = new TransactionConfigurationInput(componentTag, null, 0);
            transactionConfigurationModel.requestTransactionConfiguration(TransactionConfigurationInput);
        } else {
            getViewState().onSelectProfileSuccess(responseSelectProfile);
            responseSelectProfile = null;
        }
    }

    @Override
    public void onSelectProfileFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSelectProfileFailed(message, errorObj);
    }

    @Override
    public void onSelectProfileSuccess(Response<ResponseSelectProfile> response) {

        // The previous cache is dropped first so that a null response cannot leave an older body
        // behind.
        responseSelectProfile = null;

        if (response != null) {
            responseSelectProfile = response.body();
        }

        // A missing body is reported as a failure with code "8" and the generic server error
        // message, even though the service call itself returned.
        if (response == null || response.body() == null) {
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            }

            ErrorObj errorObj = new ErrorObj("8", null,
                    CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.error_generic_server_error_message), null, false);
            getViewState().onSelectProfileFailed(errorObj.getMessage(), errorObj);
        } else {
            // When chaining, loading stays visible here and is hidden later by the
            // transaction-configuration handlers.
            if (ConfigData.getCallAllTransactionConfigServiceAfterLogin()) {
                TransactionConfigurationInput TransactionConfigurationInput = new TransactionConfigurationInput(componentTag, null, 0);
                transactionConfigurationModel.requestTransactionConfiguration(TransactionConfigurationInput);
            } else {
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().onSelectProfileSuccess(responseSelectProfile);
                responseSelectProfile = null;
            }
        }
    }

    @Override
    public void onLogoutFailed(String message, ErrorObj errorObj) {
    }

    @Override
    public void onLogoutSuccess(Response<ResponseLogout> response) {

    }

    @Override
    public void onTransactionConfigurationFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag) && !BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A transaction-configuration failure reaches the view as a select-profile failure.
        // responseSelectProfile is kept, so a retry for the same profile skips the select-profile
        // call.
        getViewState().onSelectProfileFailed(message, errorObj);
    }

    @Override
    public void onTransactionConfigurationSuccess(Response<ResponseAllTransactionConfiguration> response) {
        if (!BaseModel.existPendingTasks(componentTag) && !BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null && response.body() != null && response.body().getResult() != null
                && response.body().getResult().getItems() != null) {
            // The items are copied into a new list before they are stored in the session.
            SessionInformation.getSingleton().setTransactionConfigurationItems(new ArrayList<TransactionConfigurationItem>(response.body().getResult().getItems()));
            // The cart flag is set to true at the first item that allows cart. It is never set to
            // false here, so a value already true in the session stays true.
            for (TransactionConfigurationItem item : response.body().getResult().getItems()) {
                if (item.getAllowToCart() != null && item.getAllowToCart()) {
                    SessionInformation.getSingleton().setShouldDisplayCart(true);
                    break;
                }
            }
        }
        // Success is delivered even when the configuration body or its items are missing. In that
        // case the session items are left unchanged.
        getViewState().onSelectProfileSuccess(responseSelectProfile);
        responseSelectProfile = null;
    }

    public void onTransactionIdAvailable() {

    }

    public void onTransactionIdNotAvailable() {

    }

    @Override
    public void onTransactionConfigurationSuccess(int oldCredentialId) {

    }
}
