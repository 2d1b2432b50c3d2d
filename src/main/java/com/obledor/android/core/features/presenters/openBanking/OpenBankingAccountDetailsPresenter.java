/*
 * Fetches an open-banking account's transaction list or a single transaction's detail and reports
 * the outcome to the view. Each public request method validates its input and records the input's
 * component tag. It then wraps this presenter in an OpenBankingAccountDetailsModel, wraps that
 * model in a listener or adapter, and passes model, request, input and adapter inside a callback
 * object to NetworkService.createWithCallback. Results return through the model to the four
 * overridden callbacks. Each one hides loading only when BaseModel reports no pending tasks for
 * the stored tag, then forwards the result to the view state.
 */
package com.obledor.android.core.features.presenters.openBanking;

import app.network.callbacks.ConsentAccountTransactionDetailCallbackAdapter;
import app.network.callbacks.ConsentAccountTransactionsListener;
import app.network.callbacks.OpenBankingAccountDetailsModel;
import app.network.callbacks.ConsentDetailsOrDevicesCallback;
import app.network.callbacks.ConsentTransactionsCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.openBanking.OpenBankingAccountDetailsView;
import com.obledor.android.core.model.input.openBanking.details.GetConsentAccountTransactionDetailsInput;
import com.obledor.android.core.model.input.openBanking.details.GetConsentAccountTransactionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.openBanking.details.RequestGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.network.request.openBanking.details.RequestGetConsentAccountTransactions;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactions;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionDetailsOutput;
import com.obledor.android.core.model.output.openBanking.details.GetConsentAccountTransactionsOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Implements both model callback interfaces, so this one presenter receives the results of either
 * request.
 */
@InjectViewState
public class OpenBankingAccountDetailsPresenter<T extends OpenBankingAccountDetailsView>
        extends BasePresenter<T>
        implements OpenBankingAccountDetailsModel.TransactionsCallback,
        OpenBankingAccountDetailsModel.TransactionDetailsCallback {

    /**
     * Tag from the most recently accepted input, read by every callback to decide whether to hide
     * loading. Both request flows overwrite it. If a transactions call starts before a detail
     * response arrives, the detail callback checks the newer tag.
     */
    private int componentTag;

    /**
     * Rejects a null input or a null bank id, consent id or bank name. On rejection it sends the
     * view a failure with code "5" and the invalid-input message inside the ErrorObj, with the
     * generic server-error message as the first argument. It returns false so that no request is
     * built. Other fields, such as token or account, are not checked.
     */
    private boolean getConsentAccountTransactionDetailsInputIsValid(GetConsentAccountTransactionDetailsInput data) {
        if (data == null ||
                data.getBankId() == null ||
                data.getConsentId() == null ||
                data.getBankName() == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetConsentAccountTransactionDetailsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
            return false;
        }
        return true;
    }

    /**
     * Applies the same four null checks as the detail validator, but reports through the
     * transactions failure callback. The view therefore gets the error on the channel for the call
     * it made.
     */
    private boolean getConsentAccountTransactionsInputIsValid(GetConsentAccountTransactionsInput data) {
        if (data == null ||
                data.getBankId() == null ||
                data.getConsentId() == null ||
                data.getBankName() == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetConsentAccountTransactionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
            return false;
        }
        return true;
    }

    public void getConsentAccountTransactionDetails(GetConsentAccountTransactionDetailsInput data) {
        if (getConsentAccountTransactionDetailsInputIsValid(data)) {
            // The tag is stored before dispatch so the callbacks can query pending tasks for this
            // component.
            this.componentTag = data.getComponentTag();
            OpenBankingAccountDetailsModel model = new OpenBankingAccountDetailsModel(this, 0);
            ConsentAccountTransactionDetailCallbackAdapter callback = new ConsentAccountTransactionDetailCallbackAdapter(model);

            // The detail request carries the transaction id and request id on top of the consent,
            // bank and account fields.
            RequestGetConsentAccountTransactionDetail request = new RequestGetConsentAccountTransactionDetail(data.getExtendedProperties(),
                    data.getToken(), data.getAccount(), data.getTransactionId(), data.getRequestId(), data.getConsentId(),
                    data.getBankId(), data.getBankName());

            // No base map is given, so the only headers supplied here are the input's custom extra
            // headers.
            HashMap<String, String> customHeaders = BaseModel.mergeMaps(null, data.getCustomExtraHeaders());
            // Nothing is returned; the outcome reaches this presenter only through the model's
            // calls to the overridden callbacks below.
            NetworkService.getInstance().createWithCallback(customHeaders, false, new ConsentDetailsOrDevicesCallback(model, request, data, callback, 0));
        }
    }

    public void getConsentAccountTransactions(GetConsentAccountTransactionsInput data) {
        if (getConsentAccountTransactionsInputIsValid(data)) {
            this.componentTag = data.getComponentTag();
            OpenBankingAccountDetailsModel model = new OpenBankingAccountDetailsModel(this);
            ConsentAccountTransactionsListener callback = new ConsentAccountTransactionsListener(model);

            RequestGetConsentAccountTransactions request = new RequestGetConsentAccountTransactions(data.getExtendedProperties(),
                    data.getToken(), data.getAccount(), data.getConsentId(), data.getAccountTransactionParameters(),
                    data.getBankId(), data.getBankName());

            HashMap<String, String> customHeaders = BaseModel.mergeMaps(null, data.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(customHeaders, false, new ConsentTransactionsCallback(model, request, data, callback));
        }
    }

    @Override
    public void onGetConsentAccountTransactionDetailsFailed(String code, ErrorObj errorObj) {
        // Loading stays visible while other tasks for the same component are still pending. Only
        // the last one to finish hides it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetConsentAccountTransactionDetailsFailed(code, errorObj);
    }

    @Override
    public void onGetConsentAccountTransactionDetailsSuccess(Response<ResponseGetConsentAccountTransactionDetail> wrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing body or a missing result is still reported as success, but with a null output.
        // Views must handle that null.
        if (wrapper.body() != null && wrapper.body().getResult() != null) {
            // The output is built from the whole response body, not just the result.
            GetConsentAccountTransactionDetailsOutput ooutput = new GetConsentAccountTransactionDetailsOutput(wrapper.body());
            getViewState().onGetConsentAccountTransactionDetailsSuccess(ooutput);
        } else {
            getViewState().onGetConsentAccountTransactionDetailsSuccess(null);
        }
    }

    @Override
    public void onGetConsentAccountTransactionsFailed(String code, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetConsentAccountTransactionsFailed(code, errorObj);
    }

    @Override
    public void onGetConsentAccountTransactionsSuccess(Response<ResponseGetConsentAccountTransactions> wrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // This uses the same null rule as the detail success: no body or no result gives a success
        // call with null.
        if (wrapper.body() != null && wrapper.body().getResult() != null) {
            GetConsentAccountTransactionsOutput output = new GetConsentAccountTransactionsOutput(wrapper.body());
            getViewState().onGetConsentAccountTransactionsSuccess(output);
        } else {
            getViewState().onGetConsentAccountTransactionsSuccess(null);
        }
    }

}
