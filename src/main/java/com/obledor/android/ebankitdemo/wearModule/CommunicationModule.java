/*
 * Defines the opaque message codes shared by phone and watch. PhoneReceiverService reads a
 * request_id from each incoming message, compares it against these strings, and replies with one
 * of them as the reply id. The class also holds a few integer constants alongside them.
 */
package com.obledor.android.ebankitdemo.wearModule;

public class CommunicationModule {
    /**
     * Status codes sent back instead of data: the receiver uses them when the watch feature is
     * off, no login is stored, or no session exists, and echoes one back when the watch sends it
     * as its request.
     */
    public static final String REQUEST_USER_STATUS_NOT_LOGGED_IN = "mntjgwws";
    public static final String REQUEST_USER_STATUS_NO_USER = "rwvwbkoo";
    public static final String REQUEST_USER_STATUS_WATCH_NOT_ACTIVE = "pooeubdd";
    public static final String REQUEST_USER_STATUS_UNKNOWN = "hrgjçgsr";

    //    requests
    public static final String REQUEST_LOGGED_IN = "asjwmgbo";
    /**
     * Answered by the receiver with this same id, carrying the phone's configured language as
     * payload.
     */
    public static final String REQUEST_SEEK_MASTER_NODE = "fsefgrsd";
    public static final String REQUEST_PHONE_LOGIN = "fhuwoeif";

    /**
     * Values used as case labels in PhoneReceiverService must stay distinct, since Java rejects
     * duplicate case labels, and every value must match the watch side exactly.
     */
    public static final String REQUEST_FAILED = "hjeucnho";
    public static final String REQUEST_CARDS_DATA = "dfsggsfg";
    public static final String REQUEST_CURRENT_ACCOUNTS_DATA = "dadasdfr";
    public static final String REQUEST_OVERALLPOSITION_DATA = "adnioasg";
    public static final String REQUEST_MESSAGES_DATA = "vsddeagr";
    public static final String REQUEST_BRANCHES_DATA = "gdbtdfvc";
    public static final String REQUEST_BILL_PAYMENT_FAVS_DATA = "fefsefsd";
    public static final String REQUEST_PAY_SOMEONE_FAVS_DATA = "gucyyhgf";

    public static final String REQUEST_CARDS_DATA_TRANSACTIONS = "saffsadf";
    public static final String REQUEST_OPERATIONS_HISTORY_DATA = "dasgsggz";
    public static final String REQUEST_OPERATIONS_DETAIL_DATA = "pliytnvd";

    public static final String REQUEST_VALIDATION_TYPE = "jfuiroti";
    public static final String RESPONSE_VALIDATION_TYPE = "difjturw";

    /**
     * These two ids, like the validation-type and operation-execution requests, reach empty cases
     * in the receiver, so the phone sends nothing back for them.
     */
    public static final String REQUEST_BILL_PAYMENT_TOKEN_POSITIONS = "jiuthgds";
    public static final String REQUEST_BILL_PAYMENT_CONFIRM_TOKEN = "fjirutyf";

    public static final String REQUEST_OPERATION_EXECUTION = "yorjencs";
    public static final String RESPONSE_OPERATION_EXECUTION = "ieutnbjc";

    public static final String REQUEST_CURRENT_PRODUCTS = "hgsesdkp";
    public static final String REQUEST_CURRENT_ACCOUNT_TRANSACTIONS = "ghfghfhf";

    public static final int DEBIT_CARD = 1645;
    public static final int CREDIT_CARD = 2534;
    public static final int SAVING_ACCOUNT = 4575;
    public static final int CHECKING_ACCOUNT = 3523;

    public static final String REQUEST_CONTACTS = "guursvjk";


}
