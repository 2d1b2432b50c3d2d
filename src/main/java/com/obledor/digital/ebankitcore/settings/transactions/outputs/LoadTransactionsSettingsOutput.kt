/*
 * Returns a list of ContactTransaction values as a BaseOutput, as the result of loading
 * transactions settings.
 */
package com.obledor.digital.ebankitcore.settings.transactions.outputs

import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcore.settings.transactions.objects.ContactTransaction

data class LoadTransactionsSettingsOutput(val transactionsSettings: List<ContactTransaction>) : BaseOutput()
