/*
 * Holds the string identifiers that the sample fragments assign to their applicationPageId
 * override, with one constant per sample page and each value ending in SamplePage. Fragments
 * reference these constants instead of repeating the literals, so changing a value here changes
 * what every fragment using it reports.
 */
package com.obledor.digital.ebankituisamples.features

object UISamplesApplicationPageId {
    /**
     * Declared alongside the page ids, but none of the fragments here assigns it.
     */
    const val UNKNOWN = ""
    /**
     * Used by UISampleEbkButtonFragment as its applicationPageId.
     */
    const val EBK_BUTTON_SCREEN = "EbkButtonSamplePage"
    const val EBK_EXPANDABLE_VIEW = "EbkExpandableViewSamplePage"
    const val EBK_GROUP_LIST_VIEW = "EbkGroupListViewSamplePage"
    const val EBK_ITEM_WITH_ICON_AND_BOTTOM_SHEET_OPTIONS = "EbkItemWithIconAndBottomSheetOptionsSamplePage"
    const val EBK_SWIPE_DRAG_N_DROP_LIST_VIEW = "EbkSwipeDragNDropListViewSamplePage"
    const val EBK_CHECK_BOX = "EbkCheckBoxSamplePage"
    const val EBK_RADIO_BUTTON_GROUP = "EbkRadioButtonGroupSamplePage"
    const val EBK_TOGGLE_VIEW = "EbkToggleViewSamplePage"
    const val EBK_POPUP_ALERT_DIALOG_SCREEN = "EbkPopupAlertDialogSamplePage"
    const val EBK_FULL_PAGE_ALERT_SCREEN = "EbkFullPageAlertSamplePage"
    const val EBK_TOP_ALERT_DIALOG_SCREEN = "EbkTopAlertDialogSamplePage"
    /**
     * Used by UISampleCreditCardsWidgetFragment as its applicationPageId.
     */
    const val CREDIT_CARDS_WIDGET_VIEW = "CreditCardsWidgetSamplePage"
    const val EBK_TEXT_FIELD_SCREEN = "EbkTextFieldSamplePage"
    const val EBK_LARGE_TEXT_FIELD = "EbkLargeTextFieldSamplePage"
    const val EBK_PIN = "EbkPinSamplePage"
    const val EBK_SELECTOR_VIEW = "EbkSelectorViewSamplePage"
    const val EBK_PICKER_VIEW = "EbkPickerViewSamplePage"
    const val EBK_FLOATING_MENU_ACTION_VIEW = "EbkFloatingMenuActionViewSamplePage"
    const val EBK_DATE_SELECTOR_VIEW = "EbkDateSelectorViewSamplePage"
    const val EBK_REGEX_VALIDATION_VIEW = "EbkRegexValidationSamplePage"
    const val EBK_PRODUCT_SELECTOR_LIST = "EbkProductSelectorListSamplePage"
    const val EBK_PRODUCT_ITEM = "EbkProductItemSamplePage"
    const val EBK_GENERIC_ITEM = "EbkGenericItemSamplePage"
    const val EBK_GROUP_PRODUCT_SELECTOR_VIEW = "EbkGroupProductSelectorListSamplePage"
    const val EBK_FEEDBACK_FRAGMENT = "EbkFeedbackFragmentSamplePage"
    const val EBK_CHART_SCREEN = "EbkChartSamplePage"
    const val EBK_PROGRESS_TRACKER_SCREEN = "EbkProgressTrackerSamplePage"
    /**
     * Used by UISampleChangeLanguagePerAppFragment as its applicationPageId.
     */
    const val CHANGE_LANGUAGE_PER_APP = "ChangeLanguagePerAppSamplePage"
}
