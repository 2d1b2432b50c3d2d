/*
 * Handles messages that arrive from the watch on the "/message_path" path and sends replies back
 * on the same path. Each payload is parsed as JSON and its request_id is read. A disabled watch
 * setting or an empty stored login is answered with a status code before the request itself is
 * looked at. Otherwise a switch either replies directly through a SendThread or calls a data
 * method of the WearServicesHelper base class. Data requests first require a session, checked by
 * userNotLogged. Messages on any other path are passed to the base class unchanged.
 */
package com.obledor.android.ebankitdemo.wearModule;

import com.google.android.gms.wearable.MessageEvent;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneReceiverService extends WearServicesHelper {

    public static final String TAG = "PhoneReceiverService";
    private static final Integer COMPONENT_TAG = PhoneReceiverService.class.hashCode();

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the service, so work
     * posted here, such as the toast, runs on that thread instead of the callback's thread.
     */
    Handler mHandler = new Handler();
    /**
     * Reply path; it holds the same literal that onMessageReceived checks incoming messages
     * against.
     */
    String datapath = "/message_path";

    /**
     * The text is read on the calling thread, and only the toast and log call are posted to the
     * handler.
     */
    private void showToast() {
        String TOAST = getResources().getString(R.string.wear_connected);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getBaseContext(), TOAST, Toast.LENGTH_SHORT).show();
                Log.d(TAG, TOAST);
            }
        });
    }

    /**
     * Both the login result and the user profiles must be present; if either one is null the user
     * counts as not logged in.
     */
    private boolean userNotLogged() {
        return SessionInformation.getSingleton().getLoginResult() == null || SessionInformation.getSingleton().getUserProfiles() == null;
    }

    @Override
    public void onMessageReceived(MessageEvent event) {
        if (event.getPath().equals("/message_path")) {
            // new String uses the platform default charset, which is UTF-8 on Android, so the
            // watch must encode the JSON that way.
            String dataString = new String(event.getData());
            try {
                JSONObject eventData = new JSONObject(dataString);
                // A missing request_id throws JSONException, which is caught below, so the watch
                // gets no reply at all.
                String requestId = eventData.getString("request_id");

                // The order of the gates matters: with the watch setting off, even a
                // REQUEST_PHONE_LOGIN is answered with WATCH_NOT_ACTIVE and no login is attempted;
                // the stored-login check comes only after that.
                if (!ConfigData.isWatchEnabled()) {
                    new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_WATCH_NOT_ACTIVE, "", getApplicationContext()).start();
                } else if (TextUtils.isEmpty(CustomLogin.getValue())) {
                    new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NO_USER, "", getApplicationContext()).start();
                } else {

                    switch (requestId) {
                        // Empty cases such as this one send no reply, so the watch hears nothing
                        // back for them.
                        case CommunicationModule.REQUEST_LOGGED_IN:

                            break;
                        // No session check here, because this request is what creates the session.
                        case CommunicationModule.REQUEST_PHONE_LOGIN:
                            LogUtils.e(TAG, "REQUEST_PHONE_LOGIN");

                            doLogin();

                            break;
                        case CommunicationModule.REQUEST_SEEK_MASTER_NODE:
                            LogUtils.e(TAG, "REQUEST_SEEK_MASTER_NODE");
                            new SendThread(datapath, CommunicationModule.REQUEST_SEEK_MASTER_NODE, ConfigData.getLanguage(), getApplicationContext()).start();

                            // Posted through the handler, so the toast appears on the service's
                            // main thread while the reply is sent.
                            showToast();

                            break;

                        case CommunicationModule.REQUEST_CARDS_DATA:
                            break;
                        case CommunicationModule.REQUEST_CURRENT_ACCOUNTS_DATA:
                            break;
                        case CommunicationModule.REQUEST_OVERALLPOSITION_DATA:
                            break;
                        case CommunicationModule.REQUEST_MESSAGES_DATA:
                            break;
                        case CommunicationModule.REQUEST_BRANCHES_DATA:
                            LogUtils.e(TAG, "REQUEST_BRANCHES_DATA");
                            // Same pattern for every data request: without a session the reply is
                            // NOT_LOGGED_IN with an empty payload, and the data method is not
                            // called.
                            if (userNotLogged()) {
                                new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext()).start();
                            } else {
                                getBranchesList();
                            }
                            break;
                        case CommunicationModule.REQUEST_BILL_PAYMENT_FAVS_DATA:
                            break;
                        case CommunicationModule.REQUEST_PAY_SOMEONE_FAVS_DATA:
                            break;
                        case CommunicationModule.REQUEST_CARDS_DATA_TRANSACTIONS:
                            break;
                        case CommunicationModule.REQUEST_OPERATIONS_HISTORY_DATA:
                            LogUtils.e(TAG, "REQUEST_OPERATIONS_HISTORY_DATA");
                            if (userNotLogged()) {
                                new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext()).start();
                            } else {
                                getLastOperations();
                            }
                            break;

                        case CommunicationModule.REQUEST_CONTACTS:
                            LogUtils.e(TAG, "REQUEST_CONTACTS");
                            if (userNotLogged()) {
                                new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext()).start();
                            } else {
                                getContacts();
                            }
                            break;

                        case CommunicationModule.REQUEST_OPERATIONS_DETAIL_DATA:
                            LogUtils.e(TAG, "REQUEST_OPERATIONS_DETAIL_DATA");
                            if (userNotLogged()) {
                                new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext()).start();
                            } else {
                                // request_data is itself a JSON string nested inside the message
                                // and is parsed a second time; a missing operationId throws
                                // JSONException, which is caught below, and no reply is sent.
                                String operationId = new JSONObject(eventData.getString("request_data")).getString("operationId");
                                getOperationDetail(operationId);
                            }
                            break;
                        case CommunicationModule.REQUEST_VALIDATION_TYPE:
                            break;
                        case CommunicationModule.REQUEST_BILL_PAYMENT_TOKEN_POSITIONS:
                            break;
                        case CommunicationModule.REQUEST_BILL_PAYMENT_CONFIRM_TOKEN:
                            break;
                        case CommunicationModule.REQUEST_OPERATION_EXECUTION:
                            break;
                        case CommunicationModule.REQUEST_CURRENT_PRODUCTS:
                            LogUtils.e(TAG, "REQUEST_CURRENT_PRODUCTS");
                            if (userNotLogged()) {
                                new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext()).start();
                            } else {
                                getCostumerProducts(true);
                            }
                            break;
                        case CommunicationModule.REQUEST_CURRENT_ACCOUNT_TRANSACTIONS:
                            LogUtils.e(TAG, "REQUEST_CURRENT_ACCOUNT_TRANSACTIONS");
                            if (userNotLogged()) {
                                new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext()).start();
                            } else {
                                // The query window runs from six calendar months ago up to now;
                                // Joda clamps the day of month, so a 31st becomes the last day of
                                // a shorter target month.
                                DateTime now = new DateTime();
                                String toDate = GlobalizationDateUtils.convertDateTimeStringToServer(now);
                                DateTime sixMonthsAgo = now.minusMonths(6);
                                String fromDate = GlobalizationDateUtils.convertDateTimeStringToServer(sixMonthsAgo);

                                // The account number comes from the nested request_data JSON; the
                                // window is passed along with the fixed arguments 1 and 10.
                                String account = new JSONObject(eventData.getString("request_data")).getString("account_number");
                                getCurrentAccountTransactions(account, fromDate, toDate, 1, 10);
                            }
                            break;
                        // Status ids sent by the watch are echoed back unchanged with an empty
                        // payload.
                        case CommunicationModule.REQUEST_USER_STATUS_NO_USER:
                            new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NO_USER, "", getApplicationContext()).start();
                            break;
                        case CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN:
                            new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_NOT_LOGGED_IN, "", getApplicationContext()).start();
                            break;
                        case CommunicationModule.REQUEST_USER_STATUS_WATCH_NOT_ACTIVE:
                            new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_WATCH_NOT_ACTIVE, "", getApplicationContext()).start();
                            break;
                        case CommunicationModule.REQUEST_USER_STATUS_UNKNOWN:
                            new SendThread(datapath, CommunicationModule.REQUEST_USER_STATUS_UNKNOWN, "", getApplicationContext()).start();
                            break;
                        // Unrecognised ids are dropped without a reply.
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only printed, so the watch receives no reply for a malformed
                // message.
                e.printStackTrace();
            }
        } else {
            // Any other path is left to the base class's own handling.
            super.onMessageReceived(event);
        }
    }
}
