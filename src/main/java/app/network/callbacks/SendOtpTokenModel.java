/*
 * Sends an OTP token request for a transaction and declares listener contracts for related
 * transaction workflow results. The five constructors each fill a different subset of the
 * presenter fields and leave the rest null. Which presenters a callback can reach therefore
 * depends on the constructor used. sendOtpToken creates a fresh callback bound to this model and
 * builds the request from the input. It then asks the network service for an API client, and when
 * the client is ready the request runs through executeTask with that callback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionLimitsValidationPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.core.model.input.transactionWorkflow.SendOtpTokenInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.securityTokens.RequestSendOtpToken;
import com.obledor.android.core.model.network.response.biometric.ResponseChallenge;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.network.response.transactions.ResponseTransactionAuthenticationService;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits;

import retrofit2.Response;

public final class SendOtpTokenModel extends BaseModel {
    public static final int DEFAULT_CODE = 0;
    /**
     * Fields that the chosen constructor does not set start null.
     */
    public TransactionAuthenticationCallback authenticationCallback;
    public TransactionWorkflowPresenter authPresenter;
    public TransactionConfigurationCallback configurationCallback;
    public TransactionLimitsValidationPresenter limitsValidationPresenter;
    public UserTransactionLimitsCallback limitsCallback;
    public TransactionWorkflowPresenter otpPresenter;
    public SendOtpTokenListener otpPresenter2;
    public TransactionWorkflowPresenter presenter;
    public SendOtpTokenCallback sendOtpCallback;
    public int transactionId;

    public interface MatrixTokenRequiredPositionsListener {
        void onMatrixTokenRequiredPositionsFailed(String str, ErrorObj errorObj);

        void onMatrixTokenRequiredPositionsSuccess(Response<ResponseChallenge> responseWrapper);
    }

    public interface SendOtpTokenListener {
        void onSendOtpTokenFailed(String str, ErrorObj errorObj);

        void onSendOtpTokenSuccess(Response<ResponseSendOtpToken> responseWrapper);
    }

    public interface TransactionAuthenticationListener {
        void onTransactionAuthenticationServiceFailed(String str, ErrorObj errorObj);

        void onTransactionAuthenticationServiceSuccess(Response<ResponseTransactionAuthenticationService> responseWrapper);
    }

    public interface TransactionIdListener {
        void onTransactionConfigurationFailed(String str, ErrorObj errorObj);

        void onTransactionIdAvailable();

        void onTransactionIdNotAvailable();
    }

    public interface UserTransactionLimitsListener {
        void onGetUserTransactionLimitsServiceFailed(String str, ErrorObj errorObj);

        void onGetUserTransactionLimitsServiceSuccess(Response<ResponseUserTransactionLimits> responseWrapper);
    }

    /**
     * Sets only the general presenter.
     */
    public SendOtpTokenModel(TransactionWorkflowPresenter presenter2) {
        this.presenter = presenter2;
    }

    /**
     * Sets both the workflow presenter and the SendOtpTokenListener; the other fields stay null.
     */
    public SendOtpTokenModel(TransactionWorkflowPresenter otpPresenter3, SendOtpTokenListener otpPresenter22) {
        this.otpPresenter = otpPresenter3;
        this.otpPresenter2 = otpPresenter22;
    }

    /**
     * Sets only the SendOtpTokenListener.
     */
    public SendOtpTokenModel(SendOtpTokenListener otpPresenter22) {
        this.otpPresenter2 = otpPresenter22;
    }

    // The int is not stored; it only tells this constructor apart from the single-presenter one.
    public SendOtpTokenModel(TransactionWorkflowPresenter authPresenter2, int variant) {
        this.authPresenter = authPresenter2;
    }

    /**
     * Sets only the limits validation presenter.
     */
    public SendOtpTokenModel(TransactionLimitsValidationPresenter limitsValidationPresenter2) {
        this.limitsValidationPresenter = limitsValidationPresenter2;
    }

    public void sendOtpToken(SendOtpTokenInput sendOtpTokenInput) {
        // Replaced on every call; the service callback below reads this field only when the client
        // is ready. If sendOtpToken runs twice before the first client arrives, both requests use
        // the newer callback.
        this.sendOtpCallback = new SendOtpTokenCallback(this);
        // The transaction id is turned into text, for example 42 becomes "42". It is passed with
        // the extended properties, the OTP hash map and the delivery type id in that order.
        final RequestSendOtpToken requestSendOtpToken = new RequestSendOtpToken(sendOtpTokenInput.getExtendedProperties(), String.valueOf(sendOtpTokenInput.getTransactionId()), sendOtpTokenInput.getHashMapForOtpToken(), sendOtpTokenInput.getDeliveryTypeId());
        // Extra headers come only from the input's custom headers, passed to mergeMaps with null
        // as the first map.
        NetworkService.getInstance().createWithCallback(BaseModel.mergeMaps(null, sendOtpTokenInput.getCustomExtraHeaders()), false, new NetworkService.ServiceCallback() {
            @Override
            public final void onServiceCreated(BankingApi apiService) {
                SendOtpTokenModel sendOtpTokenModel = SendOtpTokenModel.this;
                // The component tag is unboxed, so the input must carry a non-null tag.
                sendOtpTokenModel.executeTask(sendOtpTokenInput.getComponentTag().intValue(), apiService.sendOtpToken(requestSendOtpToken), sendOtpTokenModel.sendOtpCallback);
            }
        });
    }
}
