package com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation

import android.text.SpannedString
import java.util.UUID

/**
 *  Class holding all items on ``LastOperationsWidgetFragment``
 */
data class LastOperationListItemData(
        /** Holds the `DrawableRes` for icon */
    val iconResource: Int,
    /** Holds the operation id */
    val operationId: UUID,
        /** Holds the operation date text */
        val operationDate: String,
        /** Holds the operation name text */
        val transactionName: String,
        /** Holds the operation amount-currency text */
        val amountCurrencyText: SpannedString,

        /** [Accessibility Features] Text used by screen-read */
        val accessibilityText: String
) {

    /**
     * This flag is declared in the body, so equals, hashCode and copy ignore it. A copy always
     * starts unselected.
     */
    private var mIsSelected: Boolean = false

    fun isSelected() = mIsSelected

    fun toggleSelected() {
        mIsSelected = !mIsSelected
    }
}
