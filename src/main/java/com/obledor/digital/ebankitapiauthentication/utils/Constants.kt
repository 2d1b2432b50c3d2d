/*
 * Defines one compile-time string constant whose value matches its own name.
 */
package com.obledor.digital.ebankitapiauthentication.utils

object Constants {
    const val IDS_RETROFIT_NAME = "IDS_RETROFIT_NAME"

}
