package app.network.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.input.transactionWorkflow.TransactionAuthenticationServiceInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.messages.RequestMessages;
import com.obledor.android.core.model.network.request.transactions.RequestTransactionAuthenticationService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.Serializable;

/**
 * One class, three roles. The type field selects the network call in onServiceCreated, while d
 * reads owner, argument and extra as messaging objects. The fields are untyped, so a mismatch
 * throws ClassCastException.
 */
public final class MessagesOrAuthTask implements NetworkService.ServiceCallback, U4.i_2 {

    public final int type;

    public final Object owner;

    public final Serializable argument;

    public final Object extra;

    // type 0 loads inbox messages, any other type authenticates a transaction
    @Override
    public void onServiceCreated(BankingApi apiService) {
        // Owner and extra must match type. For 0 they must be a MessagesModel and a
        // MessagesListInput; otherwise a SendOtpModel and a TransactionAuthenticationServiceInput.
        switch (this.type) {
            case 0:
                MessagesModel messagesModel = (MessagesModel) this.owner;
                messagesModel.executeTask(((MessagesListInput) this.extra).getComponentTag().intValue(), apiService.getInboxMessages((RequestMessages) this.argument), messagesModel.messagesTypesCallback);
                return;
            default:
                SendOtpModel sendOtpModel = (SendOtpModel) this.owner;
                sendOtpModel.executeTask(((TransactionAuthenticationServiceInput) this.extra).getComponentTag().intValue(), apiService.authenticateTransaction((RequestTransactionAuthenticationService) this.argument), sendOtpModel.callback);
                return;
        }
    }

    // Stores the received token and announces it when it differs from the cached one
    @Override
    public U4.j_2 d(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.owner;
        String entity = (String) this.argument;
        com.google.firebase.messaging.L_2.a_2 cachedToken = (com.google.firebase.messaging.L_2.a_2) this.extra;
        String token = (String) obj;
        com.google.firebase.messaging.L_2 store = FirebaseMessaging.d(firebaseMessaging.c);
        V5.e_2 app = firebaseMessaging.a;
        app.a();
        // When b equals "[DEFAULT]" the subtype is empty. An entity of "abc" is then stored under
        // the key "|T|abc|*".
        String subtype = "[DEFAULT]".equals(app.b) ? "" : app.d();
        String version = firebaseMessaging.j.a();
        // Writes under the store's lock so they cannot interleave with other code locking the same
        // store.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.L_2.a_2.a(System.currentTimeMillis(), token, version);
            // A null encoding skips the write. The token is still compared, possibly broadcast,
            // and returned.
            if (encoded != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(subtype + "|T|" + entity + "|*", encoded);
                edit.commit();
            }
        }
        // A missing cached token counts as a changed token.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            V5.e_2 currentApp = firebaseMessaging.a;
            currentApp.a();
            // Only the "[DEFAULT]" app broadcasts the new token. For other apps the token is
            // stored and returned without a broadcast.
            if ("[DEFAULT]".equals(currentApp.b)) {
                // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled
                // for this tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    currentApp.a();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + currentApp.b);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new com.google.firebase.messaging.l_2(firebaseMessaging.c).b(intent);
            }
        }
        return U4.m_2.e(token);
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
