/*
 * Plain holder for one scheduled operation's display values; the skip label defaults to null.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.scheduledOperations

open class ScheduledOperationData(val iconResource: Int,  var operationId: String, var name: String, var date: String, var amount: String, var accessibilityContent: String, var textSkipLabel: String? = null)
