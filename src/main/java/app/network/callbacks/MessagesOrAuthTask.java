package app.network.callbacks;

import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.input.transactionWorkflow.TransactionAuthenticationServiceInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.messages.RequestMessages;
import com.obledor.android.core.model.network.request.transactions.RequestTransactionAuthenticationService;

import java.io.Serializable;

/**
 * One class, two roles. The type field selects the network call in onServiceCreated. The fields
 * are untyped, so a mismatch throws ClassCastException.
 */
public final class MessagesOrAuthTask implements NetworkService.ServiceCallback {

    public final int type;

    public final Object owner;

    public final Serializable argument;

    public final Object extra;

    // type 0 loads inbox messages, any other type authenticates a transaction
    @Override
    public void onServiceCreated(BankingApi apiService) {
        // Owner and extra must match type. For 0 they must be a MessagesModel and a
        // MessagesListInput; otherwise a SendOtpTokenModel and a TransactionAuthenticationServiceInput.
        switch (this.type) {
            case 0:
                MessagesModel messagesModel = (MessagesModel) this.owner;
                messagesModel.executeTask(((MessagesListInput) this.extra).getComponentTag().intValue(), apiService.getInboxMessages((RequestMessages) this.argument), messagesModel.inboxCallback);
                return;
            default:
                SendOtpTokenModel sendOtpModel = (SendOtpTokenModel) this.owner;
                sendOtpModel.executeTask(((TransactionAuthenticationServiceInput) this.extra).getComponentTag().intValue(), apiService.authenticateTransaction((RequestTransactionAuthenticationService) this.argument), sendOtpModel.authenticationCallback);
                return;
        }
    }

    /**
     * The arguments are in a different order from the fields: owner, argument, extra, then type
     * last.
     */
    public MessagesOrAuthTask(Object obj, Serializable serializable, Object obj2, int i) {
        this.type = i;
        this.owner = obj;
        this.argument = serializable;
        this.extra = obj2;
    }
}
