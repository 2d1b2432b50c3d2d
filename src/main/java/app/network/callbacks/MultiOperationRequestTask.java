/*
 * A single service callback that performs one of three requests chosen by kind: deleting a
 * message, sending an OTP token, or loading pre-login widgets. The fields are declared with base
 * types and cast in onServiceCreated. The model, request and input given to the constructor must
 * therefore be the concrete types of the branch that kind selects, or a ClassCastException is
 * thrown when the service is created. Each branch sends its result to a callback field read from
 * the cast model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.messages.MessageDeleteInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendOtpTokenInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.messages.RequestMessage;
import com.obledor.android.core.model.network.request.securityTokens.RequestSendOtpToken;
import com.obledor.android.core.model.network.response.messages.ResponseMessageDelete;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

public final class MultiOperationRequestTask implements NetworkService.ServiceCallback {

    // Selects which request onServiceCreated performs
    public final int kind;
    /**
     * Cast to MessagesModel for kind 0, SendOtpTokenModel for kind 1, and PreLoginWidgetsModel for
     * any other value.
     */
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;

    public MultiOperationRequestTask(BaseModel model, RequestObject request, BaseInput input, int kind) {
        this.kind = kind;
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(BankingApi api) {
        // Kind 0 deletes a message and kind 1 sends an OTP token. Any other value, for example 2
        // or -1, falls through to the widgets request.
        switch (kind) {
            case 0:
                MessagesModel messagesModel = (MessagesModel) model;
                RequestMessage messageRequest = (RequestMessage) request;
                MessageDeleteInput messageDeleteInput = (MessageDeleteInput) input;
                retrofit2.Call<ResponseMessageDelete> deleteCall = api.deleteMessage(messageRequest);
                messagesModel.executeTask(messageDeleteInput.getComponentTag(), deleteCall, messagesModel.deleteMessageCallback);
                break;
            case 1:
                SendOtpTokenModel sendOtpTokenModel = (SendOtpTokenModel) model;
                RequestSendOtpToken otpRequest = (RequestSendOtpToken) request;
                SendOtpTokenInput sendOtpTokenInput = (SendOtpTokenInput) input;
                retrofit2.Call<ResponseSendOtpToken> otpCall = api.sendOtpToken(otpRequest);
                // The result goes to the model's sendOtpCallback, read at this point rather
                // than when the task was built.
                sendOtpTokenModel.executeTask(sendOtpTokenInput.getComponentTag(), otpCall, sendOtpTokenModel.sendOtpCallback);
                break;
            // This branch never casts input, so any BaseInput works here; only its component tag
            // is used.
            default:
                PreLoginWidgetsModel preLoginWidgetsModel = (PreLoginWidgetsModel) model;
                RequestEmpty widgetsRequest = (RequestEmpty) request;
                retrofit2.Call<ResponsePreLoginWidgets> widgetsCall = api.getWidgets(widgetsRequest);
                // Widget results go to whatever the model's publicWidgetsModel field holds at this
                // moment.
                preLoginWidgetsModel.executeTask(input.getComponentTag(), widgetsCall, preLoginWidgetsModel.publicWidgetsModel);
                break;
        }
    }

}
