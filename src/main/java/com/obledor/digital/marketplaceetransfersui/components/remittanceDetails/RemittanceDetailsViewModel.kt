/*
 * Holds the state of a remittance details screen: the remittance, its configuration, attached
 * documents, sender and recipient data and the list position being edited. Each is kept in a
 * private MutableLiveData and exposed as read-only LiveData. Callers push values through the set
 * methods and observers react to the changes. The configuration must be set before building a
 * document list outside the deeplink screen, because document descriptions are looked up in its
 * types. Formatting helpers turn dates, amounts and decimal patterns into strings through the core
 * data store.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateFormatType
import com.obledor.digital.ebankitcore.util.DateFormatter
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.format
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails.LabelGroup

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class RemittanceDetailsViewModel(navigationUiInformation: NavigationUiInformation, coreConfigurations: CoreConfigurations, coreModuleDataStore: CoreModuleDataStore): EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Edit mode flag for the screen; clearViewModel sets it back to false.
     */
    var isEditDetails :Boolean = false
    var detailsData :List<LabelGroup>? = null
    /**
     * When true, getDocumentsList shows the raw document type with no swipe actions instead of a
     * looked-up description with left and right swipe.
     */
    var isFromDeeplinkScreen: Boolean = false
    var isFulfill: Boolean = false
    private val _remittanceDetails = MutableLiveData<RemittanceDetailsObject?>()
    private val _configurationsRemittance = MutableLiveData<RemittanceDetailsConfigurations>()
    private val _remittanceDocuments = MutableLiveData<RemittanceDocuments?>()
    private var _functionality: String? = null
    private val _positionToEdit = MutableLiveData<Int?>()
    /**
     * Base value that totalAmount adds document amounts onto; only this class can change it.
     */
    var defaultAmount :Double = 0.0
        private set
    private val _isSender = MutableLiveData<Boolean>()
    private val _senderInformation = MutableLiveData<Sender?>()
    private val _recipientInformation = MutableLiveData<Recipient?>()
    var isInitialAmountTextChange: Boolean = true

    /**
     * Read-only views of the private mutable holders, so observers cannot post values; all writes
     * go through the set methods below.
     */
    val remittanceDetails: LiveData<RemittanceDetailsObject?> get() = _remittanceDetails
    val configurationsRemittance: LiveData<RemittanceDetailsConfigurations> get() = _configurationsRemittance
    val remittanceDocuments: LiveData<RemittanceDocuments?> get() = _remittanceDocuments
    val positionToEdit: LiveData<Int?> get() = _positionToEdit
    val isSender: LiveData<Boolean> get() = _isSender
    val senderInformation: LiveData<Sender?> get() = _senderInformation
    val recipientInformation: LiveData<Recipient?> get() = _recipientInformation
    var functionality: String?
        get() = _functionality
        set(value) {
            _functionality = value
        }



    /**
     * Assigning LiveData.value directly like this must happen on the main thread.
     */
    fun setRemittanceDetails(remittanceDetails: RemittanceDetailsObject) {
        _remittanceDetails.value = remittanceDetails
    }

    fun setConfigurationsRemittance(configurations: RemittanceDetailsConfigurations) {
        _configurationsRemittance.value = configurations
    }
    fun setRemittanceDocuments(remittanceDocuments: RemittanceDocuments?) {
          _remittanceDocuments.value = remittanceDocuments
    }

    fun setPositionToEdit(positionToEdit: Int?) {
        _positionToEdit.value = positionToEdit
    }


    /**
     * Builds one list row per document request, using its index as the item id ("0" and "1" for a
     * two-item list) and keeping the request itself as the tag so a row can be mapped back to its
     * document.
     */
    fun getDocumentsList(list: List<DocumentsRequest>): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>> {
        return list.mapIndexed { index, item ->
            val swipeInfo: ArrayList<ItemSwipeInfo> = arrayListOf()
            val contentData = if( !isFromDeeplinkScreen)  {
                // Here documentType must be non-null and the configurations must already hold
                // types, or the lookup throws NullPointerException; an unmatched id gives a null
                // label value.
                EbkGenericListSwipeAdapterContentData(
                    middleLabel = TextLabel(value = returnDocumentDescription(item.documentType!!)),
                )
            } else  {
                EbkGenericListSwipeAdapterContentData(
                    middleLabel = TextLabel(value = item.documentType),  )}



            // Swipe actions are only offered outside the deeplink screen
            if( !isFromDeeplinkScreen)
            {
                swipeInfo.apply {
                    add(ItemSwipeInfo(swipeDirection = SwipeDirection.Left, isEnabled = true))
                    add(ItemSwipeInfo(swipeDirection = SwipeDirection.Right, isEnabled = true))
                }
            }

            EbkBaseSwipeDragNDropListItem(
                itemId = index.toString(),
                itemContentData = contentData,
                listIcon = ListIcon(resourceId = R.drawable.ic_remittance_documents),
                swipeActionsInfo = if( !isFromDeeplinkScreen) swipeInfo else arrayListOf(),
                tag = item
            )
        }
    }

    /**
     * With a currency code the pattern comes from the amount pattern utilities for that currency;
     * with null it falls back to the generic number pattern.
     */
    fun getDecimalFormat(currencyCode:String?): DecimalFormat {
        val decimalFormat = currencyCode?.let { coreModuleDataStore.let { dataStore ->
            AmountPatternsUtils(
                dataStore
            ).getDecimalFormat(it,true)
        } } ?: coreModuleDataStore.let { NumberPatternsUtils(it).getDecimalFormat() }
        return decimalFormat
    }

    /**
     * Scans every configured type and keeps the description of the last one whose id matches, so
     * duplicate ids resolve to the later entry; returns null when none match.
     */
    private fun returnDocumentDescription(documentID :String): String? {
        var docDescription : String? = null

        _configurationsRemittance.value?.types!!.indices.forEach {
            if(documentID == _configurationsRemittance.value?.types!![it].id){
                docDescription = _configurationsRemittance.value?.types!![it].description
            }
        }

        return docDescription
    }

    /**
     * Returns null for a null date; otherwise formats through the core string conversion with
     * DateFormatType.NONE.
     */
    fun setDateToStringDate(value :Date?): String? {

         return value?.toCoreString(
            coreModuleDataStore,
             DateFormatter(dateFormatType = DateFormatType.NONE)
        )
    }

    /**
     * Starts from defaultAmount and adds each amount, e.g. 0.0 + 10.5 + 4.5 = 15.0, then formats
     * the sum in the selected account currency from the configurations; an empty list gives the
     * formatted defaultAmount, and a null amount throws NullPointerException.
     */
    fun totalAmount(remittanceList: ArrayList<DocumentsRequest>): String {
        var totalAmount :Double = defaultAmount
        remittanceList.forEach {
            totalAmount += it.amount!!
         }
        return totalAmount.format(coreModuleDataStore,_configurationsRemittance.value?.currencyAccountSelected)
    }

    fun getDateFormat(): SimpleDateFormat?
    {
        return getDateFormatFromDateType(coreModuleDataStore, dateType = DateType.Short, dateDisplayType = DateDisplayType.Date)
    }

    fun setSender(boolean: Boolean){
        _isSender.value = boolean
    }

    fun setSenderInformation(sender: Sender?){
        _senderInformation.value = sender
    }

    fun setRecipientInformation(recipient: Recipient?){
        _recipientInformation.value = recipient
    }

    /**
     * Resets sender, recipient, documents, remittance and edit mode, but leaves configurations,
     * edit position, the sender flag, functionality and the deeplink and fulfill flags as they
     * are.
     */
    fun clearViewModel(){
        _senderInformation.value = null
        _remittanceDocuments.value = null
        _recipientInformation.value = null
        _remittanceDetails.value = null
        isEditDetails = false
    }
}
