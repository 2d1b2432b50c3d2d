/*
 * Presenter that fetches transfer periodicities through TransferCategoriesModel and forwards
 * failures and results to the view as the model's listener. Unlike the categories presenter, it
 * shows no loading indicator and keeps no state between calls.
 */
package com.obledor.android.core.features.presenters.transfer;

import app.network.callbacks.TransferCategoriesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transfer.TransfersPeriodicitiesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class TransfersPeriodicitiesPresenter<T extends TransfersPeriodicitiesView> extends BasePresenter<T> implements TransferCategoriesModel.TransferPeriodicitiesListener {
    private final static String TAG = "TransfersPeriodicitiesPresenter";

    public void getTransferPeriodicities(BaseInput baseInput) {
        // A null input never reaches the model. The view gets a failure at once, with an ErrorObj
        // carrying code "5" and the localized invalid-input message, and that same message is also
        // passed as msg.
        if (baseInput == null) {
            ErrorObj noBaseInputReceivedAs = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null,
                    false);
            getViewState().onGetTransferPeriodicitiesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),
                    noBaseInputReceivedAs);
            return;
        }
        TransferCategoriesModel model = new TransferCategoriesModel(this);
        model.getTransferPeriodicities(baseInput);
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String msg, ErrorObj error) {
        getViewState().onGetTransferPeriodicitiesFailed(msg, error);
    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(Response<ResponseGenericParameter> response) {
        // A null response is forwarded to the view as a null body rather than reported as a
        // failure.
        if (response != null)
            getViewState().onGetTransferPeriodicitiesSuccess(response.body());
        else
            getViewState().onGetTransferPeriodicitiesSuccess(null);
    }

    public void cleanCachePeriodicityList(){
        // Asks NetworkService to drop its cached response for the periodicities path key.
        NetworkService.cleanResponseFromCache("private/transfers/periodicities");
    }
}
