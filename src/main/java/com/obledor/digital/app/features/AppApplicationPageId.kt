/*
 * Shared string identifiers for application pages; DashboardFragment reports DASHBOARD_PAGE as its
 * page id.
 */
package com.obledor.digital.app.features

object AppApplicationPageId {
    const val DASHBOARD_PAGE = "DashboardPage"
    const val MOVE_MONEY_PAGE = "MoveMoneyPage"
    const val TRANSFER_TO_MY_ACCOUNTS_PAGE = "4"
    const val ACTIVITY_PAGE = "ActivityPage"
}
