/*
 * Loads the savings accounts list and relays the result to a Moxy view state. getSavingsAccounts
 * validates the input and stores the component tag. It then builds a SavingsAccountModel wired
 * back to this presenter, attaches a SavingsAccountsCallback and passes a GenericAccountsCallback
 * to NetworkService. The two overrides close the loader and forward the success or failure to the
 * view.
 */
package com.obledor.android.core.features.presenters.savingsAccounts;

import app.network.callbacks.GenericAccountsCallback;
import app.network.callbacks.SavingsAccountModel;
import app.network.callbacks.SavingsAccountsCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.savingsAccounts.SavingsAccountsListView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SavingsAccountsListPresenter<T extends SavingsAccountsListView> extends BasePresenter<T> implements SavingsAccountModel.SavingsAccountsCallback {
    private static final String TAG = "SavingsAccountsListPresenter";

    private Integer componentTag;

    /**
     * Delegates to NetworkService.cleanResponseFromCache with the savings accounts path. The list
     * request below is the only call in this document that passes true to createWithCallback.
     */
    public void cleanCacheSavingAccounts() {
        NetworkService.cleanResponseFromCache("private/savings/savingAccounts");
    }

    public void getSavingsAccounts(BaseInput input) {
        // Null input is reported through onGetSavingsAccountsFailed before the tag is stored or
        // the loader is shown.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetSavingsAccountsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        SavingsAccountModel savingsModel = new SavingsAccountModel(this);
        // Shows the loader only if no other task for this tag is pending, so an overlapping
        // request under the same tag does not show it twice.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        savingsModel.savingsOperationsTask = new SavingsAccountsCallback(savingsModel);

        // The accounts call carries only the input's extended properties. Nothing else from the
        // input goes into the request body.
        RequestEmpty requestGenericAccounts = new RequestEmpty(input.getExtendedProperties());
        HashMap extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, true, new GenericAccountsCallback(savingsModel, requestGenericAccounts, input));
    }

    @Override
    public void onGetSavingsAccountsFailed(String customMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetSavingsAccountsFailed(customMessage, errorObj);
    }

    @Override
    public void onGetSavingsAccountsSuccess(Response<ResponseGenericAccounts> response) {
        // Hides the loader only once the tag has no pending tasks. A null response reaches the
        // view as null rather than as a failure.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onGetSavingsAccountsSuccess(response.body());
        } else {
            getViewState().onGetSavingsAccountsSuccess(null);
        }
    }
}
