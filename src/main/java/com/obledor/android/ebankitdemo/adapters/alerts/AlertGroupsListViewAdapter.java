/*
 * Builds one row per alert notification, showing its name and a line that describes its channels.
 * A mandatory notification starts that line with a coloured mandatory label. The line then lists
 * the subscription's channels sorted by id, plus, for account alerts, the operator and its amount.
 * With no subscription, it lists the notification's mandatory channels, or a "no subscriptions"
 * text when there are none. A row click stores the position, reports the notification and the
 * position to alertListItemInterface, and rebinds every row.
 */
package com.obledor.android.ebankitdemo.adapters.alerts;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.alerts.AlertsManagerFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlertGroupsListViewAdapter extends RecyclerView.Adapter<AlertGroupsListViewAdapter.ViewHolder> {

    private ArrayList<AlertNotification> alertNotifications;
    private ArrayList<AlertChannel> channels;
    private AlertAccountSubscription alertAccountSubscription;
    private AlertsManagerFragment.AlertListItemInterface alertListItemInterface;
    private int layout, selectedPosition;
    private AlertSourceType alertSourceType;

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder at the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public AlertGroupsListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlertGroupsListViewAdapter.ViewHolder holder, final int position) {

        AlertNotification notification = alertNotifications.get(position);

        holder.typeNameTV.setText(notification.getName());

        AlertNotificationSubscription subscription = getSubscriptionForNotificationId(notification.getAlertNotificationId());

        holder.typeValuesTV.setTag(subscription);

        StringBuilder alertChannelsStringBuilder = new StringBuilder();
        // Colours and strings come from the application's current top activity, so one must exist
        // whenever a row is bound.
        int greyColor = MobileApplicationClass.getInstance().getTopActivity().getResources().getColor(R.color.mediumDarkGray);

        // Clears text left over from an earlier bind, since the branches below append to it.
        holder.typeValuesTV.setText("");

        if (notification.getMandatory()) {

            StringBuilder mandatoryStringBuilder = new StringBuilder();

            String mandatoryAlertName = MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.alerts_attiva_alert_mandatory);

            int buildYellowColor = MobileApplicationClass.getInstance().getTopActivity().getResources().getColor(R.color.alert_mandatory);

            mandatoryStringBuilder.append(mandatoryAlertName).append(", ");

            SpannableString yellowSpannable = new SpannableString(mandatoryStringBuilder);
            // Only the label takes the mandatory colour; the trailing ", " keeps the default
            // colour.
            yellowSpannable.setSpan(new ForegroundColorSpan(buildYellowColor), 0, mandatoryAlertName.length(), 0);

            holder.typeValuesTV.setText(yellowSpannable);
        }

        if (subscription != null) {

            // Sorts the subscription's own channel list in place, so the new order stays in that
            // shared object.
            Collections.sort(subscription.getChannels(), new AlertChannelComparator());

            int j = 0;
            // Joins every name but the last with ", ". The name after the loop needs at least one
            // channel, or get(0) throws. Example: ids 3 and 1 give "name1, name3".
            while (j < subscription.getChannels().size() - 1) {
                alertChannelsStringBuilder.append(subscription.getChannels().get(j).getName());
                alertChannelsStringBuilder.append(", ");
                j++;
            }

            alertChannelsStringBuilder.append(subscription.getChannels().get(j).getName());

            if (alertSourceType == AlertSourceType.Account) {
                // An operator id of 0 counts as no operator and adds nothing. Otherwise the
                // operator name and the value, formatted by CurrencyUtils as EUR, follow the
                // channel names.
                if (subscription.getOperator() != null && subscription.getOperator().getAlertOperatorId() != 0) {
                    alertChannelsStringBuilder.append(", ");
                    alertChannelsStringBuilder.append(subscription.getOperator().getName()).append(" ").append(CurrencyUtils.formatCurrencyWithPattern("EUR", subscription.getValue()));
                }
            }

            SpannableString spannable = new SpannableString(alertChannelsStringBuilder);
            spannable.setSpan(new ForegroundColorSpan(greyColor), 0, alertChannelsStringBuilder.length(), 0);

            // Appends the grey text after any mandatory label set above.
            holder.typeValuesTV.append(spannable);

        } else {

            // Without a subscription, the line lists the notification's channels whose ids are
            // mandatory. If there are no mandatory channels, setText replaces the mandatory label
            // with the "no subscriptions" text.
            if (notification.getMandatoryChannels() != null) {

                List<AlertChannel> tmpList = getChannelListForNotification(notification);

                ArrayList<String> alertChannelTmpList = new ArrayList<>();

                // The channels keep the order returned by getChannelListForNotification, not id
                // order.
                for (int iterator = 0; iterator < tmpList.size(); iterator++) {

                    AlertChannel channel = tmpList.get(iterator);
                    if (notification.getMandatoryChannels().contains(channel.getAlertChannelId())) {
                        alertChannelTmpList.add(channel.getName());
                    }
                }

                for (int i = 0; i < alertChannelTmpList.size(); i++) {
                    alertChannelsStringBuilder.append(alertChannelTmpList.get(i));

                    if (i < alertChannelTmpList.size() - 1) {
                        alertChannelsStringBuilder.append(", ");
                    }
                }

                SpannableString finalSpannableString = new SpannableString(alertChannelsStringBuilder);
                finalSpannableString.setSpan(new ForegroundColorSpan(greyColor), 0, alertChannelsStringBuilder.length(), 0);
                holder.typeValuesTV.append(finalSpannableString);
            } else {
                // No Subscription
                holder.typeValuesTV.setText(MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.alerts_no_subscriptions));
            }

        }

    }

    public AlertGroupsListViewAdapter(int layout, AlertSourceType alertSourceType,
                                      ArrayList<AlertNotification> alertNotifications,
                                      ArrayList<AlertChannel> channels,
                                      AlertAccountSubscription alertAccountSubscription,
                                      int selectedPosition,
                                      AlertsManagerFragment.AlertListItemInterface alertListItemInterface) {

        this.channels = channels;
        this.layout = layout;
        this.alertSourceType = alertSourceType;
        this.alertNotifications = alertNotifications;
        this.alertAccountSubscription = alertAccountSubscription;
        this.selectedPosition = selectedPosition;
        this.alertListItemInterface = alertListItemInterface;
    }

    @Override
    public int getItemCount() {
        return alertNotifications == null ? 0 : alertNotifications.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView typeNameTV, typeValuesTV;

        public ViewHolder(View view) {
            super(view);
            view.setClickable(true);

            typeNameTV = view.findViewById(R.id.alert_type_name_tv);
            typeValuesTV = view.findViewById(R.id.alert_type_values_tv);

            // The constructor argument 0 and this holder are handed to ActionClickListener, which
            // is shown only by name.
            view.setOnClickListener(new ActionClickListener(0, this));
        }

        void onRowClicked(View view) {
            int position = this.getAdapterPosition();
            // A row being removed or waiting for layout has no adapter position, so the click is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            alertListItemInterface.onItemClick(alertNotifications.get(selectedPosition));
            alertListItemInterface.selectedPosition(selectedPosition);
            // Rebinds every row after each click.
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a negative, zero or positive difference of the two ids, as Comparator expects.
     */
    static int compareChannelIds(AlertChannel channel1, AlertChannel channel2) {
        return channel1.getAlertChannelId() - channel2.getAlertChannelId();
    }

    /**
     * Returns the first subscription whose notification id equals the given one, or null when none
     * matches. alertAccountSubscription must not be null.
     */
    private AlertNotificationSubscription getSubscriptionForNotificationId(Integer alertsNotificationId) {
        for (AlertNotificationSubscription subscription : alertAccountSubscription.getSubscriptions()) {
            if (subscription.getNotificationId().equals(alertsNotificationId)) {
                return subscription;
            }
        }
        return null;
    }

    /**
     * Collects the known channels whose ids are keys in the notification's template map. They come
     * in the map's key order, and a channel is added once for each matching entry in channels.
     */
    private ArrayList<AlertChannel> getChannelListForNotification(AlertNotification notification) {

        ArrayList<AlertChannel> notificationAlertChannels = new ArrayList<>();

        for (Integer notificationTemplateChannelId : notification.getChannelNotificationTemplate().keySet()) {

            for (AlertChannel alertChannel : channels) {
                if (alertChannel.getAlertChannelId().equals(notificationTemplateChannelId)) {
                    notificationAlertChannels.add(alertChannel);
                }
            }
        }

        return notificationAlertChannels;
    }
}
