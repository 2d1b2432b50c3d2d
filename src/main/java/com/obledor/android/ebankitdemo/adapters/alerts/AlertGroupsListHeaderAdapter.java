/*
 * Provides the sticky group headers for a flat list of alert notifications laid out group by
 * group. The constructor counts how many notifications belong to each group id. getHeaderId and
 * onBindViewHolder then walk the groups in list order, adding up those counts to find the group
 * whose range of rows holds a given position. This assumes the rows appear in the same group order
 * as alertGroupList.
 */
package com.obledor.android.ebankitdemo.adapters.alerts;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
import com.obledor.android.ebankitdemo.R;

import java.util.ArrayList;
import java.util.List;

public class AlertGroupsListHeaderAdapter implements StickyHeadersAdapter<AlertGroupsListHeaderAdapter.ViewHolder> {

    private ArrayList<AlertNotificationGroup> alertGroupList;
    private ArrayList<AlertNotification> alertNotificationsList;
    /**
     * Maps a group id to its number of notifications. It is built only in the constructor; addAll
     * and clear change the group list alone.
     */
    private SparseIntArray numberOfAlertsByGroupId;

    public AlertGroupsListHeaderAdapter(ArrayList<AlertNotificationGroup> alertGroupList, ArrayList<AlertNotification> alertNotificationsList) {

        this.alertGroupList = alertGroupList;
        this.alertNotificationsList = alertNotificationsList;
        createNumberOfAlertsByGroupIdMap();
    }

    private void createNumberOfAlertsByGroupIdMap() {

        numberOfAlertsByGroupId = new SparseIntArray();

        for (AlertNotificationGroup alertNotificationGroup : alertGroupList) {
            // Each listed group starts at 0, so a group with no notifications covers no rows.
            numberOfAlertsByGroupId.append(alertNotificationGroup.getAlertNotificationGroupId(), 0);
        }

        for (AlertNotification alertNotification : alertNotificationsList) {
            // SparseIntArray.get returns 0 for a missing key, so a notification whose group is not
            // listed still gets a count, starting from 1.
            numberOfAlertsByGroupId.put(alertNotification.getGroup().getAlertNotificationGroupId(), numberOfAlertsByGroupId.get(alertNotification.getGroup().getAlertNotificationGroupId()) + 1);
        }

    }

    public void addAll(List<AlertNotificationGroup> alerts) {
        int index;
        if (alertGroupList != null) {
            index = alertGroupList.size();
            alertGroupList.addAll(index, alerts);
        }
    }

    public void clear() {
        alertGroupList.clear();
    }

    @Override
    public long getHeaderId(int position) {

        int pos = 0;
        int groupPosition = 0;

        // Find the group whose range of rows contains this position
        for (int i = 0; i < alertGroupList.size(); i++) {
            // Example: counts 2 and 3 with position 3. Group 0 covers rows 0 and 1, so pos becomes
            // 2. Then 3 < 2 + 3, so group 1 is chosen.
            if (position < pos + numberOfAlertsByGroupId.get(alertGroupList.get(i).getAlertNotificationGroupId())) {
                groupPosition = i;
                break;
            }
            pos += numberOfAlertsByGroupId.get(alertGroupList.get(i).getAlertNotificationGroupId());
        }
        // If no range holds the position, groupPosition stays 0 and the first group's id is used.
        // An empty group list makes this get(0) throw.
        return alertGroupList.get(groupPosition).getAlertNotificationGroupId().hashCode();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alerts_group_list_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Repeats the range walk from getHeaderId, so the header text always names the same group
        // as its header id.
        int pos = 0;
        int groupPosition = 0;

        for (int i = 0; i < alertGroupList.size(); i++) {
            if (position < pos + numberOfAlertsByGroupId.get(alertGroupList.get(i).getAlertNotificationGroupId())) {
                groupPosition = i;
                break;
            }
            pos += numberOfAlertsByGroupId.get(alertGroupList.get(i).getAlertNotificationGroupId());
        }

        holder.groupName.setText(alertGroupList.get(groupPosition).getName());

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView groupName;

        public ViewHolder(View itemView) {
            super(itemView);
            groupName = itemView.findViewById(R.id.group_name);
        }
    }
}
