/*
 * Kinds of page alert, carried and compared as alertType in EbkPageAlertData.
 */
package com.obledor.digital.ebankitcomponentsui.ui.commonObjects

enum class EbkPageAlertType {
    Alert,
    Error,
    EmptyState,
    Informational,
    Other
}
