package com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog

/**
 * Enum defining the different types of top alert dialogs.
 */
enum class EbkTopAlertType {
    /**
     * Each constant needs a branch in the fragment's icon, background and text style selections.
     */
    Success,
    Warning,
    Error,
    Info
}
