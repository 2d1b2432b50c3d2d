/*
 * Feedback kinds; each picks its own container color, outline color and default icon.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback

enum class EbkFeedbackType {
    Success,
    Warning,
    Error,
    Info,
}
