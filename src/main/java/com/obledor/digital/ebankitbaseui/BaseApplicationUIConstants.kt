/*
 * Gathers public compile-time values shared across the UI: photo size limits, a segment name, an
 * animation duration, paging query names, bundle keys and a value separator.
 */
package com.obledor.digital.ebankitbaseui

object BaseApplicationUIConstants {

    /**
     * Width and height share the same limit of 300 pixels, so the bound is square.
     */
    const val PHOTO_MAX_WIDTH_PIXELS = 300
    const val PHOTO_MAX_HEIGHT_PIXELS = 300

    const val APP_SEGMENT = "Private"

    const val TAB_LAYOUT_ANIMATION_DURATION = 325L

    const val ORCHESTRATOR_QUERY_PAGE_NUMBER = "pageNumber"
    const val ORCHESTRATOR_QUERY_PAGE_SIZE = "pageSize"


    const val UPDATE_TYPE_KEY = "updateType"

    const val ENCODE_VALUES_SEPARATOR = " - "

    const val OPERATION_SELECTED_KEY = "operationSelected"
    const val PRODUCT_TRANSACTION_SELECTED_KEY = "PRODUCT_TRANSACTION_SELECTED_KEY"

    const val EBK_WIZARD_RESULT = "EBK_WIZARD_RESULT"
    const val EDIT_SCHEDULE_OPERATION_ID_KEY = "EDIT_SCHEDULE_OPERATION_ID_KEY"
    const val SCHEDULE_OPTIONS_DATA = "SCHEDULE_OPTIONS_DATA"
}
