/*
 * Loads the list of banks available for open banking and relays it to the view. getBanks records
 * the component tag and shows loading when nothing is pending for it. It then queues a
 * BanksOrDeliveryChannelsTask with REQUEST_BANKS, an empty request carrying the input's extended
 * properties, and a GetBanksCallback that reports through a GetBankModel. The bank-list callbacks
 * unpack the body into a GetBanksOutput. The single-bank callbacks use the same tag for their
 * loading check and wrap the body in a GetBankOutput.
 */
package com.obledor.android.core.features.presenters.openBanking;

import app.network.callbacks.BanksOrDeliveryChannelsTask;
import app.network.callbacks.GetBankModel;
import app.network.callbacks.GetBanksCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.openBanking.GetBankView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBank;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBanks;
import com.obledor.android.core.model.output.openBanking.GetBankOutput;
import com.obledor.android.core.model.output.openBanking.GetBanksOutput;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Lists the other banks whose accounts can be connected through open banking. A null input fails
 * at once with error code "5", shows no loading and sends nothing.
 */
@InjectViewState
public class GetBankPresenter<T extends GetBankView> extends BasePresenter<T> implements GetBankModel.GetBanksCallback, GetBankModel.GetBankCallback {

    /**
     * Selects the bank list of BanksOrDeliveryChannelsTask (the other request reads delivery
     * channels).
     */
    private static final int REQUEST_BANKS = 0;

    /**
     * Shared by all four callbacks, including the single-bank ones, which check pending tasks
     * against the tag of the last getBanks call.
     */
    private Integer componentTag;

    public void getBanks(BaseInput input) {
        if (input == null) {
            String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            getViewState().onGetBanksFailed(message, new ErrorObj("5", null, message, null, false));
            return;
        }
        componentTag = input.getComponentTag();
        // GetBanksCallback reports to the model's secondary presenter, which this constructor sets.
        GetBankModel model = new GetBankModel(this, REQUEST_BANKS);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Headers are only the input's custom extra headers; the request body carries just the
        // extended properties.
        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, true, new BanksOrDeliveryChannelsTask(model,
                new RequestEmpty(input.getExtendedProperties()), input, new GetBanksCallback(model), REQUEST_BANKS));
    }

    @Override
    public void onGetBanksSuccess(Response<ResponseGetBanks> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response is treated like a null body: the view then gets a null output.
        ResponseGetBanks body = response != null ? response.body() : null;
        // Fields are copied one by one from the body. When the result is null, the extended
        // properties and the bank list are null, while error, status and headers still come from
        // the body. For example, a body with a status and no result gives a GetBanksOutput with
        // that status, a null list and null extended properties.
        getViewState().onGetBanksSuccess(body != null ? new GetBanksOutput(body.getError(), body.getStatus(),
                body.getResult() != null ? body.getResult().getExtendedProperties() : null, body.getHeaders(),
                body.getResult() != null ? body.getResult().getBanks() : null) : null);
    }

    @Override
    public void onGetBanksFailed(String message, ErrorObj error) {
        // Loading hides only when no task is pending for the stored tag; the error passes through
        // unchanged.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetBanksFailed(message, error);
    }

    /**
     * The single bank's answer (GetBankCallback): a null response or body reaches the view as a
     * null output.
     */
    @Override
    public void onGetBankSuccess(Response<ResponseGetBank> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        ResponseGetBank body = response != null ? response.body() : null;
        // GetBankOutput is built from the whole body rather than from picked fields, unlike the
        // bank list.
        getViewState().onGetBankSuccess(body != null ? new GetBankOutput(body) : null);
    }

    @Override
    public void onGetBankFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetBankFailed(message, error);
    }
}
