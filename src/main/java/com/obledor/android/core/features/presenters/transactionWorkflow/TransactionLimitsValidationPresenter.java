/*
 * Fetches a user's transaction limits for one transaction and reports the outcome to the view. A
 * valid input sends a limits request through a SendOtpTokenModel. That model has this presenter as
 * its listener and an UserTransactionLimitsCallback attached, so the service answer comes back
 * through the two listener methods below. The limit type passed with the request is kept in a
 * field and attached to the output only when the success callback runs, so it must be stored
 * before the request is dispatched.
 */
package com.obledor.android.core.features.presenters.transactionWorkflow;

import app.network.callbacks.ExecuteTransactionTask;
import app.network.callbacks.SendOtpTokenModel;
import app.network.callbacks.UserTransactionLimitsCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.userTransactionLimit.UserTransactionLimitConstants;
import com.obledor.android.core.features.constants.userTransactionLimit.UserTransactionLimitType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView;
import com.obledor.android.core.model.input.transactions.UserTransactionLimitsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transactions.RequestUserTransactionLimits;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits;
import com.obledor.android.core.model.output.transactions.UserTransactionLimitsOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import retrofit2.Response;

public class TransactionLimitsValidationPresenter<T extends TransactionLimitsValidationView>
        extends BasePresenter<T> implements SendOtpTokenModel.UserTransactionLimitsListener {

    /**
     * Limit type of the most recent request. Each call overwrites it, so when requests overlap the
     * success handler labels every response with the latest type.
     */
    private UserTransactionLimitType limitToValidate;

    /**
     * Only a non-null input with a transaction id passes. Currency, account number and the other
     * request fields are not checked here.
     */
    private boolean userTransactionLimitsInputIsValid(UserTransactionLimitsInput input) {
        return input != null && input.getTransactionId() != null;
    }

    public void getUserTransactionLimits(UserTransactionLimitType limitType, UserTransactionLimitsInput input) {

        if (userTransactionLimitsInputIsValid(input)) {
            // Set before the request leaves, because onGetUserTransactionLimitsServiceSuccess
            // reads it to build the output.
            limitToValidate = limitType;
            SendOtpTokenModel model = new SendOtpTokenModel(this);
            model.limitsCallback = new UserTransactionLimitsCallback(model);
            RequestUserTransactionLimits request = new RequestUserTransactionLimits(input.getExtendedProperties(),
                    input.getTransactionId(),
                    input.getCurrency(),
                    input.getAssetImpactTypeId(),
                    input.getAccountNumber());
            // The request headers come from merging the input's custom extra headers with no base
            // map.
            HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(map, false, new ExecuteTransactionTask(model, request, input, 1));
        } else {
            // Invalid input never reaches the network: the view gets its failure callback at once,
            // with code "5" and the localized invalid-input message.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onValidateLimitsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    @Override
    public void onGetUserTransactionLimitsServiceFailed(String message, ErrorObj errorObj) {
        getViewState().onValidateLimitsFailed(message, errorObj);
    }

    @Override
    public void onGetUserTransactionLimitsServiceSuccess(Response<ResponseUserTransactionLimits> body) {
        // A response without a body still counts as success, but the view receives null instead of
        // an output, so view code must handle null.
        if (body.body() != null) {
            getViewState().onValidateLimitsSuccess(new UserTransactionLimitsOutput(limitToValidate, body.body()));
        }else {
            getViewState().onValidateLimitsSuccess(null);
        }
    }

    public void validateUserTransactionLimitCount(UserTransactionLimitsInput input) {
        getUserTransactionLimits(UserTransactionLimitConstants.TransactionCount, input);
    }
}
