package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.transactions.UserTransactionLimitsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.transactions.RequestUserTransactionLimits;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits;

import java.io.Serializable;

/**
 * A service callback that issues one of two requests chosen by kind. The three untyped fields are
 * cast differently on each path, so the constructor arguments must match the path that will use
 * them. (The bulk operation's credentials step sets a lambda of its own.)
 */
public final class ExecuteTransactionTask implements NetworkService.ServiceCallback {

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
                messagesModel.executeTask(messageTypesInput.getComponentTag(), messageTypesCall, messagesModel.messagesTypesCallback);
                break;
            default:
                SendOtpTokenModel sendOtpTokenModel = (SendOtpTokenModel) target;
                RequestUserTransactionLimits limitsRequest = (RequestUserTransactionLimits) payload;
                UserTransactionLimitsInput limitsInput = (UserTransactionLimitsInput) extra;
                retrofit2.Call<ResponseUserTransactionLimits> limitsCall = api.getUserTransactionLimits(limitsRequest);
                sendOtpTokenModel.executeTask(limitsInput.getComponentTag(), limitsCall, sendOtpTokenModel.limitsCallback);
                break;
        }
    }

}
