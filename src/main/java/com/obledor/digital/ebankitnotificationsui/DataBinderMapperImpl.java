/*
 * Turns a layout resource id and an inflated root view into the matching binding object for twelve
 * layouts of this module, and answers the reverse lookups the data-binding library asks for. A
 * layout id is first reduced to a small internal number through a sparse table. A switch on that
 * number then checks the root view's tag and constructs the binding class for that layout. Tag
 * strings map back to layout ids through a hash table, and numeric binding-variable ids map to
 * their names through a sparse array; both tables live in nested holder classes. Five further
 * mappers are returned as dependencies.
 */
package com.obledor.digital.ebankitnotificationsui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationDetailsConsultBindingImpl;
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsAccountBindingImpl;
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsAccountLimitsBindingImpl;
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsBindingImpl;
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsChannelsLanguageBindingImpl;
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsGlobalBindingImpl;
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsGlobalLimitsBindingImpl;
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsHistoryFiltersBindingImpl;
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsHistoryListBindingImpl;
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsSettingsBindingImpl;
import com.obledor.digital.ebankitnotificationsui.databinding.NotificationActiveChannelItemBindingImpl;
import com.obledor.digital.ebankitnotificationsui.databinding.NotificationDetailsItemViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout handled here appears in four places that must agree: a LAYOUT_ constant, an entry
 * in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder switch, and an entry in
 * InnerLayoutIdLookup. Adding or renaming a layout without touching all four makes lookups return
 * null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal numbers start at 1. SparseIntArray.get returns 0 for an absent key, so a constant
     * of 0 or below could not be told apart from an unknown layout and would be skipped by the > 0
     * checks.
     */
    private static final int LAYOUT_FRAGMENTNOTIFICATIONDETAILSCONSULT = 1;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 2;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONSACCOUNT = 3;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONSACCOUNTLIMITS = 4;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONSCHANNELSLANGUAGE = 5;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONSGLOBAL = 6;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONSGLOBALLIMITS = 7;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONSHISTORYFILTERS = 8;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONSHISTORYLIST = 9;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS = 10;

    private static final int LAYOUT_NOTIFICATIONACTIVECHANNELITEM = 11;

    /**
     * The highest number, 12, equals the count of layouts and the initial capacity given to both
     * layout tables.
     */
    private static final int LAYOUT_NOTIFICATIONDETAILSITEMVIEW = 12;

    /**
     * Keyed by the R.layout resource id and valued by a LAYOUT_ constant. It is filled once in the
     * static block below and only read afterwards.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

    static {
        // Keys come from R fields when the class loads rather than from fixed numbers, so the
        // switch can work with the small constants above whatever values the resource ids take.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notification_details_consult, LAYOUT_FRAGMENTNOTIFICATIONDETAILSCONSULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_account, LAYOUT_FRAGMENTNOTIFICATIONSACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_account_limits, LAYOUT_FRAGMENTNOTIFICATIONSACCOUNTLIMITS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_channels_language, LAYOUT_FRAGMENTNOTIFICATIONSCHANNELSLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_global, LAYOUT_FRAGMENTNOTIFICATIONSGLOBAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_global_limits, LAYOUT_FRAGMENTNOTIFICATIONSGLOBALLIMITS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_history_filters, LAYOUT_FRAGMENTNOTIFICATIONSHISTORYFILTERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_history_list, LAYOUT_FRAGMENTNOTIFICATIONSHISTORYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_settings, LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.notification_active_channel_item, LAYOUT_NOTIFICATIONACTIVECHANNELITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.ebankitnotificationsui.R.layout.notification_details_item_view, LAYOUT_NOTIFICATIONDETAILSITEMVIEW);
    }

    /**
     * Builds a binding for one inflated root view. Example:
     * R.layout.fragment_notifications_settings looks up to 10, so case
     * LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS runs. A view whose tag equals
     * "layout/fragment_notifications_settings_0" then yields a new
     * FragmentNotificationsSettingsBindingImpl built from the given component and view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // An id that is not one of the twelve layouts gives 0 here, which skips the whole block
        // and ends in the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views of other layouts may be untagged
            // without error.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag fails with a RuntimeException instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws, so no case falls through to the next
            // one.
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTNOTIFICATIONDETAILSCONSULT: {
                    // equals is called on the string literal, so the test works for any tag
                    // object. A non-String tag, or a string differing in any character such as
                    // another suffix, reaches the throw below.
                    if ("layout/fragment_notification_details_consult_0".equals(tag)) {
                        return new FragmentNotificationDetailsConsultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification_details_consult is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATIONS: {
                    if ("layout/fragment_notifications_0".equals(tag)) {
                        return new FragmentNotificationsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATIONSACCOUNT: {
                    if ("layout/fragment_notifications_account_0".equals(tag)) {
                        return new FragmentNotificationsAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_account is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATIONSACCOUNTLIMITS: {
                    if ("layout/fragment_notifications_account_limits_0".equals(tag)) {
                        return new FragmentNotificationsAccountLimitsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_account_limits is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATIONSCHANNELSLANGUAGE: {
                    if ("layout/fragment_notifications_channels_language_0".equals(tag)) {
                        return new FragmentNotificationsChannelsLanguageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_channels_language is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATIONSGLOBAL: {
                    if ("layout/fragment_notifications_global_0".equals(tag)) {
                        return new FragmentNotificationsGlobalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_global is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATIONSGLOBALLIMITS: {
                    if ("layout/fragment_notifications_global_limits_0".equals(tag)) {
                        return new FragmentNotificationsGlobalLimitsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_global_limits is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATIONSHISTORYFILTERS: {
                    if ("layout/fragment_notifications_history_filters_0".equals(tag)) {
                        return new FragmentNotificationsHistoryFiltersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_history_filters is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATIONSHISTORYLIST: {
                    if ("layout/fragment_notifications_history_list_0".equals(tag)) {
                        return new FragmentNotificationsHistoryListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_history_list is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS: {
                    if ("layout/fragment_notifications_settings_0".equals(tag)) {
                        return new FragmentNotificationsSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_settings is invalid. Received: " + tag);
                }
                case LAYOUT_NOTIFICATIONACTIVECHANNELITEM: {
                    if ("layout/notification_active_channel_item_0".equals(tag)) {
                        return new NotificationActiveChannelItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for notification_active_channel_item is invalid. Received: " + tag);
                }
                // The lookup holds only values 1 to 12 and each of the twelve cases returns or
                // throws, so for a positive id control never leaves the switch.
                case LAYOUT_NOTIFICATIONDETAILSITEMVIEW: {
                    if ("layout/notification_details_item_view_0".equals(tag)) {
                        return new NotificationDetailsItemViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for notification_details_item_view is invalid. Received: " + tag);
                }
            }
        }
        // Null means this mapper does not handle layoutId, which happens for any id missing from
        // INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    /**
     * Overload for a layout inflated as several root views. A null or empty array gives null. For
     * a known layout only the tag of the first view is checked: a missing tag throws a
     * RuntimeException, and otherwise the method still returns null, as it does for unknown
     * layouts.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // The length check comes before views[0] is read, so an empty array cannot raise an index
        // exception.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same rule as the single-view overload: 0 means the layout is unknown here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Tags of views after the first are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps a root-view tag string back to its R.layout id. Example:
     * "layout/fragment_notifications_0" gives R.layout.fragment_notifications. A null tag, or any
     * string not among the twelve keys, gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Null is answered with 0 straight away, without touching InnerLayoutIdLookup, so that
        // holder class is not loaded for a null tag.
        if (tag == null) {
            return 0;
        }
        // The first access here loads InnerLayoutIdLookup and runs its static block. The result
        // stays a boxed Integer until the null test on the next line, because unboxing a missing
        // entry would throw NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a binding-variable id to its name: 0 gives "_all" and 1 to 29 give the names in
     * InnerBrLookup. Any other id gets null from SparseArray.get, which is returned unchanged.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the mappers of other modules in a fixed order, with the library's base adapters first
     * and then four module mappers. Each call builds a new list with fresh instances.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 matches the number of add calls below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.obledor.digital.ebankitaccountgroupsui.DataBinderMapperImpl());
        result.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
        result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
        result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class whose table is built when convertBrIdToString first touches sKeys, not when
     * DataBinderMapperImpl loads.
     */
    private static class InnerBrLookup {
        /**
         * Keys run consecutively from 0 to 29, and capacity 30 matches the 30 entries. Id 0 is
         * "_all", and ids 1 to 29 follow the alphabetical order of their names.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(30);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "alertData");
            sKeys.put(2, "areAllSelected");
            sKeys.put(3, "biometricsData");
            sKeys.put(4, "campaignData");
            sKeys.put(5, "consent");
            sKeys.put(6, "detail");
            sKeys.put(7, "hasClearOption");
            sKeys.put(8, "hasPendingOperations");
            sKeys.put(9, "hasSelectedElements");
            sKeys.put(10, "hoursInterval");
            sKeys.put(11, "isExpanded");
            sKeys.put(12, "isMultiPicker");
            sKeys.put(13, "isSearching");
            sKeys.put(14, "itemData");
            sKeys.put(15, "login");
            sKeys.put(16, "message");
            sKeys.put(17, "myProfile");
            sKeys.put(18, "myProfileHeader");
            sKeys.put(19, "notExecutedPendingOperations");
            sKeys.put(20, "notificationsData");
            sKeys.put(21, "orchestratorErrorData");
            sKeys.put(22, "personalizationData");
            sKeys.put(23, "popupData");
            sKeys.put(24, "storeAndForwardDetail");
            sKeys.put(25, "thirdPartyPendingOperations");
            sKeys.put(26, "title");
            sKeys.put(27, "totalPendingOperations");
            sKeys.put(28, "totalQuantity");
            sKeys.put(29, "wizardCampaignData");
        }
    }

    /**
     * Holder class loaded on the first non-null getLayoutId call. It inverts the tag checks in
     * getDataBinder, so each key here must equal the string tested in the matching case.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

        static {
            // Keys carry the "layout/" prefix and "_0" suffix, the same form the single-view
            // getDataBinder compares against, so a tag accepted there maps back to the same layout
            // here. Example: "layout/notification_details_item_view_0" gives
            // R.layout.notification_details_item_view.
            sKeys.put("layout/fragment_notification_details_consult_0", com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notification_details_consult);
            sKeys.put("layout/fragment_notifications_0", com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications);
            sKeys.put("layout/fragment_notifications_account_0", com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_account);
            sKeys.put("layout/fragment_notifications_account_limits_0", com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_account_limits);
            sKeys.put("layout/fragment_notifications_channels_language_0", com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_channels_language);
            sKeys.put("layout/fragment_notifications_global_0", com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_global);
            sKeys.put("layout/fragment_notifications_global_limits_0", com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_global_limits);
            sKeys.put("layout/fragment_notifications_history_filters_0", com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_history_filters);
            sKeys.put("layout/fragment_notifications_history_list_0", com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_history_list);
            sKeys.put("layout/fragment_notifications_settings_0", com.obledor.digital.ebankitnotificationsui.R.layout.fragment_notifications_settings);
            sKeys.put("layout/notification_active_channel_item_0", com.obledor.digital.ebankitnotificationsui.R.layout.notification_active_channel_item);
            sKeys.put("layout/notification_details_item_view_0", com.obledor.digital.ebankitnotificationsui.R.layout.notification_details_item_view);
        }
    }
}
