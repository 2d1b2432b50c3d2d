/*
 * Serializable value holding a top and a bottom DisclaimerData for each of four stages: global,
 * input, confirmation and conclusion, with every slot nullable.
 */
package com.obledor.digital.marketplacebaseui.disclaimers.navigation

import java.io.Serializable

data class DisclaimerObject(
    val globalTop: DisclaimerData?,
    val globalBottom: DisclaimerData?,
    val inputTop: DisclaimerData?,
    val inputBottom: DisclaimerData?,
    val confirmationTop: DisclaimerData?,
    val confirmationBottom: DisclaimerData?,
    val conclusionTop: DisclaimerData?,
    val conclusionBottom: DisclaimerData?
): Serializable
