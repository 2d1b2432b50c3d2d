/*
 * Backs the screen that edits a single customised product. It maps corporate product records into
 * CustomiseProductCompose items and resolves toggle icons and messages from viewContext. It saves
 * an edited product through UpdatePersonalizationSingleProductUseCase. The save runs in
 * viewModelScope and reports its outcome through modifyProduct as Content or Error carrying
 * top-alert data. When viewContext is missing, texts and drawables resolve to null.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.editProduct

import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.products.UpdatePersonalizationSingleProductServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.products.UpdatePersonalizationSingleProductUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.step.CustomiseProductCompose
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalProductType
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.CustomiseCorporateProduct
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import kotlinx.coroutines.launch

open class EditSingleProductViewModel(
    private val updatePersonalizationSingleProductUseCase: UpdatePersonalizationSingleProductUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
): EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Posted from the save coroutine with postValue. Observers get it read-only through
     * modifyProduct, while subclasses can still post to it.
     */
    protected val _modifyProduct: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> =
        SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val modifyProduct: LiveData<ViewModelOutputUIModel<*, *, *>> = _modifyProduct

    private var mCustomiseProduct: CustomiseProductCompose? = null

    /**
     * With a null viewContext the safe call yields null, and toString turns that into the text
     * "null" rather than a message.
     */
    fun getToggleSwitchMessage(isMain: Boolean): CharSequence {
        return when (isMain) {
            true -> viewContext?.getText(R.string.myProfile_customiseProductsMainAccountMessage).toString()
            else -> viewContext?.getText(R.string.myProfile_customiseProductsInfoMessage).toString()
        }
    }

    open fun setCustomiseProduct(customiseProduct: CustomiseProductCompose?) {
        this.mCustomiseProduct = customiseProduct
    }

    /**
     * Runs only when the owner user profile exists; otherwise nothing is launched and no outcome
     * is posted.
     */
    open fun editProduct(editedProduct: CustomiseProductCompose, isMain: Boolean) {

        val ownerUserProfile = coreModuleDataStore.userInformation.ownerUserProfile
        ownerUserProfile?.let { ownerProfile ->
            viewModelScope.launch {
                // Sends the owner's contract-user relation id with the product's internal id,
                // nickname, order, visibility and main flag, all taken from editedProduct.
                when (val result = updatePersonalizationSingleProductUseCase.invoke(
                    UpdatePersonalizationSingleProductServiceInput(
                        ownerProfile.contractUserRelationId,
                        editedProduct.internalId,
                        editedProduct.nickName,
                        editedProduct.order,
                        visibility = editedProduct.isVisible,
                        isMain = editedProduct.isMain,
                    )
                )) {
                    is UseCaseResult.Success -> {
                        // A Success whose data has a null result is still reported as an error
                        // alert.
                        if (result.data.result != null) {
                            _modifyProduct.postValue(ViewModelOutputUIModel.Content(getSaveSuccessAlertDataData()))
                        } else {
                            _modifyProduct.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                        }
                    }

                    is UseCaseResult.Error -> {
                        // Every use-case error maps to the same generic error alert.
                        val error = result.error as UseCaseError
                        _modifyProduct.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }
                }
            }
        }

    }

    /**
     * Filled favourite icon when main, disabled variant otherwise, resolved with the context's
     * theme. Returns null without a viewContext.
     */
    open fun getToggleMainSwitchIcon(isMain: Boolean): Drawable? {
        return viewContext?.let {
            if (isMain) {
                ResourcesCompat.getDrawable(
                    it.resources,
                    R.drawable.ic_customise_product_favourite,
                    it.theme
                )
            } else {
                ResourcesCompat.getDrawable(
                    it.resources,
                    R.drawable.ic_customise_product_favourite_disabled,
                    it.theme
                )

            }
        }
    }

    /**
     * Local settings for a product type identifier. toCustomiseProduct treats a null result as not
     * allowed to be main.
     */
    protected open fun getProductSettings(productType: String): LocalProductType? {
            return coreModuleDataStore.productSettingsStorage.
                getProductTypeByIdentifier(productType)
    }


    /**
     * Maps each corporate product, in order, into a new ArrayList. An empty input gives an empty
     * list.
     */
    open fun toCustomiseProduct(corporateList: ArrayList<CustomiseCorporateProduct>, productType: Int):ArrayList<CustomiseProductCompose>{

        var productSettings : LocalProductType?
        return corporateList.map{
            // The lookup uses the single productType argument, so every item gets the same
            // settings, while each item's own type is only copied through.
            productSettings = getProductSettings(productType.toString())
            // nickName fills two consecutive slots, so both start equal. The last slot is
            // canBeMainProduct, which is false when no settings are found.
            CustomiseProductCompose(
                it.displayNumber,
                it.internalId,
                it.nickName,
                it.nickName,
                it.order,
                it.isVisible,
                it.isMain,
                it.type,
                it.entity,
                productSettings?.canBeMainProduct ?: false,
            )
        }.toCollection(ArrayList())
    }

    /**
     * Visibility-on icon when visible, visibility-off otherwise. Returns null without a
     * viewContext.
     */
    open fun getToggleVisibilitySwitchIcon(isVisible: Boolean): Drawable? {
        return viewContext?.let{
            if (isVisible) {
                ResourcesCompat.getDrawable(
                    it.resources,
                    R.drawable.ic_visibility_on,
                    it.theme
                )
            } else {
                ResourcesCompat.getDrawable(
                    it.resources,
                    R.drawable.ic_visibility_off,
                    it.theme
                )

            }
        }
    }

    /**
     * Title and message both use the saved-changes string, and each is null when viewContext is
     * null.
     */
    open fun getSaveSuccessAlertDataData():EbkTopAlertData{
        return EbkTopAlertData(
            EbkTopAlertType.Success,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.general_savedChangesSuccessMessage),
            messageText = viewContext?.getString(R.string.general_savedChangesSuccessMessage)
        )
    }

    /**
     * Same shape as the success alert, but with the Error type and the generic error string.
     */
    open fun getErrorAlertData(): EbkTopAlertData{
        return EbkTopAlertData(
            EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.general_errorMessage),
            messageText = viewContext?.getString(R.string.general_errorMessage)
        )
    }

}
