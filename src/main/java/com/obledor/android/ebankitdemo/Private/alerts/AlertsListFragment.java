/*
 * Shows alert notifications under sticky group headers and passes a callback for clicks and the
 * selected position to the row adapter. newInstance puts the lists, the account subscription and
 * the selected position into the arguments and sets the callback on the instance. onCreate reads
 * them back and, when the callback is missing and the parent is an AlertsManagerFragment, builds
 * one that forwards to that parent. onCreateView sets up the RecyclerView; formatAlertsListView
 * then attaches the adapter, the header and divider decorations, and sizes the list to fit all
 * rows.
 */
package com.obledor.android.ebankitdemo.Private.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.constants.AlertSourceType;
import com.obledor.android.core.model.network.objects.alerts.AlertAccountSubscription;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.alerts.AlertNotification;
import com.obledor.android.core.model.network.objects.alerts.AlertNotificationGroup;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.alerts.AlertGroupsListHeaderAdapter;
import com.obledor.android.ebankitdemo.adapters.alerts.AlertGroupsListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import decoration.DividerDecoration;

import com.eowise.recyclerview.stickyheaders.HeaderStore;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;

import java.util.ArrayList;

public class AlertsListFragment extends BaseFragment {
    private static final String ALERT_SOURCE_TYPE = "ALERT_SOURCE_TYPE";
    private static final String ALERT_NOTIFICATIONS_LIST = "ALERT_NOTIFICATIONS_LIST";
    private static final String ALERT_GROUPS_LIST = "ALERT_GROUPS_LIST";
    private static final String ALERT_CHANNELS_LIST = "ALERT_CHANNELS_LIST";
    private static final String ALERT_ACCOUNT_SUBSCRIPTION = "ALERT_ACCOUNT_SUBSCRIPTION";
    private static final String SELECTED_LIST_POSITION = "SELECTED_LIST_POSITION";
    private static final String ALERT_LIST_ITEM_INTERFACE = "ALERT_LIST_ITEM_INTERFACE";
    private AlertSourceType alertSourceType;
    private ArrayList<AlertNotification> alertNotifications;
    private ArrayList<AlertNotificationGroup> alertGroups;
    private ArrayList<AlertChannel> alertChannels;
    private AlertAccountSubscription alertAccountSubscription;
    /**
     * Row position handed to the adapter; it is 0 when the argument is absent.
     */
    private int selectedPosition;
    private RecyclerView subscriptionsDetailSRV;
    /**
     * Kept so a later formatAlertsListView call can remove the previous sticky decoration before
     * adding a new one.
     */
    private StickyHeadersItemDecoration stickyHeadersBuilder;
    private AlertsManagerFragment.AlertListItemInterface alertListItemInterface;

    private void formatAlertsListView() {
        AlertGroupsListViewAdapter adapter = new AlertGroupsListViewAdapter(R.layout.list_item_alert_group_notification, alertSourceType, alertNotifications, alertChannels, alertAccountSubscription, selectedPosition, alertListItemInterface);
        adapter.setHasStableIds(true);
        subscriptionsDetailSRV.setAdapter(adapter);
        // Without this removal, each call would stack another sticky header decoration on the
        // list.
        if (stickyHeadersBuilder != null)
            subscriptionsDetailSRV.removeItemDecoration(stickyHeadersBuilder);

        // The stable-ids requirement named in the exception; the setHasStableIds call above sets
        // it before this check.
        if (!adapter.hasStableIds())
            throw new IllegalArgumentException("Adapter must have stable ids");

        // Header content comes from the groups and notifications lists.
        HeaderStore stickyHeaderAdapter = new HeaderStore(subscriptionsDetailSRV, new AlertGroupsListHeaderAdapter(alertGroups, alertNotifications));
        stickyHeadersBuilder = new StickyHeadersItemDecoration(stickyHeaderAdapter);
        // The observer lets the header decoration follow changes to the adapter's data.
        adapter.registerAdapterDataObserver(stickyHeadersBuilder.adapterDataObserver);

        // The divider needs the activity as its context, so it is skipped while the fragment is
        // detached.
        if (getActivity() != null)
            subscriptionsDetailSRV.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.line_divider));

        subscriptionsDetailSRV.addItemDecoration(stickyHeadersBuilder);

        // Fixed row height of 60dp for each notification and group header
        int itemsCount = 60 * (alertNotifications.size() + alertGroups.size());
        // dp are turned into pixels with the display density; for example, 5 notifications and 2
        // groups give 420 dp, or 840 px at density 2.0.
        subscriptionsDetailSRV.getLayoutParams().height = (int) (itemsCount * getResources().getDisplayMetrics().density);
    }

    public static AlertsListFragment newInstance(AlertSourceType alertSourceType, ArrayList<AlertNotification> alertNotifications, ArrayList<AlertNotificationGroup> alertGroups, ArrayList<AlertChannel> alertChannels, AlertAccountSubscription alertSubscription, int selectedItem, AlertsManagerFragment.AlertListItemInterface alertListItemInterface) {
        AlertsListFragment subscriptionsDetailFragment = new AlertsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ALERT_SOURCE_TYPE, alertSourceType);
        args.putSerializable(ALERT_NOTIFICATIONS_LIST, alertNotifications);
        args.putSerializable(ALERT_GROUPS_LIST, alertGroups);
        args.putSerializable(ALERT_CHANNELS_LIST, alertChannels);
        args.putSerializable(ALERT_ACCOUNT_SUBSCRIPTION, alertSubscription);
        args.putInt(SELECTED_LIST_POSITION, selectedItem);
        subscriptionsDetailFragment.setArguments(args);
        // The callback is not in the bundle; after re-creation onCreate rebuilds it from the parent AlertsManagerFragment.
        subscriptionsDetailFragment.setAlertListItemInterface(alertListItemInterface);
        return subscriptionsDetailFragment;
    }

    private void setAlertListItemInterface(AlertsManagerFragment.AlertListItemInterface alertListItemInterface) {
        this.alertListItemInterface = alertListItemInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its default: null lists and position 0.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            alertSourceType = (AlertSourceType) bundle.getSerializable(ALERT_SOURCE_TYPE);
            alertNotifications = (ArrayList<AlertNotification>) bundle.getSerializable(ALERT_NOTIFICATIONS_LIST);
            alertGroups = (ArrayList<AlertNotificationGroup>) bundle.getSerializable(ALERT_GROUPS_LIST);
            alertChannels = (ArrayList<AlertChannel>) bundle.getSerializable(ALERT_CHANNELS_LIST);
            alertAccountSubscription = (AlertAccountSubscription) bundle.getSerializable(ALERT_ACCOUNT_SUBSCRIPTION);
            selectedPosition = bundle.getInt(SELECTED_LIST_POSITION);
        }
        // The fallback forwards to static entry points on the parent manager; under any other
        // parent the callback stays null.
        if (alertListItemInterface == null && getParentFragment() instanceof AlertsManagerFragment) {
            AlertsManagerFragment manager = (AlertsManagerFragment) getParentFragment();
            alertListItemInterface = new AlertsManagerFragment.AlertListItemInterface() {
                @Override
                public void onItemClick(AlertNotification alertNotification) {
                    AlertsManagerFragment.openAlertDetail(manager, alertNotification);
                }

                @Override
                public void selectedPosition(int position) {
                    AlertsManagerFragment.setSelectedListPosition(manager, position);
                }
            };
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_alerts_list, container, false);

        subscriptionsDetailSRV = view.findViewById(R.id.subscriptionsDetailSRV);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        subscriptionsDetailSRV.setLayoutManager(mLayoutManager);
        // A fixed size fits the explicit height that formatAlertsListView sets from the row count.
        subscriptionsDetailSRV.setHasFixedSize(true);

        // Runs after the RecyclerView and its layout manager exist, because it sets the adapter
        // and reads the layout params.
        formatAlertsListView();

        return view;
    }
}
