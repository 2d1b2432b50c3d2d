/*
 * Page identifiers for API authentication screens; the login orchestrator fragment reports
 * LoginApiPageId.
 */
package com.obledor.digital.ebankitapiauthenticationui.features

object ApiAuthenticationPageId {

    /**
     * Login PageId
     */
    const val LoginApiPageId = "532"
}
