/*
 * Builds quick-action entries for the navigation menu from page tags. Each tag picks an icon and a
 * label string, which the private overload wraps in a NavigationDrawerObject carrying the tag's
 * value, and then in a QuickAction whose id is the label resource. The list methods apply this to
 * a fixed default set of six tags or to a caller's list, and the ids method reads the stored goto
 * action back out of each entry.
 */
package com.obledor.android.ebankitdemo.utils;

import android.content.Context;

import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.ebankitdemo.Private.navigationDrawer.NavigationDrawerObject;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class QuickActionsHelper {

    /**
     * A null tag yields the default icon and title with a dash as its tag value; the known
     * transfer and payment tags get their own icon and label, and any other tag falls to the same
     * default icon and title but keeps its real tag value.
     */
    public static QuickAction getQuickAction(ApplicationPageTag applicationPageTag, Context context) {
        String tag;
        if (applicationPageTag != null) {
            tag = applicationPageTag.value();
        } else {
            tag = "-";
        }
        QuickAction quickAction;
        if (applicationPageTag == null) {
            return getQuickAction(R.drawable.ic_cc_added_rebit, R.string.default_title, tag, context);
        }
        switch (applicationPageTag) {
            case TRANSFERS_MY_ACCOUNT_PAGE_TAG:
                quickAction = getQuickAction(R.drawable.ic_small_transfers_own_accounts, R.string.own_accounts,
                        tag, context);
                break;
            case TRANSFERS_SAME_BANK_PAGE_TAG:
                quickAction = getQuickAction(R.drawable.ic_small_transfers_same_bank, R.string.same_bank,
                        tag, context);
                break;
            case TRANSFERS_OTHER_BANK_PAGE_TAG:
                quickAction = getQuickAction(R.drawable.ic_small_transfers_other_bank, R.string.transfer_interbank_title,
                        tag, context);
                break;
            case TRANSFERS_SOCIAL_BANKING_PAGE_TAG:
                quickAction = getQuickAction(R.drawable.ic_small_transfers_int_other_bank, R.string.transfers_international_title,
                        tag, context);
                break;
            case PAYMENTS_UTILITY_PAYMENT_PAGE_TAG:
                quickAction = getQuickAction(R.drawable.ic_small_portugal_payments, R.string.payments_title,
                        tag, context);
                break;
            case PAYMENTS_MOBILE_TOP_UP_PAGE_TAG:
                quickAction = getQuickAction(R.drawable.ic_small_mobile_payments, R.string.mobile_payments_title,
                        tag, context);
                break;
            default:
                quickAction = getQuickAction(R.drawable.ic_cc_added_rebit, R.string.default_title,
                        tag, context);
                break;
        }
        return quickAction;
    }

    /**
     * With no context the label stays null, so the QuickAction gets a null label too. The id
     * passed is the label resource id, so two tags sharing a label would share an id.
     */
    private static QuickAction getQuickAction(int iconId, int labelId, String tag, Context context) {
        NavigationDrawerObject navigationDrawerObject;
        if (context != null) {
            navigationDrawerObject = new NavigationDrawerObject(iconId, context.getResources().getString(labelId), tag, null);
        } else {
            navigationDrawerObject = new NavigationDrawerObject(iconId, null, tag, null);
        }

        return new QuickAction(labelId, navigationDrawerObject.getLabel(), false, navigationDrawerObject);
    }

    /**
     * The order of this list is the order the default quick actions appear in the result.
     */
    public static ArrayList<QuickAction> getDefaultListQuickActions(Context context) {
        List<ApplicationPageTag> quickActionsTags = new LinkedList<>();
        quickActionsTags.add(ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG);
        quickActionsTags.add(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG);
        quickActionsTags.add(ApplicationPageTag.TRANSFERS_OTHER_BANK_PAGE_TAG);
        quickActionsTags.add(ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG);
        quickActionsTags.add(ApplicationPageTag.PAYMENTS_UTILITY_PAYMENT_PAGE_TAG);
        quickActionsTags.add(ApplicationPageTag.PAYMENTS_MOBILE_TOP_UP_PAGE_TAG);
        return getListQuickActions(quickActionsTags, context);
    }

    /**
     * One QuickAction per tag, in input order; duplicates are kept and a null tag gives the
     * default entry.
     */
    public static ArrayList<QuickAction> getListQuickActions(List<ApplicationPageTag> quickActionsTags, Context context) {
        ArrayList<QuickAction> quickActions = new ArrayList<>();
        for (ApplicationPageTag tag : quickActionsTags) {
            quickActions.add(getQuickAction(tag, context));
        }
        return quickActions;
    }

    /**
     * Each entry's object must be a NavigationDrawerObject, as the builders here create, or the
     * cast throws ClassCastException. The result lines up index by index with the input.
     */
    public static ArrayList<String> getListQuickActionsIds(ArrayList<QuickAction> quickActions) {
        ArrayList<String> quickActionsIds = new ArrayList<>();
        for (QuickAction quickAction : quickActions) {
            quickActionsIds.add(((NavigationDrawerObject)quickAction.getQuickActionObject()).getGotoAction());
        }
        return quickActionsIds;
    }
}
