/*
 * Shows a vertical list of notification category entries, one for each listed page the user has
 * general access to. onCreateView sets up a RecyclerView with a linear layout and fills a
 * PickerActionAdapter from getNotifications. getNotifications walks a fixed list of page tags
 * through the application page manager and pairs each allowed tag with an icon and a menu label.
 * Each entry carries a ContentCancelListener built from this fragment and its tag.
 * goToPageFromPicker is the static entry that opens a tag's page on a given fragment.
 */
package com.obledor.android.ebankitdemo.Private.alerts;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionAdapter;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionSetupInfo;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends BaseFragment {

    private List<PickerActionSetupInfo> getNotifications() {

        List<PickerActionSetupInfo> notifications = new ArrayList<>();

        // The array order sets the on-screen order of the entries. Tags without general access are
        // skipped, so the list is empty when none of the six are accessible.
        for (ApplicationPageTag tag : new ApplicationPageTag[]{
                ApplicationPageTag.NOTIFICATIONS_ACCOUNT_PAGE_TAG,
                ApplicationPageTag.NOTIFICATIONS_SECURITY_PAGE_TAG,
                ApplicationPageTag.NOTIFICATIONS_BUSINESS_PAGE_TAG,
                ApplicationPageTag.NOTIFICATIONS_TRANSACTIONAL_PAGE_TAG,
                ApplicationPageTag.NOTIFICATIONS_OTHERS_PAGE_TAG,
                ApplicationPageTag.GENERAL_SETTINGS_PAGE_TAG
        }
        ) {
            if (getApplicationPageManager().hasGeneralAccess(tag)) {
                // Access is checked before the page is looked up, so only permitted pages are
                // asked for their menu label.
                ApplicationPage applicationPage = getApplicationPageManager().getApplicationPage(tag);
                notifications.add(new PickerActionSetupInfo(
                                getDrawableFromTag(tag),
                                getApplicationPageManager().getMenuLabelName(applicationPage),
                                new ContentCancelListener(this, tag)
                        )
                );
            }
        }
        return notifications;
    }

    /**
     * Maps each of the six listed tags to its category icon resource.
     */
    private int getDrawableFromTag(ApplicationPageTag tag) {
        switch (tag) {
            case NOTIFICATIONS_ACCOUNT_PAGE_TAG:
                return R.drawable.ic_notifications_account;
            case NOTIFICATIONS_SECURITY_PAGE_TAG:
                return R.drawable.ic_notifications_security;
            case NOTIFICATIONS_BUSINESS_PAGE_TAG:
                return R.drawable.ic_notifications_business;
            case NOTIFICATIONS_TRANSACTIONAL_PAGE_TAG:
                return R.drawable.ic_notifications_transactional;
            case NOTIFICATIONS_OTHERS_PAGE_TAG:
                return R.drawable.ic_notifications_others;
            case GENERAL_SETTINGS_PAGE_TAG:
                return R.drawable.ic_notifications_general;
            // Only tags outside the six listed reach this branch. getNotifications passes only
            // those six, so it never receives -1 from here.
            default:
                return -1;
        }
    }

    /**
     * Static entry that lets code holding only a fragment reference open a page. It forwards the
     * tag and position to the instance method.
     */
    public static void goToPageFromPicker(NotificationsFragment notificationsFragment, ApplicationPageTag applicationPageTag, int position) {
        notificationsFragment.openPage(applicationPageTag, position);
    }

    private void openPage(ApplicationPageTag tag, int position) {
        // goToPage is called with null for both extra arguments, so the page opens with only its
        // tag.
        goToPage(tag, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The list is built each time the view is created. Access is therefore evaluated against
        // the page manager's state at that moment.
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);

        RecyclerView listView = view.findViewById(R.id.notificationsList);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PickerActionAdapter adapter = new PickerActionAdapter(getNotifications());
        listView.setAdapter(adapter);

        return view;
    }
}
