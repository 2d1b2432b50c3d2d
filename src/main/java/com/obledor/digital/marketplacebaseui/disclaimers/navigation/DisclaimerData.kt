/*
 * Pairs a nullable description with a nullable URL as a serializable value.
 */
package com.obledor.digital.marketplacebaseui.disclaimers.navigation

import java.io.Serializable

class DisclaimerData(val description: String?, val url: String?): Serializable{}
