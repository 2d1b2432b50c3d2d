/*
 * Drives an AlertsView through alert requests: each public method validates its input, shows
 * loading, and passes a request plus a callback wrapping a fresh AlertsModel to NetworkService.
 * The model reports back through the listener methods here, which hide loading and forward a
 * wrapped output or the error. Loading is shown or hidden only when BaseModel finds no pending
 * tasks for the current componentTag. getAlertSubscriptions must succeed before
 * subscribeNotificationsAccount: it records the filters and caches the returned subscription set,
 * which the subscribe call edits with one notification and then sends whole, or answers locally
 * when nothing needs sending.
 */
package com.obledor.android.core.features.presenters.alerts;

import app.network.callbacks.AlertGroupsCallback;
import app.network.callbacks.AlertChannelsCallback;
import app.network.callbacks.AlertSubscriptionsCallback;
import app.network.callbacks.AlertsModel;
import app.network.callbacks.CartOrAlertsServiceCall;
import app.network.callbacks.CultureOrSubscribeNotificationCallback;
import app.network.callbacks.CurrencyOrAlertSubscriptionsCallback;
import app.network.callbacks.ProductDocumentNetworkCall;
import app.network.callbacks.MultiRequestCallback;
import app.network.callbacks.ActiveNotificationsListener;
import app.network.callbacks.SubscribeNotificationCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.alerts.AlertsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.alerts.ActiveNotificationsInput;
import com.obledor.android.core.model.input.alerts.AlertGroupsInput;
import com.obledor.android.core.model.input.alerts.AlertSubscriptionsInput;
import com.obledor.android.core.model.input.alerts.SubscribeNotificationsAccountPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.alerts.RequestAlertSubscriptions;
import com.obledor.android.core.model.network.request.alerts.RequestSubscribeNotificationsAccount;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.alerts.ResponseActiveNotifications;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertChannels;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertGroups;
import com.obledor.android.core.model.network.response.alerts.ResponseAlertSubscriptions;
import com.obledor.android.core.model.network.response.alerts.ResponseSubscribeNotification;
import com.obledor.android.core.model.output.alerts.ActiveNotificationsOutput;
import com.obledor.android.core.model.output.alerts.AlertChannelsOutput;
import com.obledor.android.core.model.output.alerts.AlertGroupsOutput;
import com.obledor.android.core.model.output.alerts.AlertSubscriptionsOutput;
import com.obledor.android.core.model.output.alerts.SubscribeNotificationsAccountOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Generic over the view type so subclasses of AlertsView can reuse the flow; the presenter passes
 * itself to each AlertsModel it creates, and that model reports results through the AlertsListener
 * methods below.
 */
@InjectViewState
public class AlertsPresenter<T extends AlertsView> extends BasePresenter<T> implements AlertsModel.AlertsListener {

    private static final String TAG = "AlertsPresenter";

    /**
     * Replaced by a new AlertsModel on every request that passes validation; the callback and call
     * objects built in that request hold this instance.
     */
    private AlertsModel alertsModel;
    /**
     * Tag of the most recent validated request; both the show-loading check and every response's
     * hide-loading check read it, so a response that arrives after a newer request is checked
     * against the newer tag.
     */
    private Integer componentTag;
    /**
     * Subscription set from the last successful getAlertSubscriptions response that carried one;
     * subscribeNotificationsAccount refuses to run while it is null and edits it in place before
     * sending it.
     */
    private AlertAccountSubscription alertAccountSubscription;
    /**
     * The current* fields are captured when getAlertSubscriptions sends its request, after the
     * contract and customer defaults are filled in, and setAlertSubscriptionFixedValues copies
     * them onto the cached subscription before each update.
     */
    private AlertSourceType currentAlertSourceType;
    private String currentAccountNumber;
    private String currentContractId;
    private String currentCostumerNumber;

    /**
     * Fetches the active notifications; with null input no request is made and the view receives a
     * failure carrying code "5" and the invalid-input text.
     */
    public void getActiveNotifications(ActiveNotificationsInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            alertsModel = new AlertsModel(this);
            RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

            // Skips the spinner when tasks are already pending for this tag, so overlapping
            // requests on one component do not show it twice; the responses hide it only when no
            // tasks remain.
            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            ActiveNotificationsListener callback = new ActiveNotificationsListener(alertsModel);
            // Headers come solely from the input's custom extras, merged into a map by BaseModel.
            HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(headers, false,
                    new ProductDocumentNetworkCall(alertsModel, input, requestEmpty, callback, 1));
        } else {
            // The ErrorObj carries the invalid-input text as its detail, while the view gets the
            // generic server error as its message.
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onGetActiveNotificationsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
        }
    }

    /**
     * Called by the model when the request completes; a null response still counts as success and
     * reaches the view as a null output rather than as a failure.
     */
    @Override
    public void onGetActiveNotificationsSuccess(Response<ResponseActiveNotifications> responseActiveNotificationsResponse) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (responseActiveNotificationsResponse != null)
            getViewState().onGetActiveNotificationsSuccess(new ActiveNotificationsOutput(responseActiveNotificationsResponse.body()));

        else
            getViewState().onGetActiveNotificationsSuccess(null);

    }

    /**
     * Hides loading under the same pending-task rule as the success path, then passes the model's
     * message and error through unchanged.
     */
    @Override
    public void onGetActiveNotificationsFailed(String msg, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetActiveNotificationsFailed(msg, errorObj);
    }

    /**
     * Same flow as getActiveNotifications, but takes a plain BaseInput and uses the channels
     * callback and call object.
     */
    public void getAlertChannels(BaseInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            alertsModel = new AlertsModel(this);
            RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            AlertChannelsCallback callback = new AlertChannelsCallback(alertsModel);
            HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(headers, false,
                    new CartOrAlertsServiceCall(alertsModel, requestEmpty, input, callback, 1));
        } else {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onGetAlertChannelsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
        }
    }

    /**
     * A null response is forwarded to the view as a null output, not as a failure.
     */
    @Override
    public void onGetAlertChannelsSuccess(Response<ResponseAlertChannels> responseAlertChannelsResponse) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (responseAlertChannelsResponse != null)
            getViewState().onGetAlertChannelsSuccess(new AlertChannelsOutput(responseAlertChannelsResponse.body()));
        else
            getViewState().onGetAlertChannelsSuccess(null);
    }

    /**
     * Loading is hidden only when no other task is pending for the current tag.
     */
    @Override
    public void onGetAlertChannelsFailed(String msg, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetAlertChannelsFailed(msg, errorObj);
    }

    /**
     * Same validation and loading flow as the other fetches, with the groups callback and call
     * object.
     */
    public void getAlertGroups(AlertGroupsInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            alertsModel = new AlertsModel(this);
            RequestEmpty requestEmpty = new RequestEmpty(input.getExtendedProperties());

            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            AlertGroupsCallback callback = new AlertGroupsCallback(alertsModel);
            HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(headers, false,
                    new MultiRequestCallback(alertsModel, input, requestEmpty, callback, 1));
        } else {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onGetAlertGroupsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
        }
    }

    /**
     * Wraps the body in AlertGroupsOutput, or forwards null when the response itself is null.
     */
    @Override
    public void onGetAlertGroupsSuccess(Response<ResponseAlertGroups> responseAlertGroups) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (responseAlertGroups != null) {
            getViewState().onGetAlertGroupsSuccess(new AlertGroupsOutput(responseAlertGroups.body()));
        } else {
            getViewState().onGetAlertGroupsSuccess(null);
        }
    }

    @Override
    public void onGetAlertGroupsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetAlertGroupsFailed(message, errorObj);
    }

    /**
     * Shared failure path for every rejected getAlertSubscriptions input: null input, null
     * filters, or a Business or Transactions source without a selected profile customer id.
     */
    private void invalidPresenterInputErrorOnGetAlertSubscriptions() {
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onGetAlertSubscriptionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
    }

    /**
     * Validates and completes the filters before sending: a missing customer number is taken from
     * the session's customer id, and Business and Transactions sources require a selected user
     * profile with a customer id. Example: a Business source with an empty contract id and a
     * selected profile whose customer id is 4521 is sent with contract id "4521".
     */
    public void getAlertSubscriptions(AlertSubscriptionsInput input) {
        if (input != null) {
            if (input.getFilters() != null) {
                // Fills the customer number only when the session has one; otherwise it stays null
                // and is sent as null.
                if (input.getCustomerNumber() == null && SessionInformation.getSingleton().getCustomerId() != null) {
                    input.setCustomerNumber(SessionInformation.getSingleton().getCustomerId());
                }
                switch (input.getFilters().getSourceId()) {
                    case Business: {

                        // The profile is checked before its customer id so the next lookup never
                        // reads a missing profile; each failure returns without showing loading or
                        // touching the shared fields.
                        if (SessionInformation.getSingleton().getUserProfileSelected() == null) {
                            invalidPresenterInputErrorOnGetAlertSubscriptions();
                            return;
                        }

                        if (SessionInformation.getSingleton().getUserProfileSelected().getCustomerId() == null) {
                            invalidPresenterInputErrorOnGetAlertSubscriptions();
                            return;
                        }

                        // A non-empty contract id from the caller is kept; only a null or empty
                        // one is replaced.
                        if (input.getFilters().getContractId() == null || input.getFilters().getContractId().isEmpty()) {
                            input.getFilters().setContractId(String.valueOf(SessionInformation.getSingleton().getUserProfileSelected().getCustomerId()));
                        }
                        break;
                    }
                    case Transactions : {
                        if (SessionInformation.getSingleton().getUserProfileSelected() == null ) {
                            invalidPresenterInputErrorOnGetAlertSubscriptions();
                            return;
                        }
                        if (SessionInformation.getSingleton().getUserProfileSelected().getCustomerId() == null) {
                            invalidPresenterInputErrorOnGetAlertSubscriptions();
                            return;
                        }
                        if (input.getFilters().getContractId() == null || input.getFilters().getContractId().isEmpty()) {
                            input.getFilters().setContractId(String.valueOf(SessionInformation.getSingleton().getUserProfileSelected().getCustomerId()));
                        }
                        break;
                    }
                    // Other source types are sent with their filters as given, with no profile
                    // required.
                    default:
                        break;
                }
                componentTag = input.getComponentTag();
                alertsModel = new AlertsModel(this);
                if (!BaseModel.existPendingTasks(componentTag))
                    getViewState().showLoading();
                // Recorded before sending so a later subscribeNotificationsAccount can restore
                // these identifiers on the cached subscription; they reflect this request even if
                // its response fails.
                currentAlertSourceType = input.getFilters().getSourceId();
                currentAccountNumber = input.getFilters().getAccountNumber();
                currentContractId = input.getFilters().getContractId();
                currentCostumerNumber = input.getCustomerNumber();
                AlertSubscriptionsCallback callback = new AlertSubscriptionsCallback(alertsModel);
                // The request carries the enum's type id, the same value later compared with
                // AlertSourceType.Account when updates are checked.
                RequestAlertSubscriptions requestAlertSubscriptions = new RequestAlertSubscriptions(input.getExtendedProperties(),
                        input.getFilters().getAccountNumber(), input.getFilters().getContractId(), input.getFilters().getActive(),
                        input.getFilters().getSourceId().getTypeId(), input.getCustomerNumber());
                HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
                NetworkService.getInstance().createWithCallback(headers, false,
                        new CurrencyOrAlertSubscriptionsCallback(alertsModel, requestAlertSubscriptions, input, callback, 1));
            } else
                invalidPresenterInputErrorOnGetAlertSubscriptions();
        } else
            invalidPresenterInputErrorOnGetAlertSubscriptions();
    }

    /**
     * Normalizes the body before caching it: a null subscription list becomes an empty list so
     * later updates can add to it, and operators and values are cleared by
     * checkOperatorAndValueOfSubscriptions.
     */
    @Override
    public void onGetAlertSubscriptionsSuccess(Response<ResponseAlertSubscriptions> responseAlertSubscriptions) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (responseAlertSubscriptions != null) {
            AlertSubscriptionsOutput alertSubscriptionsOutput = new AlertSubscriptionsOutput(responseAlertSubscriptions.body());
            // When the body has no subscription object, the cache keeps its previous value and the
            // output is forwarded as it is.
            if (alertSubscriptionsOutput.getAlertSubscriptions() != null) {
                if (alertSubscriptionsOutput.getAlertSubscriptions().getSubscriptions() == null) {
                    alertSubscriptionsOutput.getAlertSubscriptions().setSubscriptions(new ArrayList<>());
                }
                // checkOperatorAndValueOfSubscriptions returns its argument, so the view's output
                // and the cache hold the same instance and later edits to the cache show in that
                // output.
                alertAccountSubscription = checkOperatorAndValueOfSubscriptions(alertSubscriptionsOutput.getAlertSubscriptions());
                alertSubscriptionsOutput.setAlertSubscriptions(alertAccountSubscription);
            }
            getViewState().onGetAlertSubscriptionsSuccess(alertSubscriptionsOutput);
        } else {
            getViewState().onGetAlertSubscriptionsSuccess(null);
        }
    }

    @Override
    public void onGetAlertSubscriptionsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetAlertSubscriptionsFailed(message, errorObj);
    }

    /**
     * Merges one notification, taken from input.getInput(), into the cached subscription and sends
     * the whole set; it fails as invalid input when that notification's id is null or nothing has
     * been cached yet.
     */
    public void subscribeNotificationsAccount(SubscribeNotificationsAccountPresenterInput input) {
        if (input != null) {
            if (input.getInput().getNotificationId() == null || alertAccountSubscription == null) {
                ErrorObj errorObj = new ErrorObj("5", null,
                        CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

                getViewState().onSubscribeNotificationsAccountFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
            } else {
                componentTag = input.getComponentTag();
                alertsModel = new AlertsModel(this);
                if (!BaseModel.existPendingTasks(componentTag))
                    getViewState().showLoading();
                // Edits the cached subscription before deciding whether to send; false means the
                // notification had no channels and was not in the list, so the list is unchanged.
                boolean updateAlertSubscription = updateAlertAccountSubscription(input.getInput());
                if (updateAlertSubscription) {
                    SubscribeNotificationCallback callback = new SubscribeNotificationCallback(alertsModel);
                    // The request carries the entire cached subscription list, not just the
                    // changed notification, along with the fixed identifiers restored just before.
                    RequestSubscribeNotificationsAccount requestSubscribeNotificationsAccount =
                            new RequestSubscribeNotificationsAccount(input.getExtendedProperties(), alertAccountSubscription.getSourceId(),
                                    alertAccountSubscription.getCustomerNumber(), alertAccountSubscription.getAccountNumber(),
                                    alertAccountSubscription.getContractId(), alertAccountSubscription.getDateSubscription(),
                                    alertAccountSubscription.getActive(), alertAccountSubscription.getLanguage(),
                                    alertAccountSubscription.getSubscriptions());
                    HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
                    NetworkService.getInstance().createWithCallback(headers, false,
                            new CultureOrSubscribeNotificationCallback(alertsModel, requestSubscribeNotificationsAccount, input, callback, 1));
                } else {
                    // No request is needed, so a response with status "Ok" and a result whose
                    // second argument is true is built locally and delivered through the same view
                    // callback as a network reply.
                    ResponseSubscribeNotification.ResponseSubscribeNotificationResult result =
                            new ResponseSubscribeNotification.ResponseSubscribeNotificationResult(null,true);
                    ResponseSubscribeNotification responseSubscribeNotification = new ResponseSubscribeNotification(
                            null,null,
                            null,null,
                            "Ok",result
                    );
                    SubscribeNotificationsAccountOutput output = new SubscribeNotificationsAccountOutput(responseSubscribeNotification);
                    // Loading was shown earlier in this same call, so it is hidden here under the
                    // same pending-task rule before success is reported.
                    if (!BaseModel.existPendingTasks(componentTag))
                        getViewState().hideLoading();
                    getViewState().onSubscribeNotificationsAccountSuccess(output);
                }
            }
        } else {
            ErrorObj errorObj = new ErrorObj("5", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

            getViewState().onSubscribeNotificationsAccountFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
        }
    }

    /**
     * Completes a sent subscription update; the view gets the wrapped body or null.
     */
    @Override
    public void onSubscribeNotificationsAccountSuccess(Response<ResponseSubscribeNotification> responseSubscribeNotification) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (responseSubscribeNotification != null)
            getViewState().onSubscribeNotificationsAccountSuccess(new SubscribeNotificationsAccountOutput(responseSubscribeNotification.body()));
        else
            getViewState().onSubscribeNotificationsAccountSuccess(null);
    }

    @Override
    public void onSubscribeNotificationsAccountFailed(String msg, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onSubscribeNotificationsAccountFailed(msg, errorObj);
    }

    /**
     * Restores the identifiers captured by the last getAlertSubscriptions request and the
     * session's current language onto the cached subscription, overriding whatever the server
     * returned for those fields.
     */
    private void setAlertSubscriptionFixedValues() {
        alertAccountSubscription.setSourceId(currentAlertSourceType.getTypeId());
        alertAccountSubscription.setAccountNumber(currentAccountNumber);
        alertAccountSubscription.setContractId(currentContractId);
        alertAccountSubscription.setCustomerNumber(currentCostumerNumber);
        alertAccountSubscription.setLanguage(SessionInformation.getSingleton().getLanguageRegionDefinition().getLanguage());
    }

    /**
     * Order-sensitive comparison by channel id only: [1, 2] against [2, 1] returns false, and
     * other channel fields are ignored.
     */
    private boolean checkChannelsListEquality(AlertNotificationSubscription localAlertNotification,
                                              AlertNotificationSubscription newAlertNotification) {
        if (localAlertNotification.getChannels().size() != newAlertNotification.getChannels().size())
            return false;

        for (int i = 0; i < localAlertNotification.getChannels().size(); i++) {
            AlertChannel localAlertChannel = localAlertNotification.getChannels().get(i);
            AlertChannel newAlertChannel = newAlertNotification.getChannels().get(i);
            if (!localAlertChannel.getAlertChannelId().equals(newAlertChannel.getAlertChannelId()))
                return false;
        }

        return true;
    }

    /**
     * For the Account source, operators and values must both match; any other source counts as
     * equal here, since its operators and values are cleared when the list is cached.
     */
    private boolean checkOperatorAndValueEquality(AlertNotificationSubscription localAlertNotification,
                                                  AlertNotificationSubscription newAlertNotification, Integer sourceId) {
        if (sourceId.equals(AlertSourceType.Account.getTypeId())) {
            // A null local operator matches only a null new operator, and values are not compared
            // in that case.
            if (localAlertNotification.getOperator() == null)
                return newAlertNotification.getOperator() == null;

            // Because & binds tighter than &&, this needs a non-null new operator, equal
            // operators, both values non-null and equal values; two null values therefore count as
            // a difference and cause an update.
            return newAlertNotification.getOperator() != null && localAlertNotification.getOperator().equals(newAlertNotification.getOperator())
                    & localAlertNotification.getValue() != null & newAlertNotification.getValue() != null && localAlertNotification.getValue().equals(newAlertNotification.getValue());
        }

        return true;
    }

    /**
     * Linear search returning the first index whose notification id equals the given id, or -1;
     * stored notification ids are compared with equals, so none of them may be null.
     */
    private int getSubscriptionPosition(Integer subscriptionId) {
        for (int i = 0; i < alertAccountSubscription.getSubscriptions().size(); i++) {
            AlertNotificationSubscription subscription = alertAccountSubscription.getSubscriptions().get(i);
            if (subscription.getNotificationId().equals(subscriptionId))
                return i;
        }

        return -1;
    }

    /**
     * Applies one notification change to the cached list and reports whether a request should be
     * sent. Non-empty channels replace a differing entry or append a new one; null or empty
     * channels remove an existing entry. Example: cached ids [3, 7] and new id 7 with no channels:
     * entry 7 is removed and true is returned.
     */
    private boolean updateAlertAccountSubscription(AlertNotificationSubscription newAlertNotificationSubscription) {
        int subscriptionPosition = getSubscriptionPosition(newAlertNotificationSubscription.getNotificationId());
        // Runs before any list check, so the fixed identifiers are rewritten even when the method
        // then returns false.
        setAlertSubscriptionFixedValues();

        boolean updateMade = false;
        if (newAlertNotificationSubscription.getChannels() != null && !newAlertNotificationSubscription.getChannels().isEmpty()) {
            if (subscriptionPosition != -1) {
                AlertNotificationSubscription localAlertNotification = alertAccountSubscription.getSubscriptions().get(subscriptionPosition);
                if (!checkOperatorAndValueEquality(localAlertNotification, newAlertNotificationSubscription, alertAccountSubscription.getSourceId())
                        || !checkChannelsListEquality(localAlertNotification, newAlertNotificationSubscription)) {
                    // Remove then add moves the replaced notification to the end of the list; an
                    // identical one stays in place and updateMade stays false.
                    alertAccountSubscription.getSubscriptions().remove(subscriptionPosition);
                    alertAccountSubscription.getSubscriptions().add(newAlertNotificationSubscription);
                    updateMade = true;
                }

            } else {
                alertAccountSubscription.getSubscriptions().add(newAlertNotificationSubscription);
                updateMade = true;
            }
        } else {
            if (subscriptionPosition != -1) {
                alertAccountSubscription.getSubscriptions().remove(subscriptionPosition);
                updateMade = true;
            } else
                return false;
        }

        // Every path that reaches here returns true: a found or added entry leaves the list
        // non-empty, and a removal sets updateMade, so an unchanged existing notification is still
        // sent.
        return !alertAccountSubscription.getSubscriptions().isEmpty() || updateMade;
    }

    /**
     * Clears the Operator and Value of each {@link AlertNotificationSubscription} in the {@link AlertAccountSubscription}:
     * always for non-account sources, and for account sources when the Operator Id is ZERO.
     */
    private AlertAccountSubscription checkOperatorAndValueOfSubscriptions(AlertAccountSubscription accountSubscription) {
        // Example: for an Account source, a notification with operator id 0 loses its operator and
        // value while one with operator id 2 keeps both; for any other source all are cleared. The
        // list is edited in place and the same object is returned.
        boolean isAccountType = accountSubscription.getSourceId().equals(AlertSourceType.Account.getTypeId());
        if( accountSubscription.getSubscriptions()!= null )
        for(AlertNotificationSubscription notificationSubscription : accountSubscription.getSubscriptions()){
            if( isAccountType ){
                // Each notification of an Account source needs a non-null operator here, since its
                // id is read without a check.
                if( notificationSubscription.getOperator().getAlertOperatorId().equals(0) ){
                    notificationSubscription.setOperator(null);
                    notificationSubscription.setValue(null);
                }
            }else {
                notificationSubscription.setOperator(null);
                notificationSubscription.setValue(null);
            }

        }
        return accountSubscription;
    }


}
