/*
 * Kinds of popup alert, carried as alertType by EbkPopupAlertData.
 */
package com.obledor.digital.ebankitcomponentsui.ui.commonObjects

enum class EbkPopupAlertType {
    Alert,
    Error,
    EmptyState,
    Informational,
    Other
}
