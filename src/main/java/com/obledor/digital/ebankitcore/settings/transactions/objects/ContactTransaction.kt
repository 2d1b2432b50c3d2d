/*
 * Describes one contact transaction by id, with optional name and icon resource keys and a flag
 * for leaving it out of operations history.
 */
package com.obledor.digital.ebankitcore.settings.transactions.objects

data class ContactTransaction(val contactTransactionId: Int,
                              val nameResourceKey: String? = null,
                              val iconResourceKey: String? = null,
                              val isToExcludeFromOperationsHistory: Boolean = false)
