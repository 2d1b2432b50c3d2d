/*
 * Serializable holder for one pending payment's identifier, which may be null.
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment

import java.io.Serializable

data class Pending(val paymentId: String?): Serializable
