/*
 * Defines internal string keys that let code in this module store and look up entries under one
 * shared spelling. Each value repeats its constant's name with a lowercase first letter, so Title
 * is "title" and XParams is "xParams".
 */
package com.obledor.digital.ebankitbaseui

/**
 * Being internal, these keys can only be referenced by name from inside the same module.
 */
internal object AccountGroupsDataKeys {

    /**
     * Being const, each value is copied into every use site at compile time, so a changed string
     * takes effect only in code that is recompiled.
     */
    const val Title = "title"
    const val Subtitle = "subtitle"
    const val SelectorTitle = "selectorTitle"
    const val ProductsKeepServiceOrder = "productsKeepServiceOrder"

    const val IsMultiSelection = "isMultiSelection"
    const val SelectedProducts = "selectedProducts"
    const val FilterByAuthorization = "filterByAuthorization"
    const val FilterByExecution = "filterByExecution"
    const val WarningEmptyStateMessage = "warningEmptyStateMessage"
    const val WarningEmptyStateMessageAccessibility = "warningEmptyStateMessageAccessibility"
    const val AvailableGroups = "availableGroups"
    const val SelectedGroup = "selectedGroup"
    const val FunctionalityId = "functionalityId"
    const val TitleAccessibility = "titleAccessibility"
    const val SelectGroupTitle = "selectGroupTitle"
    const val ShowBottomNav = "showBottomNav"
    const val ErrorMessage = "errorMessage"
    const val PageAlertData = "pageAlertData"
    const val InitialAccounts = "initialAccounts"
    const val InitialAccountsWithHeaders = "initialAccountsWithHeaders"
    const val XParams = "xParams"
    const val ProductTypes = "productTypes"
    const val ProductLabelAccessibilityText = "productLabelAccessibilityText"
    const val ShowEmptyWarningStateInSetup = "showEmptyWarningStateInSetup"
    const val ExcludeProductItem = "excludeProductItem"

    const val CustomLabels = "customLabels"
    const val CloseAction = "closeAction"
    const val AlwaysHideStatus = "alwaysHideStatus"

    const val EbkProductSelectorListSelectedListenerClassName = "ebkProductSelectorListSelectedListenerClassName"
}
