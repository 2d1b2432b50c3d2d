/*
 * Supplies the feature tour content. getScreenInfo builds three FeatureTourItem values from
 * drawable and string resources and posts them as a Content model on a SingleLiveEvent. The
 * fragment observes that stream through the read-only featureTourOutput.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.featureTour

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitonboardingui.R

open class OnBoardingFeatureTourViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Protected so that subclasses overriding getScreenInfo can post their own content to the same
     * stream.
     */
    protected val _featureTourOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val featureTourOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _featureTourOutput

    open fun getScreenInfo() {
        // The order here is the page order in the pager: welcome, then data, then the documents
        // icon with the ready texts. When viewContext is null, getString is skipped and toDisplay
        // receives null.
        val itemsList = arrayListOf(
            FeatureTourItem(
                iconResource = R.drawable.ic_onboarding_welcome,
                title = viewContext?.getString(R.string.onboarding_startWelcomeTitle).toDisplay(),
                description = viewContext?.getString(R.string.onboarding_startWelcomeDescription).toDisplay(),
            ),
            FeatureTourItem(
                iconResource = R.drawable.ic_onboarding_data,
                title = viewContext?.getString(R.string.onboarding_startDataTitle).toDisplay(),
                description = viewContext?.getString(R.string.onboarding_startDataDescription).toDisplay(),
            ),
            FeatureTourItem(
                iconResource = R.drawable.ic_onboarding_documents,
                title = viewContext?.getString(R.string.onboarding_startReadyTitle).toDisplay(),
                description = viewContext?.getString(R.string.onboarding_startReadyDescription).toDisplay(),
            )
        )

        // postValue hands the value to the main thread later, so this can run on any thread. The
        // fragment's observer turns this Content into the pager.
        _featureTourOutput.postValue(ViewModelOutputUIModel.Content(itemsList))
    }
}
