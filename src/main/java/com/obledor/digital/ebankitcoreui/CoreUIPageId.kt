package com.obledor.digital.ebankitcoreui

/**
 * Page IDs are strings, so compare them as text, not as numbers.
 */
object CoreUIPageId {
    /**
     * The ID of the Create Favorite page.
     */
    const val CREATE_FAVOURITE_PAGE: String = "511"

    /**
     * The ID of the Send Email page.
     */
    const val SEND_EMAIL_PAGE: String = "522"
}
