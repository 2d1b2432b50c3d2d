/*
 * Builds ready-made StateViewInfo objects for the empty, error and progress screens that
 * StateHandlingViewFragment draws. Each factory picks an IconInfo (a drawable or a Lottie JSON
 * animation, with size dimension ids) and one StateViewInfo constructor. That choice sets the
 * defaults for button text, text size, click mode and top margins. Listeners are attached after
 * construction, and with none attached the fragment hides its button. Texts stay resource ids,
 * resolved later by StateViewInfo, except where a format argument forces formatting here with the
 * application context.
 */
package com.obledor.android.ebankitdemo.components.stateView;

import android.content.Context;

import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.bulkOperation.tabs.NotExecutedFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;
import com.obledor.android.ebankitdemo.utils.FileUtils;

public class ApplicationStatesUtils {

    /**
     * The title argument is formatted into the connecting text here, so the String-title
     * constructor is used and titleId becomes -1. footer_title becomes the button label; the
     * listener is set even when null, in which case the fragment hides the button.
     */
    public static StateViewInfo getConnectingToBankState(String title, StateClickListener clickListener) {

        Context context = MobileApplicationClass.getInstance().getContext();

        // Both sides use the same ebk_icon_size dimension id, resolved to pixels by the fragment.
        IconInfo icon = new IconInfo(
                R.drawable.welcome_anim,
                R.dimen.ebk_icon_size,
                R.dimen.ebk_icon_size
        );


        StateViewInfo stateViewInfo = new StateViewInfo(icon,
                context.getString(R.string.banks_connecting_pts, title),
                R.string.banks_connecting_pts_description,
                R.string.footer_title,
                true,
                R.dimen.ebk_spacing_big,
                R.dimen.ebk_spacing_very_big
        );

        stateViewInfo.setStateClickListener(clickListener);

        return stateViewInfo;
    }

    /**
     * This constructor sets neither a button label nor clickOnButton, so buttonTextId stays 0 and
     * clickOnButton false, and since no listener is attached here no button is shown. The
     * description is preformatted with s and used because descriptionId is -1.
     */
    public static StateViewInfo getPSD2ConclusionState(String s) {
        Context context = MobileApplicationClass.getInstance().getContext();

        IconInfo icon = new IconInfo(R.drawable.psd2_anim,
                R.dimen.ebk_icon_size,
                R.dimen.ebk_icon_size);


        StateViewInfo stateViewInfo = new StateViewInfo(icon,
                R.string.psd2_banks_updated,
                context.getString(R.string.psd2_banks_updated_sub_pts, s),
                true,
                R.dimen.ebk_spacing_big,
                R.dimen.ebk_spacing_very_big
        );

        return stateViewInfo;
    }

    /**
     * title must be a string resource id; the title-only constructor leaves the description null,
     * so the fragment hides the description view.
     */
    public static StateViewInfo getGenericEmptyState(int title) {
        IconInfo icon = new IconInfo(R.drawable.clock_24dp,
                R.dimen.ebk_size_normal,
                R.dimen.ebk_size_normal);

        StateViewInfo stateViewInfo = new StateViewInfo(icon, title, false);

        return stateViewInfo;
    }

    /**
     * The back-to-previous button appears only when a listener is given, because the fragment
     * needs both a listener and clickOnButton to show it; with null there is no click handling.
     */
    public static StateViewInfo getDefaultNoAccessState(StateClickListener clickListener) {

        // The single-argument String constructor marks the icon as animated whenever the returned
        // JSON is non-null and gives it the default state icon size.
        IconInfo animationData = new IconInfo(FileUtils.getJsonAnimation("error-animation"));

        StateViewInfo noAccessInfo = new StateViewInfo(animationData,
                R.string.access_denied,
                R.string.access_denied_message,
                R.string.feedback_transference_back_to_previous, true);

        if (clickListener != null) {
            noAccessInfo.setStateClickListener(clickListener);
        }

        return noAccessInfo;
    }

    /**
     * clickOnButton is true with lbl_ok as label, but with no listener set the button stays
     * hidden.
     */
    public static StateViewInfo getNotificationsEmptyState() {

        IconInfo animationData = new IconInfo(R.drawable.message_empty);

        StateViewInfo noAccessInfo = new StateViewInfo(animationData,
                R.string.no_notifications_to_show,
                R.string.no_notifications_to_show_message,
                true);

        return noAccessInfo;
    }

    public static StateViewInfo getNotAllowedState(StateClickListener clickListener) {

        IconInfo animationData = new IconInfo(FileUtils.getJsonAnimation("error-animation"));

        StateViewInfo noAccessInfo = new StateViewInfo(animationData,
                R.string.operation_not_allowed,
                R.string.not_allowed_operation_message,
                R.string.feedback_transference_back_to_previous, true);

        if (clickListener != null) {
            noAccessInfo.setStateClickListener(clickListener);
        }


        return noAccessInfo;
    }

    /**
     * The retry label becomes the button text, shown only when listener is non-null.
     */
    public static StateViewInfo getNoAccountState(StateClickListener listener) {

        IconInfo animationData = new IconInfo(FileUtils.getJsonAnimation("error-animation"));

        StateViewInfo noAccessInfo =
                new StateViewInfo(animationData,
                        R.string.alert_no_account,
                        R.string.no_accounts_for_operation,
                        R.string.error_service_button_retry, true);

        if (listener != null) {
            noAccessInfo.setStateClickListener(listener);
        }

        return noAccessInfo;
    }

    public static StateViewInfo getOngoingApplicationsEmptyState(StateClickListener clickListener) {

        IconInfo iconInfo = new IconInfo(R.drawable.ongoingapplications_48dp);

        // The arguments map to title, descriptionId, button label and bigger text: -1 leaves the
        // description empty, so it is hidden, and the message id is stored as the button label,
        // visible only with a listener.
        StateViewInfo stateViewInfo =
                new StateViewInfo(iconInfo,
                        R.string.alert_no_ongoing_application_title,
                        -1,
                        R.string.alert_no_ongoing_application_message,
                        true);

        if (clickListener != null) {
            stateViewInfo.setStateClickListener(clickListener);
        }

        return stateViewInfo;
    }

    public static StateViewInfo getCustomizeFavouritesEmptyState() {

        IconInfo iconInfo = new IconInfo(R.drawable.ic_favourites_64dp);

        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo, R.string.customize_favourites_empty_title, R.string.customize_favourites_empty_description, true);

        return stateViewInfo;
    }

    /**
     * The three-int constructor gives normal text size and default margins; no listener means no
     * button.
     */
    public static StateViewInfo getNoBanksFound(int title, int description) {

        IconInfo iconInfo = new IconInfo(R.drawable.banks_empty_state_48dp,
                R.dimen.ebk_size_normal,
                R.dimen.ebk_size_normal);

        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo, title, description);

        return stateViewInfo;
    }

    /**
     * This and the following list empty states use the three-argument constructor: normal text,
     * lbl_ok as label and no listener, so no button is shown.
     */
    public static StateViewInfo getEmptyCartState() {

        IconInfo iconInfo = new IconInfo(R.drawable.no_orders_48dp);

        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo,
                R.string.lbl_cart_empty_message,
                R.string.lbl_cart2_empty_message);

        return stateViewInfo;
    }

    public static StateViewInfo getContactsEmptyState() {

        IconInfo iconInfo = new IconInfo(R.drawable.contacts_empty_state_48dp);

        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo,
                R.string.contacts_empty_title,
                R.string.contacts_empty_description);

        return stateViewInfo;
    }

    public static StateViewInfo getScheduledOrdersEmptyState() {

        IconInfo iconInfo = new IconInfo(R.drawable.transfers_24dp);

        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo,
                R.string.lbl_schedule_orders_empty_title,
                R.string.lbl_schedule_orders_empty_description);

        return stateViewInfo;
    }

    public static StateViewInfo getTransactionsEmptyState() {

        IconInfo iconInfo = new IconInfo(R.drawable.circle_24dp);

        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo,
                R.string.lbl_transactions_empty_title,
                R.string.lbl_transactions_empty_description);

        return stateViewInfo;
    }

    /**
     * Same texts as getCustomizeFavouritesEmptyState, with normal text size and an ebk_size_normal
     * icon.
     */
    public static StateViewInfo getFavouritesWidgetEmptyState() {

        IconInfo iconInfo = new IconInfo(R.drawable.ic_favourites_64dp,
                R.dimen.ebk_size_normal,
                R.dimen.ebk_size_normal
        );

        StateViewInfo stateViewInfo =
                new StateViewInfo(iconInfo,
                        R.string.customize_favourites_empty_title,
                        R.string.customize_favourites_empty_description);

        return stateViewInfo;

    }

    /**
     * The title equals no_messages_title, which sends the fragment down its separate
     * messages-title branch. Width and height use different dimension ids, and ebk_spacing_xhuge
     * is stored as the title top margin.
     */
    public static StateViewInfo getMessagesEmptyState() {

        IconInfo iconInfo = new IconInfo(R.drawable.messages_empty_state_48dp,
                R.dimen.ebk_big_standard_icon,
                R.dimen.ebk_small_standard_icon);

        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo,
                R.string.no_messages_title,
                false,
                R.dimen.ebk_spacing_xhuge);

        return stateViewInfo;
    }


    /**
     * pendingOperationsType must not be null, because switching on a null enum throws
     * NullPointerException. A value that matches no case leaves both ids at -1, and the title and
     * description then fall back to their null strings.
     */
    public static StateViewInfo getPendingOperationsEmptyState(ConstantsClass.PendingOperationsType pendingOperationsType, ConstantsClass.PendingOperationsStatusFilterOperators statusOperationFilter, boolean accessCodeActive) {

        int title = -1;
        int description = -1;

        switch (pendingOperationsType) {
            case NotExecuted:

                // A null filter counts as ALL. Example: NotExecuted with ALL gives the plain
                // empty-tab texts, while any other filter uses the int returned by
                // NotExecutedFragment.getNotExecutedTitle as the title, plus a shared description.
                if (statusOperationFilter == null || statusOperationFilter == ConstantsClass.PendingOperationsStatusFilterOperators.ALL) {
                    title = R.string.pending_operations_tab_not_executed_empty_tab_title;
                    description = R.string.pending_operations_tab_not_executed_empty_tab_description;
                } else {
                    title = NotExecutedFragment.getNotExecutedTitle(statusOperationFilter);
                    description = R.string.pending_operations_empty_without_filters_description;
                }

                break;

            case ThirdPartyAuthorization:

                // accessCodeActive only matters for this tab: false selects the
                // without-access-code texts, true the regular empty-tab texts.
                if (!accessCodeActive) {
                    title = R.string.pending_operations_third_party_authorization_without_access_code_title;
                    description = R.string.pending_operations_third_party_authorization_without_access_code_description;
                } else {
                    title = R.string.pending_operations_third_party_authorization_empty_tab_title;
                    description = R.string.pending_operations_third_party_authorization_empty_tab_description;
                }


                break;

            case OwnAuthorization:
                title = R.string.pending_operations_operations_authorization_empty_tab_title;
                description = R.string.pending_operations_operations_authorization_empty_tab_description;
                break;
        }

        // All three variants share this icon at the default state icon size.
        IconInfo iconInfo = new IconInfo(R.drawable.all_10dp);


        return new StateViewInfo(iconInfo,
                title,
                description);
    }

    public static StateViewInfo getPendingOperationsFilterEmptyState() {

        IconInfo iconInfo = new IconInfo(R.drawable.circle_24dp);

        StateViewInfo stateViewInfo =
                new StateViewInfo(iconInfo, R.string.pending_operations_orders_filter_empty_tab_title, R.string.pending_operations_orders_filter_empty_tab_description);

        return stateViewInfo;
    }

    /**
     * Title only, in normal size; the description is null and hidden.
     */
    public static StateViewInfo getDashBoardLatestTransactionsEmptyState() {
        IconInfo iconInfo = new IconInfo(R.drawable.transfers_24dp);

        StateViewInfo stateViewInfo =
                new StateViewInfo(iconInfo, R.string.dashboard_latest_operation_empty, false);

        return stateViewInfo;
    }
}
