/*
 * Identifies dashboard widgets by a string id. Seven fixed singletons cover the built-in widgets,
 * and Other wraps any other id, optionally with a string resource for its name. valueOf maps a
 * stored id back to its singleton or to a new Other. getTitle and getSubtitle turn an id into
 * localized text through the given Context. The class is Serializable, so ids can be put into
 * Android bundles and intents.
 */
package com.obledor.digital.ebankitbaseui.features.util

import android.content.Context
import com.obledor.digital.ebankitbaseui.R
import java.io.Serializable

sealed class DashboardWidgetId(val id: String) : Serializable {
    object AccountOverviewWidget: DashboardWidgetId("AccountOverviewWidget")
    object FavouritesListWidget: DashboardWidgetId("FavouritesListWidget")
    object PendingOperationsWidget: DashboardWidgetId("PendingOperationsWidget")
    object LastOperationsWidget: DashboardWidgetId("LastOperationsWidget")
    object ScheduledOperationsWidget: DashboardWidgetId("ScheduledOperationsWidget")
    object MyProductsWidget: DashboardWidgetId("MyProductsWidget")
    object CreditCardsWidget: DashboardWidgetId("CreditCardsWidget")
    /**
     * Other is a plain class, not a singleton, so two Other values with the same id are different
     * objects and compare unequal by reference; compare their id strings instead.
     */
    open class Other(id: String, val nameResourceId: Int? = null): DashboardWidgetId(id)

    companion object {
        /**
         * Unknown ids never fail: valueOf("AccountOverviewWidget") returns the singleton, while
         * valueOf("Custom") returns a new Other("Custom") with no name resource, so its title and
         * subtitle are both empty.
         */
        fun valueOf(id: String): DashboardWidgetId {
            return listOf(
                AccountOverviewWidget,
                FavouritesListWidget,
                PendingOperationsWidget,
                LastOperationsWidget,
                ScheduledOperationsWidget,
                MyProductsWidget,
                CreditCardsWidget
            ).firstOrNull { it.id == id } ?: return Other(id)
        }
    }

    /**
     * AccountOverviewWidget is the only case that depends on isCorporate, where it switches to the
     * product-group strings. For Other, the same nameResourceId gives both title and subtitle, and
     * a null resource id gives an empty string.
     */
    open fun getTitle(context: Context, isCorporate: Boolean): String = when(this) {
        is AccountOverviewWidget -> if (isCorporate)
            context.getString(R.string.myProfile_widgetProductGroupsTitle)
        else
            context.getString(R.string.myProfile_widgetAccountsTitle)
        is FavouritesListWidget -> context.getString(R.string.myProfile_widgetFavouritesTitle)
        is PendingOperationsWidget -> context.getString(R.string.myProfile_widgetPendingOperationsTitle)
        is LastOperationsWidget -> context.getString(R.string.myProfile_widgetLastOperationsTitle)
        is ScheduledOperationsWidget -> context.getString(R.string.myProfile_widgetScheduledOperationsTitle)
        is MyProductsWidget -> context.getString(R.string.myProfile_widgetProductsTitle)
        is CreditCardsWidget -> context.getString(R.string.myProfile_widgetCreditCardsTitle)
        is Other -> if (nameResourceId != null) context.getString(nameResourceId!!) else ""
    }

    open fun getSubtitle(context: Context, isCorporate: Boolean): String = when(this) {
        is AccountOverviewWidget -> if (isCorporate)
            context.getString(R.string.myProfile_widgetProductGroupsSubtitle)
        else
            context.getString(R.string.myProfile_widgetAccountsSubtitle)
        is FavouritesListWidget -> context.getString(R.string.myProfile_widgetFavouritesSubtitle)
        is PendingOperationsWidget -> context.getString(R.string.myProfile_widgetPendingOperationsSubtitle)
        is LastOperationsWidget -> context.getString(R.string.myProfile_widgetLastOperationsSubtitle)
        is ScheduledOperationsWidget -> context.getString(R.string.myProfile_widgetScheduledOperationsSubtitle)
        is MyProductsWidget -> context.getString(R.string.myProfile_widgetProductsSubtitle)
        is CreditCardsWidget -> context.getString(R.string.myProfile_widgetCreditCardsSubtitle)
        is Other -> if (nameResourceId != null) context.getString(nameResourceId!!) else ""
    }
}
