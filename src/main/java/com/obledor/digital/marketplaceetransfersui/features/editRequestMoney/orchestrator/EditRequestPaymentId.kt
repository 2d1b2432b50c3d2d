/*
 * Holds an optional payment id in a Serializable data class.
 */
package com.obledor.digital.marketplaceetransfersui.features.editRequestMoney.orchestrator

import java.io.Serializable

data class EditRequestPaymentId(val paymentId : String?): Serializable
