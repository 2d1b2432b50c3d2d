/*
 * Shows and edits one alert notification's subscription: the channels that deliver it, an operator
 * and amount for account alerts, and an optional frequency. newInstance puts the arguments in the
 * bundle and onCreate reads them back. onCreateView seeds the working channel list and the pending
 * operator and frequency, then builds the channel list, amount and frequency sections in that
 * order. Channel rows call validateChange and onChangeSubscription, which toggle
 * channelListUpdated and show or hide the amount and frequency sections. Save copies the working
 * state into the subscription and, when the checks pass, hands it to the manager callback.
 */
package com.obledor.android.ebankitdemo.Private.alerts;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.PickerItem;

import validation.ValidationBinder;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertFrequency;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertOperator;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.alerts.AlertDetailListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;

import java.util.ArrayList;
import java.util.Iterator;

public class AlertsDetailFragment extends BaseFragment implements AlertDetailItemInterface {
    private static final String ALERT_SOURCE_TYPE = "ALERT_SOURCE_TYPE";
    private static final String ALERT_CHANNELS = "ALERT_CHANNELS";
    private static final String ALERT_NOTIFICATION = "ALERT_NOTIFICATION";
    private static final String ALERT_NOTIFICATION_SUBSCRIPTION = "ALERT_NOTIFICATION_SUBSCRIPTION";
    private static final String ALERT_DETAIL_INTERFACE = "ALERT_DETAIL_INTERFACE";
    /**
     * Pending picker choices; they reach alertNotificationSubscription only in saveSubscription,
     * and only for a visible section that passes its check.
     */
    private AlertFrequency updatedFrequency;
    private AlertOperator updatedOperator;
    /**
     * Operators in the same order as the amount picker items, so a picker position indexes this
     * list directly.
     */
    private ArrayList<AlertOperator> pickerOperators = new ArrayList<>();
    private AlertNotification alertNotification;
    private AlertNotificationSubscription alertNotificationSubscription;
    private AlertSourceType alertSourceType;
    private ArrayList<AlertChannel> alertChannels;
    /**
     * Set while formatting; updateAlertSubscriptionList reads them to decide whether selecting a
     * channel may show the amount or frequency section again.
     */
    private boolean hasOperators = false;
    private boolean hasFrequencies = false;
    private RecyclerView channelsRecyclerView;
    private LinearLayout amountLayout;
    private EbkPickerView amountEbkPickerView;
    private EbkEditTextView amountCETV;
    /**
     * Working set of selected channels, changed by channel toggles and written into the
     * subscription on save; when it is empty, the amount and frequency sections are hidden.
     */
    private ArrayList<AlertChannel> channelListUpdated = new ArrayList<>();
    private AlertsManagerFragment.AlertDetailInterface alertDetailInterface;
    private EbkPickerView frequencyEbkPickerView;
    private LinearLayout frequencyLayout;

    private void setAlertDetailInterface(AlertsManagerFragment.AlertDetailInterface alertDetailInterface) {
        this.alertDetailInterface = alertDetailInterface;
    }

    /**
     * The callback is stored on the instance, not in the bundle, so only an instance built here
     * has it; without it saveSubscription never calls onSaveClick.
     */
    public static AlertsDetailFragment newInstance(AlertSourceType alertSourceType, ArrayList<AlertChannel> alertChannels, AlertNotification alertNotification, AlertNotificationSubscription alertNotificationSubscription, AlertsManagerFragment.AlertDetailInterface alertDetailInterface) {
        AlertsDetailFragment subscriptionsDetailFragment = new AlertsDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ALERT_SOURCE_TYPE, alertSourceType);
        args.putSerializable(ALERT_CHANNELS, alertChannels);
        args.putSerializable(ALERT_NOTIFICATION, alertNotification);
        args.putSerializable(ALERT_NOTIFICATION_SUBSCRIPTION, alertNotificationSubscription);
        subscriptionsDetailFragment.setArguments(args);
        subscriptionsDetailFragment.setAlertDetailInterface(alertDetailInterface);
        return subscriptionsDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            alertSourceType = (AlertSourceType) bundle.getSerializable(ALERT_SOURCE_TYPE);
            alertChannels = (ArrayList<AlertChannel>) bundle.getSerializable(ALERT_CHANNELS);
            alertNotification = (AlertNotification) bundle.getSerializable(ALERT_NOTIFICATION);
            alertNotificationSubscription = (AlertNotificationSubscription) bundle.getSerializable(ALERT_NOTIFICATION_SUBSCRIPTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_alerts_detail, container, false);

        channelsRecyclerView = (RecyclerView) view.findViewById(R.id.alertDetailsList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        channelsRecyclerView.setLayoutManager(mLayoutManager);

        amountLayout = view.findViewById(R.id.amountLayout);
        amountEbkPickerView = view.findViewById(R.id.amountPickerView);

        frequencyLayout = view.findViewById(R.id.layoutFrequency);
        frequencyEbkPickerView = view.findViewById(R.id.pickerViewFrequency);

        amountCETV = view.findViewById(R.id.amountCETV);
        EbkButton saveAlertButton = view.findViewById(R.id.saveAlertButton);

        // An existing subscription seeds the working state; a new one starts with the
        // notification's mandatory channels preselected, in alertChannels order.
        if (alertNotificationSubscription != null) {
            channelListUpdated.addAll(alertNotificationSubscription.getChannels());
            updatedOperator = alertNotificationSubscription.getOperator();
            updatedFrequency = alertNotificationSubscription.getFrequency();
        } else {
            if (alertNotification.getMandatoryChannels() != null) {
                for (AlertChannel channel : alertChannels) {
                    if (alertNotification.getMandatoryChannels().contains(channel.getAlertChannelId())) {
                        channelListUpdated.add(channel);
                    }
                }
            }
        }

        saveAlertButton.setOnClickListener(this::saveSubscription);

        // Must run before the format calls below, which read the subscription without null checks;
        // the placeholder has the notification id, an empty list and nulls otherwise.
        if (alertNotificationSubscription == null)
            alertNotificationSubscription = new AlertNotificationSubscription(null, alertNotification.getAlertNotificationId(), new ArrayList<>(), null, null);

        // The adapter receives the subscription object made above; the amount and frequency
        // sections read channelListUpdated to choose their first visibility.
        formatChannelsListView();
        formatAmountView();
        formatFrequencyView();
        return view;
    }

    private void formatFrequencyView() {
        // The include flag may be null, which counts as false and hides the section.
        if (alertNotification.getIncludeFrequency() != null && alertNotification.getIncludeFrequency()) {
            if (alertNotification.getFrequencies() != null && !alertNotification.getFrequencies().isEmpty()) {
                hasFrequencies = true;
                ArrayList<PickerItem> items = new ArrayList<>();
                for (AlertFrequency frequency : alertNotification.getFrequencies()) {
                    // The frequency whose id matches the saved one starts selected and becomes the
                    // pending choice; for example, saved id 2 among ids 1, 2, 3 gives items 1, 2
                    // (selected), 3 and updatedFrequency set to frequency 2.
                    if (alertNotificationSubscription.getFrequency() != null) {
                        if (frequency.getId().equals(alertNotificationSubscription.getFrequency().getId())) {
                            updatedFrequency = frequency;
                            items.add(new PickerItem(frequency.getName(), true));
                        } else {
                            items.add(new PickerItem(frequency.getName()));
                        }
                    } else {
                        items.add(new PickerItem(frequency.getName()));
                    }
                }
                frequencyEbkPickerView.setListItems(items);

                frequencyEbkPickerView.refresh();

                // Every frequency gets an item, so picker positions map straight onto
                // getFrequencies(); only the first selected position is used.
                frequencyEbkPickerView.setPickerLabelChangeListener(() -> {
                    if (!frequencyEbkPickerView.getSelectedPositions().isEmpty()) {
                        updatedFrequency = alertNotification.getFrequencies().get(frequencyEbkPickerView.getSelectedPositions().get(0));
                    }
                });

                // Shown only while at least one channel is selected.
                if (!channelListUpdated.isEmpty()) {
                    frequencyLayout.setVisibility(View.VISIBLE);
                } else {
                    frequencyLayout.setVisibility(View.GONE);
                }
            }
        } else {
            frequencyLayout.setVisibility(View.GONE);
        }
    }

    private void formatAmountView() {

        // Operator and amount apply only to account alerts, compared by type id; any other source
        // type hides the section.
        if (alertSourceType.getTypeId() == AlertSourceType.Account.getTypeId()) {

            if (alertNotification.getOperators() != null && !alertNotification.getOperators().isEmpty()) {

                ArrayList<PickerItem> items = new ArrayList<>();
                pickerOperators.clear();
                for (AlertOperator operator : alertNotification.getOperators()) {
                    // With a saved operator, every operator is listed, named or not, and the one
                    // with the saved id starts selected and becomes the pending choice.
                    if (alertNotificationSubscription.getOperator() != null) {
                        pickerOperators.add(operator);
                        if (operator.getAlertOperatorId().equals(alertNotificationSubscription.getOperator().getAlertOperatorId())) {
                            updatedOperator = operator;
                            items.add(new PickerItem(operator.getName(), true));
                        } else {
                            items.add(new PickerItem(operator.getName()));
                        }
                    } else {
                        // Without a current operator, unnamed operators get no item. Picker
                        // positions match pickerOperators, which holds only operators given an item.
                        if (operator.getName() != null) {
                            pickerOperators.add(operator);
                            items.add(new PickerItem(operator.getName()));
                        }
                    }
                }

                // With no items there is no usable operator, which keeps the amount section hidden
                // now and on later channel toggles.
                hasOperators = !items.isEmpty();

                amountEbkPickerView.setListItems(items);

                amountEbkPickerView.refresh();

                amountEbkPickerView.setPickerLabelChangeListener(this::updateSelectedOperator);

                // The amount field accepts only numbers greater than or equal to 0.
                NumberValidationConstraint amountRule = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThanOrEqual, 0d, null);
                ValidationBinder.bind(CollectionsKt.arrayListOf(amountRule), amountCETV);

                // A saved value prefills the field as text.
                if (alertNotificationSubscription.getValue() != null) {
                    amountCETV.setText(String.valueOf(alertNotificationSubscription.getValue()));
                }

                // Visible only with at least one selected channel and at least one operator item.
                if (!channelListUpdated.isEmpty()) {
                    if (hasOperators) {
                        amountLayout.setVisibility(View.VISIBLE);
                    } else {
                        amountLayout.setVisibility(View.GONE);
                    }
                } else {
                    amountLayout.setVisibility(View.GONE);
                }
            }
        } else {
            amountLayout.setVisibility(View.GONE);
        }
    }

    private void formatChannelsListView() {

        // This fragment is passed as the row callback, so row toggles come back through
        // validateChange and onChangeSubscription.
        AlertDetailListViewAdapter alertDetailListViewAdapter = new AlertDetailListViewAdapter(
                getChannelListForNotification(),
                alertNotification.getMandatory(),
                alertNotificationSubscription,
                this,
                alertNotification.getMandatoryChannels());
        alertDetailListViewAdapter.setHasStableIds(true);
        channelsRecyclerView.setAdapter(alertDetailListViewAdapter);
    }

    /**
     * Keeps only the channels whose id is a key of the notification's channel template map, in
     * alertChannels order; for example, channels 1, 2, 3 with template keys 1 and 3 give 1 and 3.
     */
    private ArrayList<AlertChannel> getChannelListForNotification() {

        ArrayList<AlertChannel> alertChannelsForNotification = new ArrayList<>();
        for (AlertChannel alertChannel : alertChannels) {

            for (Integer channelTemplateId : alertNotification.getChannelNotificationTemplate().keySet()) {
                if (alertChannel.getAlertChannelId().equals(channelTemplateId)) {
                    alertChannelsForNotification.add(alertChannel);
                }
            }
        }
        return alertChannelsForNotification;
    }

    private void updateSelectedOperator() {
        if (!amountEbkPickerView.getSelectedPositions().isEmpty()) {
            // The position indexes pickerOperators; see the unnamed-operator skip in
            // formatAmountView.
            updatedOperator = pickerOperators.get(amountEbkPickerView.getSelectedPositions().get(0));
        }
    }

    /** Accessor the picker listeners call: the amount picker changed. */
    public static void onAmountPickerChanged(AlertsDetailFragment screen) {
        screen.updateSelectedOperator();
    }

    private void saveSubscription(View view) {

        boolean hasError = false;

        // The channel selection is set first, before any check, so it is applied even when
        // validation fails or there is no callback.
        alertNotificationSubscription.setChannels(channelListUpdated);

        if (alertDetailInterface != null) {

            // Only a visible section is checked; a hidden amount section leaves the operator and
            // value as they were.
            if (amountLayout.getVisibility() == View.VISIBLE) {
                if (!amountCETV.validateEditText()) {
                    showDialogTopErrorMessage(getResources().getString(R.string.fill_form));
                    hasError = true;
                } else {
                    alertNotificationSubscription.setOperator(updatedOperator);
                    // An empty field sets the value to null; otherwise the text is parsed with
                    // Double.valueOf, so "25.5" gives 25.5.
                    if (!amountCETV.getText().isEmpty()) {
                        alertNotificationSubscription.setValue(Double.valueOf(amountCETV.getText()));
                    } else {
                        alertNotificationSubscription.setValue(null);
                    }
                }
            }

            // Both sections are checked before deciding, so a failure in either one blocks the
            // callback.
            if (frequencyLayout.getVisibility() == View.VISIBLE) {
                if (updatedFrequency == null) {
                    showDialogTopErrorMessage(getResources().getString(R.string.fill_form));
                    hasError = true;
                } else {
                    alertNotificationSubscription.setFrequency(updatedFrequency);
                }
            }

            if (!hasError) {
                alertDetailInterface.onSaveClick(alertNotificationSubscription);
            }
        }
    }

    @Override
    public void onChangeSubscription(AlertChannel alertChannel) {
        updateAlertSubscriptionList(alertChannel);
    }

    /**
     * Toggles a channel by id: a selected channel is removed, any other is added.
     */
    private void updateAlertSubscriptionList(AlertChannel alertChannel) {

        boolean updated = false;

        // Looping over a copy lets matching entries be removed from channelListUpdated without a
        // ConcurrentModificationException; every entry with the same id is removed.
        ArrayList<AlertChannel> channelUpdated = new ArrayList<>(channelListUpdated);

        for (AlertChannel channel : channelUpdated) {
            if (alertChannel.getAlertChannelId().equals(channel.getAlertChannelId())) {
                channelListUpdated.remove(channel);
                updated = true;
            }
        }

        // A newly added channel shows amount and frequency again only when their data was found
        // while formatting.
        if (!updated) {
            channelListUpdated.add(alertChannel);
            if (alertSourceType.getTypeId() == AlertSourceType.Account.getTypeId() && hasOperators) {
                amountLayout.setVisibility(View.VISIBLE);
            }

            if (alertNotification.getIncludeFrequency() != null && alertNotification.getIncludeFrequency() && hasFrequencies) {
                frequencyLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // Removing the last channel hides both sections, and save then skips their checks,
            // since visibility gates them.
            if (channelListUpdated.isEmpty()) {
                amountLayout.setVisibility(View.GONE);
                frequencyLayout.setVisibility(View.GONE);
            }
        }
    }

    // True when, besides the given channel, another selected channel is active or mandatory
    private boolean oneOfMandatoryEnabled(AlertChannel alertChannel) {
        // The copy loses the target, so the inner loop sees only the other selected channels,
        // while the outer loop walks the unchanged list.
        ArrayList<AlertChannel> channelListTemp = new ArrayList<>(channelListUpdated);

        for (AlertChannel channel : channelListUpdated) {
            if (channel.getAlertChannelId().equals(alertChannel.getAlertChannelId())) {
                channelListTemp.remove(channel);
                for (AlertChannel tempChannel : channelListTemp) {
                    // getMandatoryChannels() may be null, as checked in onCreateView.
                    if (tempChannel.getActive() || (alertNotification.getMandatoryChannels() != null && alertNotification.getMandatoryChannels().contains(tempChannel.getAlertChannelId()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean validateChange(boolean isChecked, AlertChannel targetChannel) {
        // && binds before ||, so checking always passes, and unchecking needs at least two
        // selected channels plus another that is active or mandatory; for example, with A and B
        // selected, unchecking A gives 2 - 1 = 1 >= 1 and then passes only if B is active or
        // mandatory.
        return isChecked || channelListUpdated.size() - 1 >= 1 && oneOfMandatoryEnabled(targetChannel);
    }
}
