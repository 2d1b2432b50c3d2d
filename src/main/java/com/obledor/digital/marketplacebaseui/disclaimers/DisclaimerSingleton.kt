/*
 * Keeps three app-wide LiveData lists of Content (e-transfers, payments and cheques) behind one
 * instance reached through DisclaimerSingleton.disclaimer. Each setter assigns .value, so it must
 * be called on the main thread, and observers of the matching getter then get the new list.
 * Passing null clears the list.
 */
package com.obledor.digital.marketplacebaseui.disclaimers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.Content

class DisclaimerSingleton {
    private constructor() {
        disclaimerListEtransfers = MutableLiveData()
        disclaimerListPayments = MutableLiveData()
        disclaimerListCheques = MutableLiveData()
    }

    var disclaimerListEtransfers: MutableLiveData<List<Content>>
    var disclaimerListPayments: MutableLiveData<List<Content>>
    var disclaimerListCheques: MutableLiveData<List<Content>>

    companion object {
        // Created eagerly when the companion initializes. The private constructor keeps this the
        // only instance.
        private val singleton = DisclaimerSingleton()

        val disclaimer: DisclaimerSingleton
            get() = singleton
    }

    /**
     * Returns the e-transfers list, the same one setDisclaimersList writes.
     */
    fun getDisclaimersList(): LiveData<List<Content>> {
        return disclaimerListEtransfers
    }

    fun setDisclaimersList(disclaimerList: List<Content>?) {
        this.disclaimerListEtransfers.value = disclaimerList
    }

    fun getDisclaimersListPayments(): LiveData<List<Content>> {
        return disclaimerListPayments
    }

    fun setDisclaimersListPayments(disclaimerList: List<Content>?) {
        this.disclaimerListPayments.value = disclaimerList
    }

    fun getDisclaimersListCheques(): LiveData<List<Content>> {
        return disclaimerListCheques
    }

    fun setDisclaimersListCheques(disclaimerList: List<Content>?) {
        this.disclaimerListCheques.value = disclaimerList
    }
}
