/*
 * Holds identifiers that name validation rules.
 */
package com.obledor.digital.ebankitcoreui.utils

object RuleIds {
    const val USERNAME_RULE_ID = "usernameValidation"
}
