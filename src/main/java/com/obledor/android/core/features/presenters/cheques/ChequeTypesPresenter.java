/*
 * Loads the list of cheque types for a view and lets callers drop its cached response.
 * getChequeTypes validates the input, records its component tag, may show loading, and starts the
 * request through NetworkService with a ChequeTypesRequestCallback wrapping a model whose listener
 * is this presenter. Both listener callbacks hide loading when BaseModel reports no pending task
 * for the tag, then pass the raw response body to the view.
 */
package com.obledor.android.core.features.presenters.cheques;

import app.network.callbacks.ChequeTypesModel;
import app.network.callbacks.ChequeTypesRequestCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cheques.ChequeTypesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ChequeTypesPresenter<T extends ChequeTypesView> extends BasePresenter<T> implements ChequeTypesModel.ChequeTypesListener {

    private static final String TAG = "ChequeTypesPresenter";

    /**
     * Set by each getChequeTypes call and read by both callbacks. It stays null until the first
     * valid request.
     */
    private Integer componentTag;

    /**
     * Removes the cached response stored under the cheque-types path.
     */
    public void cleanCacheChequeTypes() {
        NetworkService.cleanResponseFromCache("private/cheques/chequeTypes");
    }

    public void getChequeTypes(BaseInput networkInput) {
        if (networkInput == null) {
            // Unlike the alias presenter, this uses the invalid-input text both as the view
            // message and inside the ErrorObj, and it shows no loading.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetChequeTypesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = networkInput.getComponentTag();
        ChequeTypesModel model = new ChequeTypesModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        RequestEmpty requestEmpty = new RequestEmpty(networkInput.getExtendedProperties());

        // Only the input's custom extra headers are sent, merged onto a null base.
        HashMap<String, String> headers = BaseModel.mergeMaps(null, networkInput.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(headers, true,new ChequeTypesRequestCallback(model, requestEmpty, networkInput));
    }


    @Override
    public void onGetChequeTypesFailed(String message, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }
        getViewState().onGetChequeTypesFailed(message, errorObj);
    }

    @Override
    public void onGetChequeTypesSuccess(Response<ResponseChequeTypes> response) {
        if(!BaseModel.existPendingTasks(componentTag)){
            getViewState().hideLoading();
        }

        // A null response gives the view null. Otherwise the body is passed as is, and it may
        // itself be null.
        if(response != null){
            getViewState().onGetChequeTypesSuccess(response.body());
        }else{
            getViewState().onGetChequeTypesSuccess(null);
        }
    }
}
