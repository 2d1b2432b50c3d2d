/*
 * Runs as a Wear OS listener service that fetches bank data through eight presenters and forwards
 * the results to connected watches. Each public request method builds an input and calls a
 * presenter. The presenter answers through the view callbacks this class implements, and each
 * success handler flattens the response into JSON. SendThread wraps that JSON as request_id plus
 * request_data and sends it on "/message_path" to every connected node. The presenter fields are
 * filled only once onCreate has run the MVP delegate, so requests must come after it. Login chains
 * into profile selection, whose handler sends the app language.
 */
package com.obledor.android.ebankitdemo.wearModule;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import android.content.BroadcastReceiver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.branches.BranchesPresenter;
import com.obledor.android.core.features.presenters.contacts.ContactsPresenter;
import com.obledor.android.core.features.presenters.currentAccounts.CurrentAccountsTransactionsPresenter;
import com.obledor.android.core.features.presenters.login.LoginPresenter;
import com.obledor.android.core.features.presenters.login.SelectProfilePresenter;
import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.branches.BranchesView;
import com.obledor.android.core.features.views.contacts.ContactsView;
import com.obledor.android.core.features.views.currentAccounts.CurrentAccountsTransactionsView;
import com.obledor.android.core.features.views.login.LoginView;
import com.obledor.android.core.features.views.login.SelectProfileView;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.features.views.operation.OperationHistoricView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.currentAccounts.CurrentAccountTransactionsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.logout.LogoutInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.utils.DateDisplayType;
import com.obledor.android.core.utils.DateType;
import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.Private.settings.watch.WatchSettingsFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import moxy.MvpDelegate;
import moxy.presenter.InjectPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing all eight view interfaces lets one service instance act as the view for every
 * presenter. Callbacks that send nothing to the watch are left empty.
 */
public class WearServicesHelper extends WearableListenerService implements LoginView,
        SelectProfileView,
        CurrentAccountsTransactionsView,
        ProductsView,
        OperationHistoricView,
        ContactsView, LogoutView, BranchesView {

    public static final String TAG = WearServicesHelper.class.getSimpleName();

    /**
     * This is the identity hash code of the Class object, boxed once. It is the same for every
     * instance in a process and is the first argument of every input built here except
     * LogoutInput.
     */
    private static final Integer COMPONENT_TAG = WearServicesHelper.class.hashCode();

    /**
     * Set by the binder's bind methods when the delegate runs in onCreate. Before that these
     * fields are null, and any request method would fail on them.
     */
    @InjectPresenter
    LoginPresenter loginPresenter;
    @InjectPresenter
    SelectProfilePresenter selectProfilePresenter;
    @InjectPresenter
    CurrentAccountsTransactionsPresenter currentAccountsTransactionsPresenter;
    @InjectPresenter
    ProductsPresenter productsPresenter;
    @InjectPresenter
    OperationHistoricPresenter operationHistoricPresenter;
    @InjectPresenter
    ContactsPresenter contactsPresenter;
    @InjectPresenter
    BranchesPresenter branchesPresenter;
    @InjectPresenter
    LogoutPresenter logoutPresenter;

    /**
     * Created lazily by getMvpDelegate and kept for the service's lifetime, so onCreate and
     * onDestroy work on the same delegate.
     */
    private MvpDelegate<? extends WearServicesHelper> mMvpDelegate;

    /**
     * Starts the silent watch login with a single device-authentication credential whose first two
     * fields are null. On success, onLoginSuccess goes on to selectProfile; on failure, the error
     * text is sent to the watch.
     */
    public void doLogin() {

        AuthCredential usernameCredential = new AuthCredential(null, null,
                false, CredentialType.DEVICE_AUTHENTICATION.getTypeId());

        List<AuthCredential> listAuthCredentials = new ArrayList<>();
        listAuthCredentials.add(usernameCredential);

        // The credential list is the only data supplied; the two other arguments after
        // COMPONENT_TAG are null.
        LoginPresenterInput loginPresenterInput = new LoginPresenterInput(COMPONENT_TAG, null, null, listAuthCredentials);

        loginPresenter.doLoginInSilentModeForWatch(loginPresenterInput);
    }

    /**
     * LogoutInput gets only null, unlike every other input here. Both logout callbacks are empty,
     * so this call never sends a reply to the watch.
     */
    public void doLogout() {
        LogoutInput logoutInput = new LogoutInput(null);
        logoutPresenter.doLogout(logoutInput);
    }

    /**
     * The reply is built in onGetLastOperationsSuccess, or the error text is sent from
     * onGetLastOperationsFailed.
     */
    public void getLastOperations() {

        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        operationHistoricPresenter.getLastOperations(baseInput);
    }

    public void getCurrentAccountTransactions(String productId, String dateFrom, String dateTo, Integer numberIntervalDays, Integer numberPeriodDays) {

        // All five arguments are passed unchanged; the watch reply is built in
        // onCurrentAccountTransactionsSuccess.
        CurrentAccountTransactionsInput currentAccountTransactionsInput = new CurrentAccountTransactionsInput(COMPONENT_TAG, null, productId, dateFrom, dateTo, numberIntervalDays, numberPeriodDays);
        currentAccountsTransactionsPresenter.getAccountTransactions(currentAccountTransactionsInput);
    }

    public void getCostumerProducts(boolean hasOtp) {

        ArrayList<Integer> productCategories = new ArrayList<>();
        // Exactly one product category, 18, is requested; hasOtp is passed on as given.
        productCategories.add(18);


        ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, productCategories, null, hasOtp, null);
        productsPresenter.getProducts(productsInput);
    }

    public void getContacts() {

        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        contactsPresenter.getContacts(baseInput);
    }

    public void getBranchesList() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        branchesPresenter.getBranches(baseInput);
    }

    public void getOperationDetail(String value) {
        // value is passed through as the third input argument. The reply is built in
        // onGetOperationDetailsSuccess.
        OperationDetailsInput operationDetailsInput = new OperationDetailsInput(COMPONENT_TAG, null, value);
        operationHistoricPresenter.getOperationDetails(operationDetailsInput);
    }

    /**
     * Left empty because the service shows nothing while a presenter is working; hideLoading is
     * the same.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Created with the no-arg constructor while the service object is constructed, so it is bound
     * to the looper of the thread doing that construction.
     */
    Handler mHandler = new Handler();


    /**
     * Puts msg in a bundle under the key "logthis", sets both what and arg1 to 1, and queues the
     * message on mHandler. SendThread reaches this through postLog to report failures from its
     * background thread.
     */
    private void sendMessage(String msg) {
        Bundle b = new Bundle();
        b.putString("logthis", msg);
        Message msgObj = mHandler.obtainMessage();
        msgObj.setData(b);
        msgObj.arg1 = 1;
        msgObj.what = 1;
        mHandler.sendMessage(msgObj);
    }

    /**
     * Static entry point that lets SendThread's run queue a log line on the owning service's
     * handler.
     */
    public static void postLog(WearServicesHelper wearServicesHelper, String message) {
        wearServicesHelper.sendMessage(message);
    }

    /**
     * The one message path used by every SendThread started in this class.
     */
    String datapath = "/message_path";

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts getProductsData) {

        // A null response or null result returns without sending, so the watch gets no reply at
        // all for this request.
        if (getProductsData == null || getProductsData.getResult() == null)
            return;

        // A null or empty product list skips to the else branch, which sends an empty JSON object
        // under the same request id.
        if (getProductsData.getResult().getListCustomerProducts() != null && getProductsData.getResult().getListCustomerProducts().size() > 0) {

            JSONObject newObj = new JSONObject();

            try {
                // The timestamp is epoch milliseconds at build time. msgId repeats the request id
                // that SendThread also writes into the envelope.
                newObj.put("timestamp", new Date().getTime());
                newObj.put("msgId", "hgsesdkp");

                JSONArray array = new JSONArray();
                for (CustomerProduct product : getProductsData.getResult().getListCustomerProducts()) {
                    // Each product gets its own catch. Double.parseDouble throws on a null or
                    // non-numeric balance, and that product is logged and left out while the
                    // others are still sent. For example, three products where one balance is
                    // "n/a" give a result array of two.
                    try {
                        JSONObject accountObj = new JSONObject();
                        accountObj.put("type", 3523);
                        accountObj.put("accountNumber", product.getNumber());
                        accountObj.put("accountName", product.getName());
                        accountObj.put("accountBalance", GlobalizationAmountUtils.format(Double.parseDouble(product.getBalance()), product.getCurrency(), false));
                        accountObj.put("accountAvaibleBalance", GlobalizationAmountUtils.format(Double.parseDouble(product.getAvaibleBalance()), product.getCurrency(), false));
                        accountObj.put("accountCurrency", product.getCurrency());
                        accountObj.put("accountIsDefault", product.getDefault());
                        array.put(accountObj);
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }
                newObj.put("result", array);
                // A new thread is started for each reply because SendThread blocks while it waits
                // for the node list and each send.
                new SendThread(datapath, "hgsesdkp", newObj.toString(), getApplicationContext()).start();
            } catch (JSONException e) {
                LogUtils.e(TAG, e.getMessage());
                // Only a failure while building the outer object ends up here. The watch then gets
                // a fixed error text under the error id instead of a payload.
                new SendThread(datapath, "hjeucnho", "Error: Request Failed", getApplicationContext()).start();
            }

        } else {
            // The empty case sends "{}", with no result array, instead of an empty array.
            new SendThread(datapath, "hgsesdkp", new JSONObject().toString(), getApplicationContext()).start();
        }

    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj error) {
        // Presenter failures send the raw error message, not JSON, under the shared error id.
        new SendThread(datapath, "hjeucnho", errorMessage, getApplicationContext()).start();
    }

    @Override
    public void onLoginSuccess(ResponseLogin responseLogin) {
        Log.e(TAG, "ENTROU NO onLoginSuccess");
        // Login success sends nothing itself; the watch reply comes from onSelectProfileSuccess
        // once profile selection completes.
        selectProfile();
    }

    @Override
    public void onLoginFailed(String errorMessage, ErrorObj error) {

        // The error goes to the watch before logging, so the watch is told even if nothing else in
        // this handler runs.
        new SendThread(datapath, "hjeucnho", errorMessage, getApplicationContext()).start();

        Log.e(TAG, "ENTROU NO onLoginFailed");
        Log.e(TAG, "ENTROU NO onLoginFailed  -  " + errorMessage);
    }

    @Override
    public void onMandatoryPermissionsSuccess(CredentialType credentialType) {

    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> mandatoryPermissionErrors) {

        // A failed permission check also ends the watch's login attempt with the error text.
        new SendThread(datapath, "hjeucnho", errorMessage, getApplicationContext()).start();

        Log.e(TAG, "ENTROU NO onMandatoryPermissionsFailed");
    }

    @Override
    public void onBiometricValidationFailed(String errorMessage, ErrorObj error) {

        new SendThread(datapath, "hjeucnho", errorMessage, getApplicationContext()).start();
        Log.e(TAG, "ENTROU NO onBiometricValidationFailed");

    }

    @Override
    public void onGetDefaultBiometricLoginCredentialSuccess(CredentialType credentialType) {

    }

    @Override
    public void onGetDefaultBiometricLoginCredentialFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onGetAliasAvailableCredentialsSuccess(AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput) {

    }

    @Override
    public void onGetAliasAvailableCredentialsFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onChallengeSuccess(ChallengeOutput challengeData) {

    }

    @Override
    public void onChallengeFailed(String errorMessage, ErrorObj error) {

    }

    public void selectProfile() {

        // Reads whichever profile the SessionInformation singleton holds at call time.
        SelectProfileInput input = new SelectProfileInput(COMPONENT_TAG, null, SessionInformation.getSingleton().getUserProfileSelected());

        selectProfilePresenter.doSelectProfile(input);
    }

    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile selectProfile) {
        // On success, the doLogin chain sends only this reply: msgId asjwmgbo together with the
        // configured language.
        JSONObject newObj = new JSONObject();

        try {
            newObj.put("msgId", "asjwmgbo");

            Log.d("DEBUG", ">>>>> LANGUAGE: " + ConfigData.getLanguage());

            newObj.put("language", ConfigData.getLanguage());

            new SendThread(datapath, "asjwmgbo", newObj.toString(), getApplicationContext()).start();

        } catch (JSONException e) {
            e.printStackTrace();
            new SendThread(datapath, "hjeucnho", "Error: Request Failed", getApplicationContext()).start();
        }
    }

    @Override
    public void onSelectProfileFailed(String errorMessage, ErrorObj error) {
        new SendThread(datapath, "hjeucnho", errorMessage, getApplicationContext()).start();
    }

    @Override
    public void onGetLastOperationsSuccess(ResponseLastOperations lastOperations) {

        if (lastOperations == null || lastOperations.getResult() == null)
            return;

        // Same layout as the products handler: a null or empty list sends "{}" under dasgsggz, and
        // otherwise each operation becomes one object in the result array.
        if (lastOperations.getResult().getOperationList() != null && lastOperations.getResult().getOperationList().size() > 0) {

            List<Operation> responseLastOperation = lastOperations.getResult().getOperationList();

            JSONObject newObj = new JSONObject();

            try {
                newObj.put("timestamp", new Date().getTime());
                newObj.put("msgId", "dasgsggz");

                JSONArray array = new JSONArray();
                for (Operation operation : responseLastOperation) {
                    try {
                        JSONObject opertationObj = new JSONObject();
                        opertationObj.put("operationId", operation.getOperationId());
                        opertationObj.put("transactionDescription", operation.getTransactionDescription());
                        opertationObj.put("operationDate", GlobalizationDateUtils.getStringFromDateWithCustomFormat(operation.getCreationDate(), DateType.Medium, DateDisplayType.Date));
                        // The transaction value goes to the formatter as it is, without the string
                        // parse used for products.
                        opertationObj.put("transactionValue", GlobalizationAmountUtils.format(operation.getTransactionValue(), operation.getTransactionCurrency(), false));
                        opertationObj.put("transactionCurrency", operation.getTransactionCurrency());
                        opertationObj.put("accountNumber", operation.getAccountNumber());
                        // A null transaction id throws here, and the item catch leaves that
                        // operation out.
                        opertationObj.put("transactionId", operation.getTransactionId().toString());
                        array.put(opertationObj);


                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }

                newObj.put("result", array);
                Log.d("DEBUG", ">>> send to watch REQUEST_OPERATIONS_HISTORY_DATA");
                new SendThread(datapath, "dasgsggz", newObj.toString(), getApplicationContext()).start();

            } catch (JSONException e) {
                e.printStackTrace();
                new SendThread(datapath, "hjeucnho", "Error: Request Failed", getApplicationContext()).start();
            }


        } else {
            new SendThread(datapath, "dasgsggz", new JSONObject().toString(), getApplicationContext()).start();
        }

    }

    @Override
    public void onGetLastOperationsFailed(String errorMessage, ErrorObj error) {
        new SendThread(datapath, "hjeucnho", errorMessage, getApplicationContext()).start();
    }

    @Override
    public void onCurrentAccountTransactionsSuccess(ResponseGenericTransactions genericTransactions) {

        // Returns silently on a null response or result, like the other success handlers.
        if (genericTransactions == null || genericTransactions.getResult() == null)
            return;

        // Whether the result counts as empty is decided by getCount(), not by the list. A count of
        // null or 0 sends "{}" under ghfghfhf.
        if (genericTransactions.getResult().getCount() != null && genericTransactions.getResult().getCount() > 0) {
            // The cast requires the result's list to be an ArrayList; this payload also has no
            // timestamp, unlike the products and operations payloads.
            ArrayList<AccountTransaction> listAccountTransactions = (ArrayList<AccountTransaction>) genericTransactions.getResult().getAccountTransactions();

            JSONObject newObj = new JSONObject();

            try {
                newObj.put("msgId", "ghfghfhf");

                JSONArray array = new JSONArray();
                for (AccountTransaction accountTransaction : listAccountTransactions) {
                    try {
                        JSONObject transactionObj = new JSONObject();
                        transactionObj.put("transactionId", accountTransaction.getAccountTransactionId());
                        transactionObj.put("productNumber", accountTransaction.getTransactionalAccountNumber());
                        transactionObj.put("date", GlobalizationDateUtils.getStringFromDateWithCustomFormat(accountTransaction.getDateTime(), DateType.Medium, DateDisplayType.Date));
                        transactionObj.put("transactionTypeLabel", accountTransaction.getDescription());
                        // Value and balance arrive as text and are parsed, so a non-numeric entry
                        // drops only that transaction.
                        transactionObj.put("transactionValue", GlobalizationAmountUtils.format(Double.parseDouble(accountTransaction.getValue()), accountTransaction.getCurrency(), false));
                        transactionObj.put("availableBalance", GlobalizationAmountUtils.format(Double.parseDouble(accountTransaction.getBalance()), accountTransaction.getCurrency(), false));
                        transactionObj.put("currency", accountTransaction.getCurrency());
                        transactionObj.put("dateTransaction", GlobalizationDateUtils.getStringFromDateWithCustomFormat(accountTransaction.getValueDateTime(), DateType.Medium, DateDisplayType.Date));
                        // The icon and map are fixed asset paths, the same for every transaction.
                        transactionObj.put("icon", "images/ic_op_payment_services.png");
                        transactionObj.put("map", "images/map.png");
                        array.put(transactionObj);


                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }

                newObj.put("result", array);
                new SendThread(datapath, "ghfghfhf", newObj.toString(), getApplicationContext()).start();

            } catch (JSONException e) {
                e.printStackTrace();
                // This handler's build error sends "Error: Generic Error", where the other
                // handlers send "Error: Request Failed".
                new SendThread(datapath, "hjeucnho", "Error: Generic Error", getApplicationContext()).start();
            }

        } else {
            new SendThread(datapath, "ghfghfhf", new JSONObject().toString(), getApplicationContext()).start();
        }

    }

    @Override
    public void onCurrentAccountTransactionsFailed(String errorMessage, ErrorObj error) {
        new SendThread(datapath, "hjeucnho", errorMessage, getApplicationContext()).start();
    }

    @Override
    public void onLogoutSuccess(ResponseLogout responseLogout) {
    }

    @Override
    public void onLogoutFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onGetOperationsFilterSuccess(ResponseOperationsList responseObject) {

    }

    @Override
    public void onGetOperationsFilterFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseOperationDetail) {

        if (responseOperationDetail == null || responseOperationDetail.getResult() == null)
            return;

        // A null contact list becomes empty, so this handler never takes the "{}" route. Once the
        // response and result are non-null, the watch always gets a result array under pliytnvd,
        // possibly with no entries.
        List<ContactDetailValue> responseContentList = responseOperationDetail.getResult().getContactDetailValues();
        if (responseContentList == null)
            responseContentList = new ArrayList<>();

        JSONObject newObj = new JSONObject();

        try {
            newObj.put("msgId", "pliytnvd");

            JSONArray array = new JSONArray();
            for (ContactDetailValue responseContentResult : responseContentList) {
                try {
                    JSONObject contactObj = new JSONObject();
                    contactObj.put("transactionLabelDescription", responseContentResult.getTransactionLabelDescription());
                    contactObj.put("labelValue", responseContentResult.getLabelValue());
                    array.put(contactObj);


                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }

            newObj.put("result", array);
            // The full payload is logged before it is sent, which makes it easy to compare with
            // what the watch receives.
            Log.e(TAG, "resp: " + newObj);
            new SendThread(datapath, "pliytnvd", newObj.toString(), getApplicationContext()).start();

        } catch (JSONException e) {
            e.printStackTrace();
            new SendThread(datapath, "hjeucnho", "Error: Request Failed", getApplicationContext()).start();
        }

    }

    @Override
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj error) {
        new SendThread(datapath, "hjeucnho", errorMessage, getApplicationContext()).start();
    }

    @Override
    public void onGetOperationStatusInFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onGetOperationStatusInSuccess(ResponseOperationStatusIn responseOperationStatus) {

    }

    @Override
    public void onTwoFactorAuthenticationSuccess(ResponseGeneric responseObject) {

    }

    @Override
    public void onTwoFactorAuthenticationFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onSendOtpTokenSuccess(ResponseSendOtpToken responseSendOtpToken) {

    }

    @Override
    public void onSendOtpTokenFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onGetContactsSuccess(ResponseContentGroup responseObject) {
        if (responseObject == null || responseObject.getResult() == null)
            return;

        // A null or empty content list sends "{}" under guursvjk. Otherwise each entry contributes
        // only its description and its valueAsText.
        if (responseObject.getResult().getContent() != null && responseObject.getResult().getContent().size() > 0) {

            List<ResponseContent.ResponseContentResult> responseContentList = responseObject.getResult().getContent();

            JSONObject newObj = new JSONObject();

            try {
                newObj.put("msgId", "guursvjk");

                JSONArray array = new JSONArray();
                for (ResponseContent.ResponseContentResult responseContentResult : responseContentList) {
                    try {
                        JSONObject contactObj = new JSONObject();
                        contactObj.put("description", responseContentResult.getDescription());
                        contactObj.put("valueAsText", responseContentResult.getValueAsText());
                        array.put(contactObj);


                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }
                }

                newObj.put("result", array);
                Log.e(TAG, "resp: " + newObj);
                new SendThread(datapath, "guursvjk", newObj.toString(), getApplicationContext()).start();

            } catch (JSONException e) {
                e.printStackTrace();
                new SendThread(datapath, "hjeucnho", "Error: Request Failed", getApplicationContext()).start();
            }


        } else {
            new SendThread(datapath, "guursvjk", new JSONObject().toString(), getApplicationContext()).start();

        }

    }

    @Override
    public void onGetContactsFailed(String errorMessage, ErrorObj error) {
        new SendThread(datapath, "hjeucnho", errorMessage, getApplicationContext()).start();
    }

    @Override
    public void userInvalidateMandatoryPermission(String permission, ErrorObj error, List<String> permissionValidation) {

    }

    @Override
    public void onBranchesSuccess(ResponseBranches responseBranches) {

        // Unlike the other success handlers, no msgId is written into this payload; the id
        // gdbtdfvc reaches the watch only in SendThread's envelope.
        if (responseBranches == null || responseBranches.getResult() == null)
            return;

        if (responseBranches.getResult().getListBranches() != null && responseBranches.getResult().getListBranches().size() > 0) {

            JSONObject newObj = new JSONObject();

            try {
                newObj.put("timestamp", new Date().getTime());

                JSONArray array = new JSONArray();
                for (Branch branch : responseBranches.getResult().getListBranches()) {
                    try {
                        JSONObject branchObj = new JSONObject();
                        branchObj.put("name", branch.getName());
                        // A branch with a null address or null coordinates throws inside this try
                        // and is skipped. Null contacts give "N/A" for phone and email instead.
                        // For example, street "Rua A" and city "Porto" become "Rua A, Porto".
                        branchObj.put("address", branch.getAddress().getStreet() + ", " + branch.getAddress().getCity());
                        branchObj.put("latitude", branch.getCoordinates().getLatitude());
                        branchObj.put("longitude", branch.getCoordinates().getLongitude());
                        branchObj.put("phoneNumber", branch.getContacts() != null ? branch.getContacts().getPhone() : "N/A");
                        branchObj.put("email", branch.getContacts() != null ? branch.getContacts().getEmail() : "N/A");
                        branchObj.put("openningHoursDesc", branch.getWorkingPeriod());
                        array.put(branchObj);


                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }

                newObj.put("result", array);
                new SendThread(datapath, "gdbtdfvc", newObj.toString(), getApplicationContext()).start();

            } catch (JSONException e) {
                e.printStackTrace();
                new SendThread(datapath, "hjeucnho", "Error: Request Failed", getApplicationContext()).start();
            }


        } else {
            // An empty or null branch list sends "{}" under gdbtdfvc, with no timestamp.
            new SendThread(datapath, "gdbtdfvc", new JSONObject().toString(), getApplicationContext()).start();
        }
    }

    @Override
    public void onBranchesFailed(String errorMessage, ErrorObj error) {
        new SendThread(datapath, "hjeucnho", errorMessage, getApplicationContext()).start();
    }

    /**
     * Kept so that onDestroy can unregister the same receiver instance that onCreate registered.
     */
    private BroadcastReceiver errorServiceNoSessionBroadcastReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // The delegate is created and attached first because this is what fills the presenter
        // fields that every request method calls.
        getMvpDelegate().onCreate();
        getMvpDelegate().onAttach();
        LocaleUtils.applyLocaleDefinitionsContext();

        // On the local broadcast showErrorMessageServiceNoSession, this logs out and sends an
        // empty string under mntjgwws. Logout itself sends no reply, so that empty message is the
        // only one the watch gets.
        errorServiceNoSessionBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.v("PhoneReceiverService", "onReceive BroadcastReceiver!!!!!");
                doLogout();
                new SendThread(datapath, "mntjgwws", "", getApplicationContext()).start();
            }
        };

        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
        // reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(errorServiceNoSessionBroadcastReceiver,
                new IntentFilter("showErrorMessageServiceNoSession"));
    }

    @Override
    public void onDestroy() {
        // Tears down the delegate in the reverse of onCreate's order: detach, then destroy the
        // view, then destroy.
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
        getMvpDelegate().onDestroy();
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorServiceNoSessionBroadcastReceiver);
    }

    private MvpDelegate getMvpDelegate() {

        // Lazy creation means the first call, in onCreate, builds the delegate and every later
        // call returns that same one.
        if (mMvpDelegate == null) {
            mMvpDelegate = new MvpDelegate<>(this);
        }

        return mMvpDelegate;
    }


    /**
     * One-shot sender: each instance delivers one message to every node connected when run starts.
     * Nothing is retried, and failures only reach the log and postLog.
     */
    public class SendThread extends Thread {
        String path;
        String requestId;
        String requestData;
        Context context;

        // Constructor to send a message to the data layer
        public SendThread(String path, String requestId, String requestData, Context context) {
            this.path = path;
            this.requestId = requestId;
            this.requestData = requestData;
            this.context = context;

        }



        @Override
        public void run() {
            //first get all the nodes, ie connected wearable devices.
            Task<List<Node>> nodeListTask = Wearable.getNodeClient(context).getConnectedNodes();
            try {
                // Block on a task and get the result synchronously (because this is on a background
                // thread).
                JSONObject newObj = new JSONObject();
                try {
                    // This is the envelope the watch receives. request_id names the reply, and
                    // request_data holds the payload string, which is itself JSON text for success
                    // replies.
                    newObj.put("request_id", requestId);
                    newObj.put("request_data", requestData);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Failed to build json with message: " + e);
                }

                // Tasks.await may not run on the main thread, which is why this work is in run. If
                // no node is connected, the loop below sends nothing and nothing is logged.
                List<Node> nodes = Tasks.await(nodeListTask);

                //Now send the message to each device.
                for (Node node : nodes) {
                    Task<Integer> sendMessageTask =
                            Wearable.getMessageClient(context).sendMessage(node.getId(), path, newObj.toString().getBytes());

                    try {
                        // Block on a task and get the result synchronously (because this is on a background
                        // thread).
                        Integer result = Tasks.await(sendMessageTask);
                        Log.v(TAG, "SendThread: message send to " + node.getDisplayName());

                    } catch (ExecutionException exception) {
                        // A failed send to one node is only logged, and the loop goes on to the
                        // next node.
                        postLog(WearServicesHelper.this, "SendThread: message failed to" + node.getDisplayName());
                        Log.e(TAG, "Send Task failed: " + exception);

                    } catch (InterruptedException exception) {
                        Log.e(TAG, "Send Interrupt occurred: " + exception);
                    }
                }


            } catch (ExecutionException exception) {
                // If the connected-node list can't be fetched, nothing is sent to any watch.
                postLog(WearServicesHelper.this, "Node Task failed: " + exception);
                Log.e(TAG, "Node Task failed: " + exception);

            } catch (InterruptedException exception) {
                Log.e(TAG, "Node Interrupt occurred: " + exception);
            }
        }
    }

    /**
     * Nothing is returned. The interface hears the outcome only from onComplete, which passes the
     * task's result on, or an empty list if the task failed.
     */
    public void isAnyWearConnected(Context applicationContext, final WatchSettingsFragment.NodeConnectivityCheckInterface nodeConnectivityCheckInterface) {
        // Non-blocking counterpart of SendThread's node lookup; the listener is added without an
        // executor, so it runs on the main thread.
        Task<List<Node>> task = Wearable.getNodeClient(applicationContext).getConnectedNodes();
        task.addOnCompleteListener(new OnCompleteListener<List<Node>>() {
            @Override
            public void onComplete(Task<List<Node>> completionEvent) {
                nodeConnectivityCheckInterface.onCompletedTask(completionEvent.isSuccessful() ? completionEvent.getResult() : new ArrayList<Node>());
            }
        });
    }

}
