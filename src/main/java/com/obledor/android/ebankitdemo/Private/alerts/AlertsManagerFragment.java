/*
 * Screen that loads alert settings for one alert source type and shows, in a child container,
 * either a list of alerts or the detail of one alert. On create it asks the presenter for
 * channels, active notifications and groups, and for subscriptions too unless the type is Account.
 * Each success callback stores its data, sets a flag and calls checkAndGoToAlertListFragment,
 * which builds the list only once all four flags are true. For Account a product chooser is added,
 * and picking an account loads that account's subscriptions. Saving in the detail subscribes
 * through the presenter, then reloads subscriptions, which rebuilds the list.
 */
package com.obledor.android.ebankitdemo.Private.alerts;

import app.ui.helpers.DebouncedClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.features.presenters.alerts.AlertsPresenter;
import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.views.alerts.AlertsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.alerts.ActiveNotificationsInput;
import com.obledor.android.core.model.input.alerts.AlertGroupsInput;
import com.obledor.android.core.model.input.alerts.AlertSubscriptionsInput;
import com.obledor.android.core.model.input.alerts.SubscribeNotificationsAccountPresenterInput;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertSubscription;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.alerts.ActiveNotificationsOutput;
import com.obledor.android.core.model.output.alerts.AlertChannelsOutput;
import com.obledor.android.core.model.output.alerts.AlertGroupsOutput;
import com.obledor.android.core.model.output.alerts.AlertSubscriptionsOutput;
import com.obledor.android.core.model.output.alerts.SubscribeNotificationsAccountOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.objects.PageData;

import strings.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Alerts manager fragment.
 */
public class AlertsManagerFragment extends BaseFragment implements ProductChooserInterface, AlertsView {

    /**
     * Filled by Moxy through the generated presenters binder, which creates an AlertsPresenter and
     * assigns it here.
     */
    @InjectPresenter
    AlertsPresenter alertsPresenter;

    private SuperRelativeLayout rootView;
    /**
     * Read from page data in onCreate; when it is null the screen shows an error instead of
     * loading, and most other methods expect it to be set.
     */
    private AlertSourceType alertSourceType;
    private static final String TAG = "AlertsManagerFragment";
    private TextView alertHeaderTv;
    private TextView mandatoryAlertHeaderTv;
    /**
     * Hash of this class, passed as the first argument of every presenter input built here.
     */
    private static final Integer COMPONENT_TAG = AlertsManagerFragment.class.hashCode();
    private LinearLayout alertManagerLayout;
    public static final String ALERT_SOURCE_TYPE = "ALERT_SOURCE_TYPE";
    /**
     * True while the list is shown or pending; goToAlertDetailFragment sets it false so that
     * onBackPressed returns to the list instead of leaving.
     */
    private boolean isAlertListFragment = true;
    private ArrayList<AlertNotificationGroup> alertGroups;
    private ArrayList<AlertNotification> alertNotifications;
    private ArrayList<AlertChannel> alertChannels;
    private AlertAccountSubscription alertAccountSubscription;
    /**
     * One flag per request, and all four must be true before the list is built. Clearing a flag
     * before asking again for that data makes the list wait for the fresh result.
     */
    private boolean alertChannelsSuccess = false;
    private boolean activeNotificationsSuccess = false;
    private boolean alertGroupsSuccess = false;
    private boolean alertSubscriptionsSuccess = false;
    /**
     * Subscription last sent for saving, kept so the Retry button in
     * onSubscribeNotificationsAccountFailed can send it again.
     */
    private AlertNotificationSubscription lastAlertSubscribed = null;
    /**
     * Number of the product picked in the chooser; it stays null for non-Account types and is sent
     * as it is in the subscriptions request.
     */
    private String accountNumber = null;
    private FrameLayout chooserFrame;
    private View chooserDivider;
    /**
     * Position reported by the list through its item handler and given back to each new list; it
     * is -1 until one is reported.
     */
    private int selectedListPosition = -1;
    /**
     * Channel id for push notifications, the same value as KEY_PUSH_NOTIFICATIONS in
     * AlertChannelsLocalMap; subscriptions that use it go through the notification permission
     * check.
     */
    private final static Integer PUSH_NOTIFICATION_CHANNEL_ID = 5;
    /**
     * Set when any active notification is mandatory; it is only ever set to true, and
     * updateMandatoryHeader reads it.
     */
    private boolean hasMandatoryAlerts = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageData pageData = applicationPage.getPageData();
        if (pageData != null) {
            // The source type comes from the page's extra data under ALERT_SOURCE_TYPE; a value of
            // another type there fails the cast.
            alertSourceType = (AlertSourceType) pageData.getOtherData().get(ALERT_SOURCE_TYPE);
            setGoToTagBySourceId();
        }

        // Without a source type no request is sent, so no flag can become true and the list is
        // never built; the user only gets the one-button error.
        if (alertSourceType == null) {
            ButtonClickListener listener = new TabRootButtonClickHandler(this, 0);
            showAlertWithOneButton(null, getResources().getString(R.string.LoginPage_ErrorNullSession),
                    new AlertButtonObject(getResources().getString(R.string.Common_Continue), listener),
                    1, false);
        } else {
            // Every callback ends in checkAndGoToAlertListFragment, so building the list does not
            // depend on which result comes last.
            getAlertChannels();
            getActiveNotifications();
            getAlertGroups();
            // Compared by type id. For Account the subscriptions flag stays false until a product
            // is chosen, so the list cannot appear before then.
            if (!(alertSourceType.getTypeId() == AlertSourceType.Account.getTypeId()))
                getAlertSubscriptions(); //Account subscriptions are loaded once a product is selected
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_alerts, container, false);
        // The loading view starts hidden; showLoading and hideLoading switch it on and off later.
        rootView.hideLoadingView();
        chooserDivider = rootView.findViewById(R.id.chooser_frame_divider_line);
        chooserFrame = rootView.findViewById(R.id.fragment_alert_manager_chooser_frame);
        mandatoryAlertHeaderTv = rootView.findViewById(R.id.fragment_alert_manager_sub_title_mandatory);
        alertManagerLayout = rootView.findViewById(R.id.alert_manager_layout);
        alertHeaderTv = rootView.findViewById(R.id.fragment_alert_manager_sub_title);
        // onCreateView runs after onCreate, so alertSourceType has already been read here; null or
        // an unlisted type leaves the subtitle empty.
        if (alertSourceType == null) alertHeaderTv.setText(""); else switch (alertSourceType){
            case Account:
                alertHeaderTv.setText(getString(R.string.Pages_AlertAccountSubTitle));
                break;
            case Business:
                alertHeaderTv.setText(getString(R.string.Pages_AlertBusinessSubTitle));
                break;
            case Generic:
                alertHeaderTv.setText(getString(R.string.Pages_AlertGenericSubTitle));
                break;
            case Security:
                alertHeaderTv.setText(getString(R.string.Pages_AlertSecuritySubTitle));
                break;
            case Transactions:
                alertHeaderTv.setText(getString(R.string.Pages_AlertTransactionSubTitle));
                break;
            default:
                alertHeaderTv.setText("");

        }


        return rootView;
    }


    /**
     * Called from every success callback and on back from the detail, it does nothing until all
     * four flags are true, so only the last data to arrive builds the list. Example: channels,
     * groups and notifications succeed first and each call returns without effect; then the
     * subscriptions success passes the check and the list is shown. The bitwise & checks all four
     * flags, with the same result as &&.
     */
    private void checkAndGoToAlertListFragment() {
        if ((alertChannelsSuccess & activeNotificationsSuccess & alertGroupsSuccess & alertSubscriptionsSuccess)) {
            isAlertListFragment = true;
            // Restores the default navigation listener that goToAlertDetailFragment replaced with
            // the detail back handler.
            setDefaultNavigationClickListener();
            updateToolbarTitleByType();
            if (alertSourceType.getTypeId() == AlertSourceType.Account.getTypeId()) {
                chooserDivider.setVisibility(View.VISIBLE);
                chooserFrame.setVisibility(View.VISIBLE);
            } else {
                chooserDivider.setVisibility(View.GONE);
                chooserFrame.setVisibility(View.GONE);
            }
            alertHeaderTv.setVisibility(View.VISIBLE);
            updateMandatoryHeader();
            // The new list gets the current data and the last selected position, then replaces
            // whatever alerts_manager_layout holds, list or detail.
            AlertsListFragment alertListFragment = AlertsListFragment.newInstance(alertSourceType, alertNotifications, alertGroups, alertChannels, alertAccountSubscription, selectedListPosition, getAlertListItemHandler());
            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.alerts_manager_layout, alertListFragment)
                    .commit();
        }
    }


    private void getAlertChannels() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        alertsPresenter.getAlertChannels(input);
    }

    private void getActiveNotifications() {
        ActiveNotificationsInput input = new ActiveNotificationsInput(COMPONENT_TAG, null, alertSourceType);
        alertsPresenter.getActiveNotifications(input);
    }

    private void getAlertGroups() {
        AlertGroupsInput input = new AlertGroupsInput(COMPONENT_TAG, null, alertSourceType);
        alertsPresenter.getAlertGroups(input);
    }

    /**
     * Account number and source type go into the AlertSubscription filter; for non-Account types
     * accountNumber is null.
     */
    private void getAlertSubscriptions() {
        AlertSubscriptionsInput input = new AlertSubscriptionsInput(COMPONENT_TAG, null,
                null, new AlertSubscription(
                accountNumber,
                null,
                true,
                alertSourceType
        ));
        alertsPresenter.getAlertSubscriptions(input);
    }


    @Override
    public void onGetAlertChannelsSuccess(AlertChannelsOutput output) {
        // A null output or list leaves the flag false and shows no error, so the list just never
        // appears; the other success callbacks behave the same way.
        if (output != null && output.getAlertChannels() != null) {
            alertChannels = new ArrayList<>(output.getAlertChannels());
            alertChannelsSuccess = true;
            // Server names are swapped for local labels before the list receives the channels.
            parseAlertChannelsName();
            checkAndGoToAlertListFragment();
        }
    }

    @Override
    public void onGetAlertChannelsFailed(String message, ErrorObj errorObj) {
        showErrorPopUpTwoButtons(message);
    }

    @Override
    public void onGetActiveNotificationsSuccess(ActiveNotificationsOutput output) {
        if (output != null && output.getAlertNotifications() != null) {
            alertNotifications = new ArrayList<>(output.getAlertNotifications());
            // Sorted by group id before the empty check, so the list gets notifications in group
            // order.
            sortAlertNotificationsByGroupId();
            if (!alertNotifications.isEmpty()) {
                cleanStateView();
                activeNotificationsSuccess = true;
                alertManagerLayout.setVisibility(View.VISIBLE);

                // Stops at the first mandatory notification, since one is enough to show the
                // mandatory header.
                for (AlertNotification notification : alertNotifications) {
                    if (notification.getMandatory()) {
                        hasMandatoryAlerts = true;
                        break;
                    }
                }
                checkAndGoToAlertListFragment();
                // For Account a product chooser is placed in the chooser frame each time
                // notifications load. This fragment is registered as the chooser's
                // ProductChooserInterface, and its onProductSelected loads subscriptions for the
                // picked account.
                if (alertSourceType.equals(AlertSourceType.Account)) {
                    ProductChooserPickerPageArgs pageArgs = new ProductChooserPickerPageArgs(
                            accountNumber,
                            18,
                            null,
                            applicationPage.getTransactionIds()[0],
                            getResources().getString(R.string.FundsTransferOwnAccounts_AccountPickerTitle),
                            true,
                            null
                    );

                    ProductChooserPicker productChooserPicker = ProductChooserPicker.newInstance();
                    productChooserPicker.setPageArgs(pageArgs);
                    productChooserPicker.setProductChooserInterface(this);
                    // Corporate group users see the chooser and subtitle at this point already,
                    // before the list check makes them visible.
                    if (CorporateGroupsPresenter.isCorporateGroupUser()) {
                        chooserDivider.setVisibility(View.VISIBLE);
                        chooserFrame.setVisibility(View.VISIBLE);
                        alertHeaderTv.setVisibility(View.VISIBLE);
                    }
                    FragmentManager fragmentManager = getChildFragmentManager();
                    fragmentManager.beginTransaction().
                            replace(R.id.fragment_alert_manager_chooser_frame, productChooserPicker).
                            commit();
                }
            } else {
                // An empty result shows the empty state and keeps the flag false, so the list is
                // never built.
                activeNotificationsSuccess = false;
                showStateView(ApplicationStatesUtils.getNotificationsEmptyState());
                alertManagerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetActiveNotificationsFailed(String message, ErrorObj errorObj) {
        showErrorPopUpTwoButtons(message);
    }

    @Override
    public void onGetAlertGroupsSuccess(AlertGroupsOutput output) {
        if (output != null && output.getAlertGroups() != null) {
            alertGroups = new ArrayList<>(output.getAlertGroups());
            alertGroupsSuccess = true;
            sortAlertGroupsByGroupId();
            checkAndGoToAlertListFragment();
        }
    }

    @Override
    public void onGetAlertGroupsFailed(String message, ErrorObj errorObj) {
        showErrorPopUpTwoButtons(message);
    }

    @Override
    public void onGetAlertSubscriptionsSuccess(AlertSubscriptionsOutput output) {
        if (output != null && output.getAlertSubscriptions() != null) {
            // Stored as it is; parseAllAlertSubscriptionChannels then renames the channels inside
            // it in place.
            alertAccountSubscription = output.getAlertSubscriptions();
            alertSubscriptionsSuccess = true;
            parseAllAlertSubscriptionChannels();
            checkAndGoToAlertListFragment();
        }
    }

    @Override
    public void onGetAlertSubscriptionsFailed(String message, ErrorObj errorObj) {
        // Error code "17" hides the layout and shows an error state whose retry asks again for all
        // four data sets without clearing the flags; any other code gets the Retry or Continue
        // popup.
        if (errorObj.getCode().equals("17")) {
            alertManagerLayout.setVisibility(View.GONE);
            showErrorState(R.string.TabSettingsAlerts_NotSubscriptionsDesc, () -> {
                getAlertChannels();
                getActiveNotifications();
                getAlertGroups();
                getAlertSubscriptions();
            });
        } else {
            showErrorPopUpTwoButtons(message);
        }

    }

    @Override
    public void onSubscribeNotificationsAccountSuccess(SubscribeNotificationsAccountOutput output) {
        // After a save the subscriptions flag is cleared and subscriptions are reloaded, so the
        // list is rebuilt with fresh data and replaces the detail view.
        showDialogTopSuccessMessage(getResources().getString(R.string.TabSettingsAlerts_AlertaSuccess));
        alertSubscriptionsSuccess = false;
        getAlertSubscriptions();
    }

    @Override
    public void onSubscribeNotificationsAccountFailed(String message, ErrorObj errorObj) {
        // Retry sends lastAlertSubscribed again; onSaveClick stores it just before each send.
        ButtonClickListener restartListener = () -> retrySubscribeNotificationsAccount(this);
        ButtonClickListener dismissListener = new TabRootButtonClickHandler(this, 0);
        showAlertWithTwoButtons(null, message,
                new AlertButtonObject(getResources().getString(R.string.Common_Retry), restartListener),
                new AlertButtonObject(getResources().getString(R.string.Common_Continue), dismissListener),
                1, true);
    }

    private void subscribeNotificationsAccount(AlertNotificationSubscription alertAccountSubscription) {
        SubscribeNotificationsAccountPresenterInput input = new SubscribeNotificationsAccountPresenterInput(COMPONENT_TAG, null, alertAccountSubscription);
        alertsPresenter.subscribeNotificationsAccount(input);
    }


    /**
     * Channel ids found in AlertChannelsLocalMap (1, 2 and 5) get local labels. A lookup miss
     * returns null, which is checked with StringUtils2.isNotNull before renaming, so unknown ids
     * keep their server name. Example: a channel with id 2 gets the LabelEmail text.
     */
    private void parseAlertChannelsName() {
        AlertChannelsLocalMap localNames = new AlertChannelsLocalMap();
        for (AlertChannel channel : alertChannels) {
            String updatedName = localNames.get(channel.getAlertChannelId());
            if (StringUtils2.isNotNull(updatedName)) {
                channel.setName(updatedName);
            }
        }
    }

    /**
     * Applies the same renaming to every channel of every subscription; it needs
     * alertAccountSubscription and each getChannels() to be non-null.
     */
    private void parseAllAlertSubscriptionChannels() {
        AlertChannelsLocalMap localNames = new AlertChannelsLocalMap();
        for (AlertNotificationSubscription subs : alertAccountSubscription.getSubscriptions()) {
            List<AlertChannel> channels = subs.getChannels();
            for (AlertChannel channel : channels) {
                String updatedName = localNames.get(channel.getAlertChannelId());
                if (StringUtils2.isNotNull(updatedName)) {
                    channel.setName(updatedName);
                }
            }
        }
    }


    @Override
    public void showLoading() {
        // rootView is set in onCreateView, so these need the view to exist.
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }


    /**
     * In the detail view, back rebuilds the list and consumes the event; if any flag is false
     * nothing changes, but the event is still consumed.
     */
    @Override
    public boolean onBackPressed() {
        if (!isAlertListFragment) {
            checkAndGoToAlertListFragment();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onProductSelected(Object accountObject) {
        ProductInfo account = (ProductInfo) accountObject;
        accountNumber = account.getNumber();
        alertSubscriptionsSuccess = false;
        getAlertSubscriptions();
    }

    private void sortAlertGroupsByGroupId() {
        // Ascending by group id, through compareAlertGroups.
        Collections.sort(alertGroups, AlertsManagerFragment::compareAlertGroups);
    }

    private void sortAlertNotificationsByGroupId() {
        // Collections.sort is stable, so notifications in the same group keep their server order.
        Collections.sort(alertNotifications, AlertsManagerFragment::compareAlertNotifications);
    }

    /**
     * Marks the detail as shown, sets the toolbar title to the notification's name and changes the
     * navigation action so it returns to the list. The chooser and both headers are hidden while
     * the detail fills alerts_manager_layout.
     */
    private void goToAlertDetailFragment(AlertNotification alertNotification) {
        isAlertListFragment = false;
        applicationPage.getToolbarPageConfigs().setCustomTitle(alertNotification.getName());

        setCustomNavigationIconClickListener(
                new DebouncedClickListener(view -> onDetailBackClick(this, view)));
        updateToolbarMenuForExistingFragment();
        chooserDivider.setVisibility(View.GONE);
        chooserFrame.setVisibility(View.GONE);
        alertHeaderTv.setVisibility(View.GONE);
        mandatoryAlertHeaderTv.setVisibility(View.GONE);
        // Passes the subscription that matches the notification id, or null when none matches.
        AlertsDetailFragment alertTransactionFragment = AlertsDetailFragment.newInstance(alertSourceType, alertChannels, alertNotification, getSubscriptionForNotificationId(alertNotification.getAlertNotificationId()), getAlertDetailHandler());
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.alerts_manager_layout, alertTransactionFragment)
                .commit();
    }

    /**
     * Anonymous handler that passes list taps and position changes to this fragment through the
     * static helpers.
     */
    private AlertListItemInterface getAlertListItemHandler() {
        return new AlertListItemInterface() {
            @Override
            public void onItemClick(AlertNotification alertNotification) {
                openAlertDetail(AlertsManagerFragment.this, alertNotification);
            }

            @Override
            public void selectedPosition(int position) {
                setSelectedListPosition(AlertsManagerFragment.this, position);
            }
        };
    }

    /**
     * Callbacks the list fragment uses to report a tapped alert and its selected position.
     */
    public interface AlertListItemInterface extends Serializable {
        void onItemClick(AlertNotification alertNotification);

        void selectedPosition(int position);
    }

    /**
     * On save, a subscription that uses the push channel goes through a permission check. If
     * ValidatePermissions allows notifications it is sent at once; otherwise the button of a
     * dialog sends it. Other subscriptions are sent directly. Each path stores lastAlertSubscribed
     * first, for retry.
     */
    private AlertDetailInterface getAlertDetailHandler() {
        return new AlertDetailInterface() {
            @Override
            public void onSaveClick(AlertNotificationSubscription alertNotificationSubscription) {
                if (isNecessaryValidateNotifications(alertNotificationSubscription)) {
                    if (ValidatePermissions.notificationsAllowed()) {
                        setLastAlertSubscribed(AlertsManagerFragment.this, alertNotificationSubscription);
                        subscribeNotificationsFor(AlertsManagerFragment.this, alertNotificationSubscription);
                    } else {
                        // The dialog button sends the subscription without checking permission
                        // again.
                        ButtonClickListener clickHandler = () -> {
                            setLastAlertSubscribed(AlertsManagerFragment.this, alertNotificationSubscription);
                            subscribeNotificationsFor(AlertsManagerFragment.this, alertNotificationSubscription);
                        };
                        showAlertWithOneButton(getResources().getString(R.string.PermissionsDialog_Title), getResources().getString(R.string.PermissionsDialog_NotificationMsg),
                                new AlertButtonObject(getResources().getString(R.string.PermissionsDialog_Activate), clickHandler), 2, false);
                    }
                } else {
                    setLastAlertSubscribed(AlertsManagerFragment.this, alertNotificationSubscription);
                    subscribeNotificationsFor(AlertsManagerFragment.this, alertNotificationSubscription);
                }
            }
        };
    }

    /**
     * Callback the detail fragment uses to hand back the subscription to save.
     */
    public interface AlertDetailInterface extends Serializable {
        void onSaveClick(AlertNotificationSubscription alertNotificationSubscription);
    }


    private void setGoToTagBySourceId() {
        if (alertSourceType == null) return;
        switch (alertSourceType) {
            case Account:
                break;
            case Security:
                break;
        }
    }


    /**
     * Linear search in which the first match wins. It needs alertAccountSubscription to be loaded,
     * which is the case once the list has been shown, since that requires all four flags.
     */
    private AlertNotificationSubscription getSubscriptionForNotificationId(Integer id) {
        AlertNotificationSubscription alertSubs = null;
        for (AlertNotificationSubscription subs : alertAccountSubscription.getSubscriptions()) {
            if (subs.getNotificationId().equals(id)) {
                alertSubs = subs;
                break;
            }
        }
        return alertSubs;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume and cleared in onPause, so the toolbar shows the
        // source-type header while this screen is visible.
        updateToolbarTitleByType();
    }

    @Override
    public void onPause() {
        applicationPage.getToolbarPageConfigs().setCustomTitle(null);
        super.onPause();
    }

    /**
     * Shared failure popup: Retry clears all four flags and asks for everything again, while
     * Continue uses a TabRootButtonClickHandler.
     */
    private void showErrorPopUpTwoButtons(String msg) {
        ButtonClickListener reloadListener = () -> reloadAllAlertData(this);

        ButtonClickListener dismissListener = new TabRootButtonClickHandler(this, 0);
        showAlertWithTwoButtons(null, msg,
                new AlertButtonObject(getResources().getString(R.string.Common_Retry), reloadListener),
                new AlertButtonObject(getResources().getString(R.string.Common_Continue), dismissListener),
                1, true);
    }


    /**
     * True only when a channel has id PUSH_NOTIFICATION_CHANNEL_ID. Example: channels with ids 1
     * and 5 give true, ids 1 and 2 give false, and an empty list gives false.
     */
    private boolean isNecessaryValidateNotifications(AlertNotificationSubscription alertNotificationSubscription) {
        if (!alertNotificationSubscription.getChannels().isEmpty()) {
            List<AlertChannel> alertChannels = alertNotificationSubscription.getChannels();
            for (AlertChannel alertChannel : alertChannels) {
                if (alertChannel.getAlertChannelId().equals(PUSH_NOTIFICATION_CHANNEL_ID))
                    return true;
            }
        }
        return false;
    }

    private void updateToolbarTitleByType() {
        // Header per source type; null or any other type clears the custom title, and the toolbar
        // menu is refreshed afterwards.
        if (alertSourceType == null) applicationPage.getToolbarPageConfigs().setCustomTitle(null); else switch (alertSourceType) {
            case Security:
                applicationPage.getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.Pages_AlertSecurityHeader));
                break;
            case Business:
                applicationPage.getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.Pages_AlertBusinessHeader));
                break;
            case Account:
                applicationPage.getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.Pages_AlertAccountHeader));
                break;
            case Generic:
                applicationPage.getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.Pages_AlertGenericHeader));
                break;
            case Transactions:
                applicationPage.getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.Pages_AlertTransactionHeader));
                break;
            default:
                applicationPage.getToolbarPageConfigs().setCustomTitle(null);
                break;
        }
        updateToolbarMenuForExistingFragment();
    }


    /**
     * These static helpers let lambdas and anonymous handlers reach the private state and methods
     * of the given fragment.
     */
    public static void retrySubscribeNotificationsAccount(AlertsManagerFragment alertsManagerFragment) {
        alertsManagerFragment.subscribeNotificationsAccount(alertsManagerFragment.lastAlertSubscribed);
    }

    public static void setLastAlertSubscribed(AlertsManagerFragment alertsManagerFragment, AlertNotificationSubscription alertNotificationSubscription) {
        alertsManagerFragment.lastAlertSubscribed = alertNotificationSubscription;
    }

    public static void openAlertDetail(AlertsManagerFragment alertsManagerFragment, AlertNotification alertNotification) {
        alertsManagerFragment.goToAlertDetailFragment(alertNotification);
    }

    public static void subscribeNotificationsFor(AlertsManagerFragment alertsManagerFragment, AlertNotificationSubscription alertNotificationSubscription) {
        alertsManagerFragment.subscribeNotificationsAccount(alertNotificationSubscription);
    }

    public static void onDetailBackClick(AlertsManagerFragment alertsManagerFragment, View view) {
        alertsManagerFragment.checkAndGoToAlertListFragment();
    }

    public static void setSelectedListPosition(AlertsManagerFragment alertsManagerFragment, int position) {
        alertsManagerFragment.selectedListPosition = position;
    }

    /**
     * Clears all flags before asking again, so the list is rebuilt only after four fresh results;
     * subscriptions use the current accountNumber.
     */
    public static void reloadAllAlertData(AlertsManagerFragment alertsManagerFragment) {
        alertsManagerFragment.alertChannelsSuccess = false;
        alertsManagerFragment.alertGroupsSuccess = false;
        alertsManagerFragment.activeNotificationsSuccess = false;
        alertsManagerFragment.alertSubscriptionsSuccess = false;
        alertsManagerFragment.getAlertChannels();
        alertsManagerFragment.getActiveNotifications();
        alertsManagerFragment.getAlertGroups();
        alertsManagerFragment.getAlertSubscriptions();
    }

    /**
     * Example: ids 3 and 1 give a positive result, so group 1 sorts first.
     */
    public static int compareAlertGroups(AlertNotificationGroup group1, AlertNotificationGroup group2) {
        return group1.getAlertNotificationGroupId().compareTo(group2.getAlertNotificationGroupId());
    }

    /**
     * Compares notifications by their group's id, so each notification needs a group with a
     * non-null id.
     */
    public static int compareAlertNotifications(AlertNotification group1, AlertNotification group2) {
        return group1.getGroup().getAlertNotificationGroupId().compareTo(group2.getGroup().getAlertNotificationGroupId());
    }

    /**
     * Only ever shows the header; goToAlertDetailFragment is what hides it.
     */
    private void updateMandatoryHeader() {
        if (hasMandatoryAlerts) {
            mandatoryAlertHeaderTv.setText(getResources().getString(R.string.TabSettingsAlerts_Mandatory));
            mandatoryAlertHeaderTv.setVisibility(View.VISIBLE);
        }

    }

    public static Integer getPushNotificationChannelId() {
        return PUSH_NOTIFICATION_CHANNEL_ID;
    }

    /**
     * Map from channel id to a local label. It is an inner class so it can call the fragment's
     * getString, which means it can only be built while the fragment has resources.
     */
    public class AlertChannelsLocalMap extends LinkedHashMap<Integer, String> {
        public Integer KEY_SMS = 1;
        public Integer KEY_EMAIL = 2;
        public Integer KEY_PUSH_NOTIFICATIONS = 5;

        public AlertChannelsLocalMap() {
            super.put(KEY_SMS, getString(R.string.LabelSMS));
            super.put(KEY_EMAIL, getString(R.string.LabelEmail));
            super.put(KEY_PUSH_NOTIFICATIONS, getString(R.string.LabelPushNotifications));
        }
    }
}
