/*
 * Fetches the list of loan accounts and passes the result to a Moxy view state. getLoansAccounts
 * takes a plain BaseInput, records its component tag and creates a LoansAccountsModel listening on
 * this presenter with a LoansAccountsCallback attached. It then sends a GenericAccountsTask
 * through NetworkService. The listener overrides hide loading when no tasks are pending and
 * forward the outcome. cleanCacheLoansAccounts drops the cached response kept under the accounts
 * path.
 */
package com.obledor.android.core.features.presenters.loansAccounts;

import app.network.callbacks.GenericAccountsTask;
import app.network.callbacks.LoansAccountsModel;
import app.network.callbacks.LoansAccountsCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loansAccounts.LoansAccountsListView;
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
public class LoansAccountsListPresenter<T extends LoansAccountsListView> extends BasePresenter<T> implements LoansAccountsModel.LoansAccountsListener {

    private static final String TAG = LoansAccountsListPresenter.class.getSimpleName();

    /**
     * Holds the tag of the latest list request. Both callbacks read it, so a newer call replaces
     * the value the older callbacks use.
     */
    private Integer componentTag;

    public void cleanCacheLoansAccounts() {
        NetworkService.cleanResponseFromCache("private/loans/accounts");
    }

    public void getLoansAccounts(BaseInput baseInput) {
        // Null input fails at once through the view's failure method with the invalid-input text,
        // and no loading is shown.
        if (baseInput == null) {
            ErrorObj error = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetLoansAccountsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = baseInput.getComponentTag();
        LoansAccountsModel loansAccountModel = new LoansAccountsModel(this);
        // Loading is shown only if existPendingTasks reports false for this component.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        loansAccountModel.accountsListCallback = new LoansAccountsCallback(loansAccountModel);
        // The request carries only the input's extended properties, since listing accounts needs
        // no account-specific field.
        RequestEmpty baseRequest = new RequestEmpty(baseInput.getExtendedProperties());

        HashMap headers = BaseModel.mergeMaps(null,
                baseInput.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(headers, true, new GenericAccountsTask(loansAccountModel,
                baseRequest,
                baseInput));
    }

    @Override
    public void onGetLoansAccountsFailed(String msgError, ErrorObj error) {
        // Hiding is skipped while other tasks for the tag are still pending, and the failure is
        // forwarded either way.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetLoansAccountsFailed(msgError, error);
    }

    @Override
    public void onGetLoansAccountsSuccess(Response<ResponseGenericAccounts> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The view receives null both for a null wrapper and for a Retrofit response without a
        // body.
        if (responseWrapper != null) {
            getViewState().onGetLoansAccountsSuccess(responseWrapper.body());
        } else {
            getViewState().onGetLoansAccountsSuccess(null);
        }
    }
}
