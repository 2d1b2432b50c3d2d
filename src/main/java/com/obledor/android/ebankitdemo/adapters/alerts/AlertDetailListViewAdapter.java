/*
 * Lists every alert channel as a toggle row for one notification subscription. A toggle starts
 * checked when the subscription holds a channel with that row's id. If the subscription has no
 * channels at all, it starts checked when the id is in the mandatory channel list instead.
 * Changing a toggle asks alertDetailItemInterface to validate the change when the alert is
 * mandatory, and reports accepted changes through onChangeSubscription. A rejected change is
 * flipped back on the spot.
 */
package com.obledor.android.ebankitdemo.adapters.alerts;

import android.ebankit.com.uicomponents.toggle.EbkToggle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationSubscription;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.alerts.AlertDetailItemInterface;

import java.util.ArrayList;
import java.util.List;

public class AlertDetailListViewAdapter extends RecyclerView.Adapter<AlertDetailListViewAdapter.ViewHolder> {

    private ArrayList<AlertChannel> alertChannelList;
    private AlertNotificationSubscription alertNotificationSubscription;
    private AlertDetailItemInterface alertDetailItemInterface;
    /**
     * When true, every toggle change must pass validateChange first.
     */
    private Boolean alertIsMandatory;
    /**
     * Read only when the subscription has no channels; it may be null.
     */
    private List<Integer> alertMandatoryListChannels;

    @Override
    public AlertDetailListViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_detail_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlertDetailListViewAdapter.ViewHolder holder, final int position) {

        holder.channelToggle.setRightDescription(alertChannelList.get(position).getName());

        boolean hasSubscription = false;

        // The subscription's own channels take precedence. The mandatory list decides only when
        // the subscription has none.
        if (!alertNotificationSubscription.getChannels().isEmpty()) {
            for (AlertChannel channel : alertNotificationSubscription.getChannels()) {
                if (alertChannelList.get(position).getAlertChannelId().equals(channel.getAlertChannelId())) {
                    hasSubscription = true;
                    break;
                }
            }
        } else if (alertMandatoryListChannels != null) {
            if (alertMandatoryListChannels.contains(alertChannelList.get(position).getAlertChannelId())) {
                hasSubscription = true;
            }
        }

        // Detach the previous listener so restoring the state of a recycled row does not trigger it
        holder.channelToggle.setOnCheckedChangeListener(null);
        holder.channelToggle.setEnabled(true);
        holder.channelToggle.setChecked(hasSubscription);
        // The position is stored on the toggle so that the listener reads the row it belongs to at
        // click time.
        holder.channelToggle.setTag(position);

        holder.channelToggle.setOnCheckedChangeListener((ToggleButton, isChecked) -> {

            // Set around the programmatic setChecked below, so if that call fires this listener
            // again, the nested call returns at once.
            if (holder.revertingToggle) {
                return;
            }

            boolean canSwitch = true;
            int itemPos = (int) holder.channelToggle.getTag();
            AlertChannel item = alertChannelList.get(itemPos);

            // A non-mandatory alert skips validation and every change is allowed.
            if (alertIsMandatory) {
                canSwitch = alertDetailItemInterface.validateChange(isChecked, item);
            }

            if (alertDetailItemInterface != null && canSwitch) {
                alertDetailItemInterface.onChangeSubscription(item);
            }

            holder.revertingToggle = true;
            // When canSwitch is true, the toggle keeps the new state: checked gives
            // setChecked(true) and unchecked gives setChecked(false). When canSwitch is false it
            // is flipped back: checked gives setChecked(false) and unchecked gives
            // setChecked(true).
            ToggleButton.setChecked(canSwitch == isChecked);
            holder.revertingToggle = false;

        });
    }

    public AlertDetailListViewAdapter(ArrayList<AlertChannel> alertChannelList, Boolean alertIsMandatory,
                                      AlertNotificationSubscription alertNotificationSubscription,
                                      AlertDetailItemInterface alertDetailItemInterface, List<Integer> alertMandatoryChannelList) {

        this.alertChannelList = alertChannelList;
        this.alertNotificationSubscription = alertNotificationSubscription;
        this.alertDetailItemInterface = alertDetailItemInterface;
        this.alertIsMandatory = alertIsMandatory;
        this.alertMandatoryListChannels = alertMandatoryChannelList;
    }

    @Override
    public int getItemCount() {
        if (alertChannelList == null) {
            return 0;
        }
        return alertChannelList.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so it stays stable only while the list order does
        // not change.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private EbkToggle channelToggle;
        private boolean revertingToggle;

        public ViewHolder(View view) {
            super(view);
            view.setClickable(true);

            channelToggle = view.findViewById(R.id.channel_toggle);
        }
    }
}
