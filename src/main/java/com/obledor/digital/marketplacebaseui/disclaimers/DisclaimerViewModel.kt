/*
 * Loads disclaimer content from the publishing service for three transaction modules and maps
 * configured disclaimer ids onto screen slots. Each fetch method launches a coroutine in
 * viewModelScope, runs GetContentByModuleUseCase for a module name and stores the returned content
 * list in a matching list on DisclaimerSingleton.disclaimer. The e-transfers fetch then starts the
 * payments fetch when that list is still unset, and the payments fetch does the same for cheques,
 * so one call can fill all three lists in order. returnDisclaimersAndDescription reads one such
 * list against the id configuration from Disclaimer.getDisclaimer() and builds one
 * DisclaimerObject, which setDisclaimerData can publish to observers.
 */
package com.obledor.digital.marketplacebaseui.disclaimers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.Content
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.GetContentByModuleOutput
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiService
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetContentByModuleServiceInput
import com.obledor.digital.ebankitpublishing.features.useCases.GetContentByModuleUseCase
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.Disclaimer
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.DisclaimerData
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.DisclaimerObject
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.GetDisclaimersUseCase
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.ReadDisclaimersConfigurationJson
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import kotlinx.coroutines.launch

/**
 * The base view model receives the navigation, configuration and data store dependencies;
 * coreModuleDataStore is also reused here to build each publishing use case.
 */
class DisclaimerViewModel(
    private val publishingApiService: PublishingApiService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    private val readJsonService: ReadDisclaimersConfigurationJson
) : EbkBaseViewModel(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
) {

    /**
     * Holds the mapped disclaimers for observers; it starts with a null value until
     * setDisclaimerData is called.
     */
    var disclaimerData: MutableLiveData<List<DisclaimerObject>> = MutableLiveData()
  
    /**
     * Exposes the same instance as read-only LiveData, so observers cannot post values themselves.
     */
    fun getDisclaimerData(): LiveData<List<DisclaimerObject>> {
      return disclaimerData
    }

    /**
     * Assigns through LiveData.value, which must happen on the main thread; a background caller
     * would need postValue instead.
     */
    fun setDisclaimerData(disclaimerData : List<DisclaimerObject>){
        this.disclaimerData.value = disclaimerData
    }

    /**
     * Fetches the cheques module content and stores it in the cheques list; this is the last step
     * of the chain started by the e-transfers and payments fetches.
     */
    fun getDisclaimersCallCheques(content: String) {
        viewModelScope.launch {
            // A new use case instance is built on every call, so no request state is kept between
            // fetches.
            val getDisclaimersCallCheques = GetContentByModuleUseCase(
                publishingApiService = publishingApiService,
                coreModuleDataStore = coreModuleDataStore,
            )

            val serviceInput = GetContentByModuleServiceInput(
                module = content
            )

            // The invoke call suspends this coroutine until the service answers, so any code after
            // the when runs only once the result is known.
            when (val getDisclaimersCallResult = getDisclaimersCallCheques.invoke(serviceInput)) {
                is UseCaseResult.Success -> {
                    // The cast assumes the success data is a GetContentByModuleOutput; any other
                    // type throws a ClassCastException inside the coroutine.
                    getDisclaimersCallResult.data.let {
                        (it as GetContentByModuleOutput).let {


                            // Stores the whole result list, replacing any earlier cheques content.
                            DisclaimerSingleton.disclaimer.setDisclaimersListCheques(it.result)

                        }
                    }
                }
                is UseCaseResult.Error -> {
                    getDisclaimersCallResult.error.let { error ->

                    }
                }
            }
        }
    }

    /**
     * Fetches the payments module content, then fetches cheques only if that list has no value
     * yet.
     */
    fun getDisclaimersCallPayments(content: String) {
        viewModelScope.launch {
            val getDisclaimersCallPayments = GetContentByModuleUseCase(
                publishingApiService = publishingApiService,
                coreModuleDataStore = coreModuleDataStore,
            )

            val serviceInput = GetContentByModuleServiceInput(
                module = content
            )

            when (val getDisclaimersCallResult = getDisclaimersCallPayments.invoke(serviceInput)) {
                is UseCaseResult.Success -> {
                    getDisclaimersCallResult.data.let {
                        (it as GetContentByModuleOutput).let {

                            // Saved to the payments list, the one the e-transfers fetch checks
                            // before starting this method.
                            DisclaimerSingleton.disclaimer.setDisclaimersListPayments(it.result)

                        }
                    }
                }
                is UseCaseResult.Error -> {
                    getDisclaimersCallResult.error.let { error ->
                    }
                }
            }
            // Runs after the payments result has been handled, in the same coroutine; a cheques
            // list that was already filled is not fetched again.
            if (DisclaimerSingleton.disclaimer.getDisclaimersListCheques().value == null) {
                getDisclaimersCallCheques(MarketplaceContentDisclaimers.CHEQUES.content)
            }
        }
    }

    /**
     * Fetches the e-transfers module content into the general disclaimers list, then chains to
     * payments, which may in turn chain to cheques.
     */
    fun getDisclaimersCallEtransfers(content : String){
        viewModelScope.launch {
            val getDisclaimersCallEtransfers = GetContentByModuleUseCase(
                publishingApiService = publishingApiService,
                coreModuleDataStore = coreModuleDataStore,
            )

            val serviceInput = GetContentByModuleServiceInput(
                module = content
            )

            when (val getDisclaimersCallResult = getDisclaimersCallEtransfers.invoke(serviceInput)) {
                is UseCaseResult.Success -> {
                    getDisclaimersCallResult.data.let {
                        (it as GetContentByModuleOutput).let {

                            // Uses the unsuffixed setter, so e-transfers content lives in the
                            // general list, not in a separate e-transfers list.
                            DisclaimerSingleton.disclaimer.setDisclaimersList(it.result)

                        }
                    }
                }
                is UseCaseResult.Error -> {
                    getDisclaimersCallResult.error.let { error ->
                    }
                }
            }
            // The payments fetch is launched as its own coroutine; this coroutine ends without
            // waiting for it.
            if(DisclaimerSingleton.disclaimer.getDisclaimersListPayments().value == null){
                getDisclaimersCallPayments(MarketplaceContentDisclaimers.PAYMENTS.content)
            }
        }

    }

    /**
     * Runs GetDisclaimersUseCase for the given transaction id; the id may be null and is passed on
     * unchanged.
     */
    fun validateJson(transactionId: String?){
        viewModelScope.launch {
            val validateJson = GetDisclaimersUseCase(
                jsonService = readJsonService,
                transactionId = transactionId
            )

            // The transaction id goes in through the constructor, so the call itself only needs a
            // default ServiceInput.
            val serviceInput = ServiceInput()

            validateJson.invoke(serviceInput)

        }
    }


    /**
     * Maps one content list onto the eight disclaimer slots and always returns a list holding
     * exactly one DisclaimerObject.
     */
    fun returnDisclaimersAndDescription(list : LiveData<List<Content>>) :  ArrayList<DisclaimerObject> {
        val disclaimers = arrayListOf<DisclaimerObject>()

        // Each slot stays null unless some content item's id matches its configured id.
        var globalTop : DisclaimerData? = null;
        var globalBottom : DisclaimerData? = null;
        var inputTop : DisclaimerData? = null;
        var inputBottom : DisclaimerData? = null;
        var confirmTop : DisclaimerData? = null;
        var confirmBottom : DisclaimerData? = null;
        var conclusionTop : DisclaimerData? = null;
        var conclusionBottom : DisclaimerData? = null;

        // A null list value skips the loop, and the result then holds a DisclaimerObject with
        // every slot null.
        list.value?.forEach {
            // Branches are tested in order and only the first equal id is used, so if two slots
            // share one configured id only the earlier slot is filled. A later item with the same
            // id overwrites an earlier one.
            when(it.id){

               // When the screen configuration or a section is missing, that branch value is null
               // and matches no item with a non-null id. Example: an item with id equal to
               // global.topDisclaimer fills globalTop with its description and its small field as
               // url.
               Disclaimer.getDisclaimer().disclaimerScreen.value?.global?.topDisclaimer -> globalTop = DisclaimerData(
                   description = it.description,
                   url = it.small

               )

                Disclaimer.getDisclaimer().disclaimerScreen.value?.global?.bottomDisclaimer -> globalBottom = DisclaimerData(
                    description = it.description,
                    url = it.small
                )

                Disclaimer.getDisclaimer().disclaimerScreen.value?.input?.topDisclaimer -> inputTop = DisclaimerData(
                    description = it.description,
                    url = it.small
                )

                Disclaimer.getDisclaimer().disclaimerScreen.value?.input?.bottomDisclaimer -> inputBottom = DisclaimerData(
                    description = it.description,
                    url = it.small
                )

                Disclaimer.getDisclaimer().disclaimerScreen.value?.confirmation?.topDisclaimer -> confirmTop = DisclaimerData(
                    description = it.description,
                    url = it.small
                )

                Disclaimer.getDisclaimer().disclaimerScreen.value?.confirmation?.bottomDisclaimer -> confirmBottom = DisclaimerData(
                    description = it.description,
                    url = it.small
                )

                Disclaimer.getDisclaimer().disclaimerScreen.value?.conclusion?.topDisclaimer -> conclusionTop = DisclaimerData(
                    description = it.description,
                    url = it.small
                )

                Disclaimer.getDisclaimer().disclaimerScreen.value?.conclusion?.bottomDisclaimer -> conclusionBottom = DisclaimerData(
                    description = it.description,
                    url = it.small
                )

            }
        }

        // Every slot is passed, including unmatched null ones, so consumers must handle absent
        // disclaimers per slot.
        disclaimers.add(
            DisclaimerObject(
                globalTop = globalTop,
                globalBottom = globalBottom,
                inputTop = inputTop,
                inputBottom = inputBottom,
                confirmationTop = confirmTop,
                confirmationBottom = confirmBottom,
                conclusionTop = conclusionTop,
                conclusionBottom = conclusionBottom
            )
        )

        // Returned as a new list on each call; it is not written to disclaimerData here.
        return disclaimers
    }
}
