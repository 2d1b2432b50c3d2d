package app.network.callbacks;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transactions.UserTransactionLimitsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.transactions.RequestUserTransactionLimits;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits;
import com.obledor.android.ebankitdemo.Private.bulkOperation.BulkOperationManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.io.Serializable;

/**
 * Plays two roles. As a service callback it issues one of two requests chosen by kind. As a
 * credentials callback it forwards to the bulk-operation authorization step. The three untyped
 * fields are cast differently on each path, so the constructor arguments must match the path that
 * will use them.
 */
public final class ExecuteTransactionTask implements NetworkService.ServiceCallback, BaseTransactionStep3Fragment.ExecuteTransactionWithCredentials {

    // Selects which request onServiceCreated performs
    public final int kind;
    public final Object target;
    public final Serializable payload;
    public final Object extra;

    public ExecuteTransactionTask(Object target, Serializable payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void onServiceCreated(BankingApi api) {
        // kind 0 requests message types. Any other value falls through to the transaction-limits
        // request, so an unexpected kind is not rejected here; the fields are simply cast as that
        // request's types.
        switch (kind) {
            case 0:
                MessagesModel messagesModel = (MessagesModel) target;
                RequestEmpty messageTypesRequest = (RequestEmpty) payload;
                BaseInput messageTypesInput = (BaseInput) extra;
                retrofit2.Call<ResponseMessagesTypes> messageTypesCall = api.getMessageTypes(messageTypesRequest);
                messagesModel.executeTask(messageTypesInput.getComponentTag(), messageTypesCall, messagesModel.messageTypesCallback);
                break;
            default:
                SendOtpTokenModel sendOtpTokenModel = (SendOtpTokenModel) target;
                RequestUserTransactionLimits limitsRequest = (RequestUserTransactionLimits) payload;
                UserTransactionLimitsInput limitsInput = (UserTransactionLimitsInput) extra;
                retrofit2.Call<ResponseUserTransactionLimits> limitsCall = api.getUserTransactionLimits(limitsRequest);
                sendOtpTokenModel.executeTask(limitsInput.getComponentTag(), limitsCall, sendOtpTokenModel.transactionLimitsCallback);
                break;
        }
    }

    @Override
    public void execute(Integer componentTag, String loginAuthenticationMode, String loginAuthTokenType, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult responseManagerResult) {
        // On this path target, payload and extra must be the fragment, a String and a
        // ResponseManagerResult, and kind is not read. Any other types throw ClassCastException.
        BulkOperationManagerFragment.runGoToAuthorizationPageLambda((BulkOperationManagerFragment) target, (String) payload, (ResponseManagerResult) extra, componentTag, loginAuthenticationMode, loginAuthTokenType, transactionWorkflowObject, responseManagerResult);
    }

}
