/*
 * Loads one page of cheques issued from an account for a view and lets callers drop the cached
 * result. getAccountChequeList validates the input, records its component tag, may show loading,
 * and sends a RequestIssuedCheques through NetworkService with a ModelTaskCallback wrapping a
 * model that reports back to this presenter. The callbacks hide loading once BaseModel reports no
 * pending task for the tag, then pass the response body to the view unchanged.
 */
package com.obledor.android.core.features.presenters.cheques;

import app.network.callbacks.ChequeListModel;
import app.network.callbacks.ModelTaskCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cheques.IssuedChequesView;
import com.obledor.android.core.model.input.cheques.IssuedChequesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.cheques.RequestIssuedCheques;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class IssuedChequesPresenter<T extends IssuedChequesView> extends BasePresenter<T> implements ChequeListModel.ChequeListListener {

    private static final String TAG = "IssuedChequesPresenter";

    /**
     * Overwritten by each getAccountChequeList call and read by both callbacks. It stays null
     * before the first valid request.
     */
    private Integer componentTag;

    /**
     * Removes the cached response stored under the account-cheques path.
     */
    public void cleanCacheAccountCheques() {
        NetworkService.cleanResponseFromCache("private/cheques/accountCheques");
    }

    public void getAccountChequeList(IssuedChequesInput networkInput) {
        if (networkInput == null) {
            // A null input fails at once, with the invalid-input text as both the message and the
            // error detail, and loading is never shown.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetAccountChequeListFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = networkInput.getComponentTag();
        ChequeListModel model = new ChequeListModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Carries the paging values (page size and page index), the account number and a from/to
        // date pair, all taken from the input.
        RequestIssuedCheques requestEmpty = new RequestIssuedCheques(networkInput.getExtendedProperties(),networkInput.getPageSize(),
                networkInput.getPageIndex(),networkInput.getAccountNumber(),networkInput.getDateFrom(),networkInput.getDateTo());

        HashMap<String, String> headers = BaseModel.mergeMaps(null, networkInput.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(headers, true, new ModelTaskCallback(model, requestEmpty, networkInput, 0));
    }


    @Override
    public void onGetAccountChequeListFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onGetAccountChequeListFailed(message, errorObj);
    }

    @Override
    public void onGetAccountChequeListSuccess(Response<ResponseAccountCheques> response) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // A null response maps to null. Otherwise the body goes to the view as is, and it may be
        // null.
        if(response != null){
            getViewState().onGetAccountChequeListSuccess(response.body());
        }else{
            getViewState().onGetAccountChequeListSuccess(null);
        }
    }
}
