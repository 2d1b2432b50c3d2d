package com.obledor.digital.ebankitcoreui.deepLinks.objects

import java.io.Serializable

/**
 * DeepLinkPageData serves as a base class to store information from the deep link.
 *
 * @property isQueryParameters Indicates whether the data is obtained from query parameters.
 * @property params A map containing key-value pairs of parameters associated with the deep link.
 *                  If [isQueryParameters] is true, these parameters are derived from query parameters;
 *                  otherwise, they are extracted from variable values.
 */
open class DeepLinkPageData(val isQueryParameters: Boolean, val params:Map<String,String>): Serializable
