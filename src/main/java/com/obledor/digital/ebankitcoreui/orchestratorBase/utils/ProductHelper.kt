/*
 * Turns product data from service DTOs and domain products into EbkProductItem view models for
 * product lists: name, number and balance labels, spoken text, status badge, background and
 * ordering. mapToProductItem is the hub. It picks a number format, builds labels through
 * getProductLabels or getGroupLabels, which both append balances through mapBalanceLabels and
 * mapDefaultBalance, then fills in accessibility text, status and enablement. Personalization
 * entries matched by internalId override name, order, visibility and the main flag when a list is
 * supplied. Product type settings in CoreModuleDataStore drive number patterns, status visibility,
 * balance layout and detail transaction ids. List-level helpers map reflected response properties
 * per component id, group items under per-type header items in a LinkedHashMap, or sort by type
 * order and then product order.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase.utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products.PersonalizationProduct
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView.LabelType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemMask
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.concatenateAccessibilityText
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.readInstanceProperty
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierNameAndType
import com.obledor.digital.ebankitcomponentsui.ui.utils.replaceDisplayNumberAccessibility
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.android.material.color.MaterialColors
import java.text.DecimalFormat
import java.util.LinkedHashMap
import kotlin.reflect.KMutableProperty1
import com.obledor.digital.ebankitcomponentsui.R as ComponentsR

/**
 * Label ids: the label builders tag each ProductLabel with one of these, and
 * mapProductsToLinkedMap checks for PRODUCT_NUMBER to decide whether a custom label value gets the
 * product type's pattern mask.
 */
const val PRODUCT_NAME = "productName"
const val PRODUCT_NUMBER = "productNumber"
/**
 * PRODUCT_BALANCE_LABEL marks the caption above a balance and PRODUCT_BALANCE marks the amount
 * itself; mapBalanceLabels and mapDefaultBalance add them in that order.
 */
const val PRODUCT_BALANCE_LABEL = "productBalanceLabel"
const val PRODUCT_BALANCE = "productBalance"
/**
 * Pieces of the resource names looked up for an Other status: for status id 7 the text key is
 * product_status_7 and the color key is ebkProductItemStatus7LabelColor.
 */
const val PRODUCT_STATUS_ = "product_status_"
const val LABEL_COLOR = "LabelColor"
const val EBK_PRODUCT_ITEM_STATUS = "ebkProductItemStatus"
/**
 * Id of the customer name line that only getGroupLabels adds; custom labels can restyle it through
 * LabelType.Entity.
 */
const val PRODUCT_ENTITY_NAME = "entityName"
/**
 * Count of trailing characters kept when a product number is read aloud, so 'PT5012345678' is
 * passed to the resource as '5678'.
 */
const val MASK_NB_DIGITS = 4
/**
 * Currency code used by currencyFormatter when the product carries none.
 */
const val CURRENCY = "EUR"

/**
 * Copies a service DTO into the domain Product. The arguments are positional, so their order has
 * to follow Product's constructor. Balances keep only type and amount, and a null balance list
 * stays null. A missing isVisible becomes true, the same default that isProductVisible uses.
 */
fun ProductDTO.toProduct() =
    Product(
        number,
        internalId,
        name,
        displayName,
        group,
        displayNumber,
        serviceFee,
        balances?.map { Balance(it.type, it.amount) },
        currency,
        ProductStatusType.valueOf(status),
        linkedId,
        linkedDisplayNumber,
        isVisible ?: true,
        isDefault,
        order,
        extendedProperties,
        hasNameCustomization,
        isMain,
        customerName,
        customerId
    )

/**
 * Builds one list item: a number format, then the labels, then accessibility text, main flag,
 * status, enablement, order and background. Each nullable argument is an override; when it is null
 * the value is worked out from the product, the data store and the personalization list, so
 * callers pass only what differs. componentId goes to the balance layout and is stored on the
 * item.
 */
fun Product.mapToProductItem(
    coreModuleDataStore: CoreModuleDataStore,
    context: Context,
    personalizationProducts: List<PersonalizationProduct>? = null,
    availableActions: List<EbkProductItemAvailableAction>? = null,
    hasProductAccessToTransaction: Boolean? = null,
    productNumberMask: EbkProductItemMask? = null,
    decimalFormat: DecimalFormat? = null,
    productLabelList: List<ProductLabel>? = null,
    productLabelAccessibilityText: Boolean? = null,
    componentId: String? = null,
    headerTitleId: Int? = null,
    alwaysHideStatus: Boolean = false
): EbkProductItem {
    // Without an explicit format, the product currency pattern is used, falling back to the number pattern
    val format = decimalFormat
        ?: currency?.let { AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(it, false) }
        ?: NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()
    // Custom labels win only when the list has entries; a null list and an empty one are treated
    // alike, and the labels are then built here.
    val labels = if (productLabelList.isNullOrEmpty()) {
        // Users whose owner profile is a corporate group get the variant with a customer name line
        // and the account-group name styles. Every other user, including one with no owner
        // profile, gets the plain name and number labels.
        if (coreModuleDataStore.userInformation.ownerUserProfile?.isCorporateGroup() == true) {
            getGroupLabels(
                context = context,
                coreModuleDataStore = coreModuleDataStore,
                productNumberMask = productNumberMask,
                numberFormat = format,
                componentId = componentId
            )
        } else {
            // Only this path shows the personalized name; getGroupLabels always uses displayName.
            getProductLabels(
                context = context,
                coreModuleDataStore = coreModuleDataStore,
                personalizationProducts = personalizationProducts,
                productNumberMask = productNumberMask,
                numberFormat = format,
                componentId = componentId
            )
        }
    } else {
        // Custom labels are used exactly as given; no balances are appended to them.
        productLabelList
    }
    // isEnabled takes the caller's flag when one is given. Otherwise the page authorization check
    // runs with the internal id as text and the raw group, which may be null. productTypeId is -1
    // when the group is null, and the background is looked up with the raw group.
    return EbkProductItem(
        productLabels = labels,
        accessibility = if (productLabelAccessibilityText == true) {
            // With the flag set, the spoken text is the labels' own values in order, leaving out
            // balances in privacy mode. Otherwise it comes from the per-type templates in
            // getProductAccessibilityText.
            getProductLabelsAccessibilityText(coreModuleDataStore, labels)
        } else {
            // The spoken text chosen here depends on privacy mode and on the product group; groups
            // without a template give an empty string.
            getProductAccessibilityText(coreModuleDataStore, this, context, personalizationProducts)
        },
        currencySymbol = currency,
        availableActions = availableActions,
        isMainAccount = if (personalizationProducts != null) {
            // A supplied personalization list decides the main flag even when it holds no entry
            // for this product, in which case the result is false; an empty list falls back to the
            // product's own isMain.
            isMainAccount(this, personalizationProducts)
        } else {
            // Without a list, the flag copied from the service is used unchanged.
            isMain
        },
        isVisible = isVisible,
        mTag = internalId,
        status = if (alwaysHideStatus) {
            // Hides the status badge whatever the product type settings say.
            null
        } else {
            // getProductStatus returns null unless the type's settings have showStatus set. A null
            // group is looked up as type -1.
            getProductStatus(coreModuleDataStore, status, group ?: -1, context)
        },
        productTypeId = group ?: -1,
        isEnabled = hasProductAccessToTransaction
            ?: PageAuthorizationUtils.hasAccessToTransaction(
                coreModuleDataStore,
                internalId.toString(),
                group
            ),
        productOrder = getPersonalizationOrder(this, personalizationProducts),
        decimalFormat = format,
        headerTitleId = headerTitleId,
        hasNameCustomization = hasNameCustomization,
        componentId = componentId,
        productItemBackground = getProductBackground(context, group)
    )
}

/**
 * Visibility with personalization first. A matching entry by internalId decides outright; without
 * one, or without a list, the DTO's own flag applies and null counts as visible. For example, a
 * product hidden by the service but marked visible in its personalization entry is visible.
 */
fun ProductDTO.isProductVisible(personalizationProducts: List<PersonalizationProduct>?): Boolean {
    if (personalizationProducts.isNullOrEmpty()) {
        return isVisible ?: true
    } else {
        personalizationProducts.find { it.internalId == internalId }?.let {
            return it.isVisible
        }
        return isVisible ?: true
    }
}

/**
 * Receiver-style shortcut to getProductStatus for callers that start from a status value.
 */
fun ProductStatusType.getStatus(
    coreModuleDataStore: CoreModuleDataStore,
    productType: Int,
    context: Context
) = getProductStatus(coreModuleDataStore = coreModuleDataStore, status = this, productType, context)

/**
 * Formats an accessibility string resource with the last MASK_NB_DIGITS characters of the number
 * as its one argument. A numeric resource id wins over a resource name. With neither, or with a
 * string of four characters or fewer, the text comes back unchanged.
 */
fun String.getProductNumberAccessibilityResourceText(
    context: Context,
    stringResName: String? = null,
    stringResId: Int? = null
):String{
    // Exactly four characters is not enough: '1234' is returned as it is, and no resource is used.
    return if(this.length > MASK_NB_DIGITS){
        if(stringResId != null) {
            context.resources.getString(stringResId, this.substring(this.length - MASK_NB_DIGITS))
        } else {
            // Reached only when no id was given; the name is resolved to an id at runtime, and a
            // null name returns the receiver unchanged.
            stringResName?.let {
                context.resources.getString(
                    context.getResIdFromIdentifierName(it),
                    this.substring(this.length - MASK_NB_DIGITS)
                )
            } ?: this
        }
    } else {
        this
    }
}

/**
 * Masks and groups a product number with the patterns stored for its product type. Null or empty
 * input gives an empty string. A null type id, or a type without patterns, returns the displayed
 * number unformatted. Masking runs before grouping, so separators are placed between characters
 * that are already masked.
 */
fun String?.applyProductsPatternMask(coreModuleDataStore: CoreModuleDataStore?, productTypeId: Int?): String {
    if (this.isNullOrEmpty()) return ""
    var number = this.toDisplay()
    // Length before any separator is inserted; the trailing separator check below compares against
    // it.
    val didFormattedNumber = number.length
    // Without a type id there are no settings to read, so only toDisplay is applied.
    val didGroupType = productTypeId ?: return number
    val productGroupUI = coreModuleDataStore?.productSettingsStorage?.getProductTypeByIdentifier(
        didGroupType.toString()
    )
    val mask = productGroupUI?.patterns?.mask
    val formatGroup = productGroupUI?.patterns?.formatGroup
    val maskCharacter = productGroupUI?.patterns?.maskCharacter
    val formatReplacement = productGroupUI?.patterns?.formatReplacement

    // Each regex match is replaced by the mask character as written. A bad pattern is logged and
    // the number stays as it was. With mask '\d(?=\d{4})' and character '*', '12345678' becomes
    // '****5678'.
    mask?.let {
        maskCharacter?.let { character ->
            try {
                number = it.toRegex().replace(number, character)
            } catch (exc: java.lang.Exception) {
                Logger.error(
                    "REGEX",
                    exc.message ?: ""
                )
            }
        }
    }

    formatGroup?.let {
        formatReplacement?.let { replacement ->
            try {
                // '$0' puts each match back, followed by the replacement. With formatGroup '.{4}'
                // and replacement ' ', '12345678' becomes '1234 5678 '. Without its last space
                // that is nine characters, not fewer than the original eight, so the space is
                // removed. '123456' gives '1234 56', which has no trailing separator to drop.
                number = it.toRegex().replace(number, "\$0$replacement")
                // Drops a trailing separator when the number keeps its original length without it
                if (number.takeLast(replacement.length)
                    == replacement
                    && number.dropLast(replacement.length).length
                    >= didFormattedNumber
                ) {
                    number = number.dropLast(replacement.length)
                }
            } catch (exc: java.lang.Exception) {
                Logger.error(
                    "REGEX",
                    exc.message ?: ""
                )
            }
        }
    }

    return number
}

/**
 * Order from the personalization entry with the same internalId, else the product's own order; the
 * product's order is also used when the list is null or empty.
 */
fun getPersonalizationOrder(product: Product, personalizationProducts: List<PersonalizationProduct>?): Int {
    return personalizationProducts?.find { it.internalId == product.internalId }?.order ?: product.order
}

/**
 * Personalized name, or null when there is no list, no matching entry or no name, so callers chain
 * to displayName and then to an empty string.
 */
fun getPersonalizationDisplayName(product: Product, personalizationProducts: List<PersonalizationProduct>?): String? {
    return if (personalizationProducts.isNullOrEmpty()) {
        null
    } else {
        personalizationProducts.find { it.internalId == product.internalId }?.name
    }
}

/**
 * With a null or empty list the product's own flag holds. With a list, only a matching entry can
 * make the product main, and a product missing from it is never main.
 */
fun isMainAccount(product: Product, personalizationProducts: List<PersonalizationProduct>?): Boolean {
    return if (personalizationProducts.isNullOrEmpty()) {
        product.isMain
    } else {
        personalizationProducts.find { it.internalId == product.internalId }?.isMain ?: false
    }
}

/**
 * Joins the label values in label order for screen readers. In privacy mode every label whose type
 * is Balance is left out, so amounts are not spoken, while captions are Text labels and stay. Each
 * value is the plain string when there is one, else the spannable's text.
 */
fun getProductLabelsAccessibilityText(
    coreModuleDataStore: CoreModuleDataStore,
    labels: List<ProductLabel>
): String {
    val descriptionList = mutableListOf<String>()
    // Both branches read the same value per label; privacy mode only changes which labels take
    // part.
    if (coreModuleDataStore.privacyModeStorage.isPrivacyModeActive) {
        labels.forEach {
            if (it.labelType !is EbkProductItemView.LabelType.Balance) {
                descriptionList.add(it.valueString ?: it.valueSpannable.toString())
            }
        }
    } else {
        descriptionList.addAll(labels.map { label ->
            label.valueString ?: label.valueSpannable.toString()
        })
    }
    return descriptionList.concatenateAccessibilityText()
}

/**
 * Builds the spoken description from string templates with the name, the number and, outside
 * privacy mode, the available balance. The name is the personalized one, then displayName, then an
 * empty string.
 */
fun getProductAccessibilityText(
    coreModuleDataStore: CoreModuleDataStore,
    product: Product,
    context: Context,
    personalizationProducts: List<PersonalizationProduct>?
): String {

    // Only a balance whose type equals the available balance id counts. With none, 0.0 is used, so
    // a product without balances is read with a zero amount.
    val balanceValue: Double = product.balances?.find {
        it.type != null && it.type == BalanceType.AVAILABLE_BALANCE.getId()
    }?.amount ?: 0.0
    // The number is first adapted for accessibility and then passed through toDisplay; when
    // displayNumber is null, null is handed to toDisplay.
    val productNumber =
        product.displayNumber?.replaceDisplayNumberAccessibility().toDisplay()
    // Privacy mode drops the amount. Only a current account that is main gets its own template;
    // every other product shares the generic privacy template.
    return if (coreModuleDataStore.privacyModeStorage.isPrivacyModeActive) {
        if (product.group == IProductType.CurrentAccount.id && isMainAccount(product, personalizationProducts)) {
            context.getString(
                R.string.accessibilityProductList_productPrivacyModeMainAccount,
                getPersonalizationDisplayName(product, personalizationProducts) ?: product.displayName ?: "",
                productNumber
            )
        } else {
            context.getString(
                R.string.accessibilityProductList_productPrivacyMode,
                getPersonalizationDisplayName(product, personalizationProducts) ?: product.displayName ?: "",
                productNumber
            )
        }
    } else {
        // One template per group, each filled with name, number and the formatted available
        // balance. Saving accounts use the term deposit template, and a main current account has
        // its own. A group outside these six, or a null group, gives an empty string.
        when (product.group) {
            IProductType.CurrentAccount.id -> {
                if (isMainAccount(product, personalizationProducts)) {
                    context.getString(
                        R.string.accessibilityProductList_productCurrentAccountMainAccount,
                        getPersonalizationDisplayName(product, personalizationProducts) ?: product.displayName ?: "",
                        productNumber,
                        currencyFormatter(
                            coreModuleDataStore = coreModuleDataStore,
                            num = balanceValue,
                            currency = product.currency
                        )
                    )
                } else {
                    context.getString(
                        R.string.accessibilityProductList_productCurrentAccount,
                        getPersonalizationDisplayName(product, personalizationProducts)?: product.displayName ?: "",
                        productNumber,
                        currencyFormatter(
                            coreModuleDataStore = coreModuleDataStore,
                            num = balanceValue,
                            currency = product.currency
                        )
                    )
                }
            }
            IProductType.SavingAccount.id -> {
                context.getString(
                    R.string.accessibilityProductList_productTermDeposit,
                    getPersonalizationDisplayName(product, personalizationProducts) ?: product.displayName ?: "",
                    productNumber,
                    currencyFormatter(
                        coreModuleDataStore = coreModuleDataStore,
                        num = balanceValue,
                        currency = product.currency
                    )
                )
            }
            IProductType.CreditCard.id -> {
                context.getString(
                    R.string.accessibilityProductList_productCreditCard,
                    getPersonalizationDisplayName(product, personalizationProducts)?: product.displayName ?: "",
                    productNumber,
                    currencyFormatter(
                        coreModuleDataStore = coreModuleDataStore,
                        num = balanceValue,
                        currency = product.currency
                    )
                )
            }
            IProductType.DebitCard.id -> {
                context.getString(
                    R.string.accessibilityProductList_productDebitCard,
                    getPersonalizationDisplayName(product, personalizationProducts)?: product.displayName ?: "",
                    productNumber,
                    currencyFormatter(
                        coreModuleDataStore = coreModuleDataStore,
                        num = balanceValue,
                        currency = product.currency
                    )
                )
            }
            IProductType.PrepaidCard.id -> {
                context.getString(
                    R.string.accessibilityProductList_productPrePaidCard,
                    getPersonalizationDisplayName(product, personalizationProducts)?: product.displayName ?: "",
                    productNumber,
                    currencyFormatter(
                        coreModuleDataStore = coreModuleDataStore,
                        num = balanceValue,
                        currency = product.currency
                    )
                )
            }
            IProductType.Loan.id -> {
                context.getString(
                    R.string.accessibilityProductList_productLoanItems,
                    getPersonalizationDisplayName(product, personalizationProducts)?: product.displayName ?: "",
                    productNumber,
                    currencyFormatter(
                        coreModuleDataStore = coreModuleDataStore,
                        num = balanceValue,
                        currency = product.currency
                    )
                )
            }
            else -> ""
        }
    }
}


/**
 * Chooses the accessibility form of a product number. An explicit resource name wins; next comes
 * the type's accessibilityMaskedResource if it is set and not empty; otherwise the raw number is
 * used. A null receiver always yields an empty string, and a chosen resource only applies to
 * numbers longer than four characters.
 */
fun String?.getProductNumberAccessibilityString(
    context: Context,
    coreModuleDataStore: CoreModuleDataStore,
    productType: String,
    accessibilityCustomResource: String? = null
) : String{
    var accessibilityNumber = this ?: ""

    accessibilityCustomResource?.let{
        accessibilityNumber = this?.getProductNumberAccessibilityResourceText(context,it) ?: accessibilityNumber
    } ?: run {
        // The run branch only executes when no custom resource is passed; productType is the
        // settings identifier as text, and an empty resource name is treated like none.
        coreModuleDataStore.productSettingsStorage?.getProductTypeByIdentifier(productType)?.patterns?.accessibilityMaskedResource?.takeIf { it.isNotEmpty() }?.let { accessibilityMaskedResource ->
            accessibilityNumber = this?.getProductNumberAccessibilityResourceText(
                context,
                accessibilityMaskedResource
            ) ?: accessibilityNumber
        }
    }
    return accessibilityNumber
}

/**
 * Formats an amount with formatToDisplay in the product currency, or in EUR when the product has
 * none. An ArithmeticException gives an empty string instead of failing; any other exception
 * reaches the caller. A null amount is passed on as it is.
 */
fun currencyFormatter(
    coreModuleDataStore: CoreModuleDataStore,
    num: Double?,
    currency: String?
) : String {
    var retString: String
    val currencyParam = currency ?: CURRENCY
    try {
        retString = num.formatToDisplay(coreModuleDataStore, currencyParam)
    } catch (e: ArithmeticException) {
        retString = ""
    }
    return retString
}

/**
 * Caption for the default balance: an amount label for saving accounts, available balance for
 * cards and current accounts, and debt for loans. null means no caption, and mapDefaultBalance
 * then adds only the amount.
 */
fun getValueLabelText(
    product: Product,
    context: Context,
): String? {
    return when (product.group) {
        IProductType.SavingAccount.id -> {
            context.getString(R.string.products_cardsAmountLabel)
        }
        IProductType.CreditCard.id, IProductType.PrepaidCard.id, IProductType.DebitCard.id, IProductType.CurrentAccount.id -> {
            context.getString(R.string.products_cardsAvailableBalanceLabel)
        }
        IProductType.Loan.id -> {
            context.getString(R.string.products_cardsBalanceDebtLabel)
        }
        else -> null
    }
}

/**
 * Status badge for a product, shown only when the settings for productType have showStatus set to
 * true; otherwise, or when no settings exist, the result is null. Each known status maps to its
 * string and a theme color attribute, and MaterialColors returns yellow when the theme does not
 * define that attribute.
 */
fun getProductStatus(
    coreModuleDataStore: CoreModuleDataStore,
    status: ProductStatusType,
    productType: Int,
    context: Context
): EbkProductItemView.ProductItemStatus? {

    var productItemStatus: EbkProductItemView.ProductItemStatus? = null
    val productTypeSettings =
        coreModuleDataStore.productSettingsStorage.getProductTypeByIdentifier(productType.toString())
    // A null settings object or a false or missing flag leaves the result null.
    if (productTypeSettings?.showStatus == true) {
        productItemStatus = when (status) {
            ProductStatusType.Inactive -> {
                EbkProductItemView.ProductItemStatus(
                    context.getString(R.string.products_cardsListInactive),
                    statusColor = MaterialColors.getColor(
                        context,
                        R.attr.colorProductStatusInactive,
                        Color.YELLOW
                    )
                )
            }
            ProductStatusType.Active -> {
                EbkProductItemView.ProductItemStatus(
                    context.getString(R.string.products_cardsListActive),
                    statusColor = MaterialColors.getColor(
                        context,
                        R.attr.colorProductStatusActive,
                        Color.YELLOW
                    )
                )
            }
            ProductStatusType.New -> {
                EbkProductItemView.ProductItemStatus(
                    context.getString(R.string.products_cardsListNew),
                    statusColor = MaterialColors.getColor(
                        context,
                        R.attr.colorProductStatusNew, Color.YELLOW
                    )
                )
            }
            ProductStatusType.Suspended -> {
                EbkProductItemView.ProductItemStatus(
                    context.getString(R.string.products_cardsListSuspended),
                    statusColor = MaterialColors.getColor(
                        context,
                        R.attr.colorProductStatusSuspended, Color.YELLOW
                    )
                )
            }
            // Disabled is the only status that also marks the badge itself as not enabled.
            ProductStatusType.Disabled -> {
                EbkProductItemView.ProductItemStatus(
                    context.getString(R.string.products_cardsListDisabled),
                    statusColor = MaterialColors.getColor(
                        context,
                        R.attr.colorProductStatusDisabled,
                        Color.YELLOW
                    ),
                    isEnabled = false
                )
            }
            ProductStatusType.Canceled -> {
                EbkProductItemView.ProductItemStatus(
                    context.getString(R.string.products_cardsListCancelled),
                    statusColor = MaterialColors.getColor(
                        context,
                        R.attr.colorProductStatusCanceled,
                        Color.YELLOW
                    )
                )
            }
            ProductStatusType.Unknown -> {
                EbkProductItemView.ProductItemStatus(
                    context.getString(R.string.products_cardsListUnknown),
                    statusColor = MaterialColors.getColor(
                        context,
                        R.attr.colorProductStatusUnknown,
                        Color.YELLOW
                    )
                )
            }
            is ProductStatusType.Other -> {
                // Other statuses look up resources by a name built from the status id, and a
                // result of 0 means no such resource exists. For id 7 the text comes from
                // product_status_7 and the color from ebkProductItemStatus7LabelColor. Each one
                // falls back on its own, to the generic Other text or the Other color attribute.
                val colorId = TextUtils.concat(
                    PRODUCT_STATUS_,
                    status.id.toString()
                ).toString().resourceFromKey(context, ResourceType.STRING)
                val labelColor = TextUtils.concat(
                    EBK_PRODUCT_ITEM_STATUS,
                    status.id.toString(), LABEL_COLOR
                ).toString().resourceFromKey(context, ResourceType.COLOR)
                // colorId holds the string resource found above, used for the badge text.
                val text = if (colorId != 0) {
                    context.getString(colorId)
                } else {
                    context.getString(R.string.products_cardsListOther)
                }
                EbkProductItemView.ProductItemStatus(
                    text,
                    if (labelColor != 0) {
                        context.getColor(labelColor)
                    } else {
                        MaterialColors.getColor(
                            context,
                            R.attr.colorProductStatusOther,
                            Color.YELLOW
                        )
                    }
                )
            }
        }
    }
    return productItemStatus
}

/**
 * Details transaction id set as a shortcut for the product type, or 0 when the settings or the
 * shortcut are missing. A null type id is looked up under the text 'null'.
 */
fun getTransactionId(
    coreModuleDataStore: CoreModuleDataStore,
    productTypeId: Int?
): Int {
    val productSettingsStorage = coreModuleDataStore.productSettingsStorage
    val product =
        productSettingsStorage.getProductTypeByIdentifier(productTypeId.toString())
    return product?.shortcuts?.detailsFunctionality ?: 0
}

/**
 * Formats an amount as a colored span covering the whole text. Negative values take the theme's
 * error color. Zero and above take colorOnSurface when highlighted, otherwise
 * colorOnSurfaceVariant. For -12.5 the error color applies whatever isHighlighted says.
 */
fun Double.formatBalance(
    context: Context,
    decimalFormat: DecimalFormat,
    isHighlighted: Boolean = false
) = SpannableString(decimalFormat.format(this)).apply {
    setSpan(
        ForegroundColorSpan(
            if (this@formatBalance < 0) {
                MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
            } else {
                MaterialColors.getColor(
                    context,
                    if (isHighlighted) {
                        R.attr.colorOnSurface
                    } else {
                        R.attr.colorOnSurfaceVariant
                    },
                    Color.YELLOW
                )
            }
        ), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

/**
 * Same mask-then-group steps as applyProductsPatternMask, but the patterns come from the given
 * mask instead of the product type settings, and there is no length check before trimming. The
 * number first goes through toDisplay with an empty default. A null mask leaves that value as it
 * is. Bad patterns are logged with the platform logger and skipped.
 */
fun String?.applyMaskToProduct(
    ebkProductItemMask: EbkProductItemMask?
): String {
    var number: String = this.toDisplay("")
    // Masking runs before grouping here as well, and each step needs both its pattern and its
    // character or replacement.
    ebkProductItemMask?.let { mask ->
        mask.mask?.let {
            mask.maskCharacter?.let { maskCharacter ->
                try {
                    number = it.toRegex().replace(number, maskCharacter)
                } catch (exc: java.lang.Exception) {
                    Log.e("REGEX", exc.message ?: "")
                }
            }
        }
        mask.formatGroup?.let {
            mask.formatReplacement?.let { formatReplacement ->
                try {
                    number = it.toRegex()
                        .replace(number, "\$0$formatReplacement")
                } catch (exc: java.lang.Exception) {
                    Log.e("REGEX", exc.message ?: "")
                }
            }
        }
    }
    // A trailing separator left by the format replacement is removed
    return if (number.lastOrNull()?.toString() == ebkProductItemMask?.formatReplacement) {
        number.dropLast(1)
    } else {
        number
    }
}


/**
 * Labels for corporate group users: customer name, display name, number, then balances. The
 * personalized name is not used here, and the name style is always the account-group variant. The
 * number is masked only when a mask is given.
 */
fun Product.getGroupLabels(
    context: Context,
    coreModuleDataStore: CoreModuleDataStore,
    productNumberMask: EbkProductItemMask?,
    numberFormat: DecimalFormat?,
    componentId: String? = null
): List<ProductLabel> {
    // Entity line styled per product group by getProductEntityType.
    val productEntityTypeStyle = getProductEntityType(group)
    LabelType.Text()
    val productNameTypeStyle = getProductNameType(group, isMain, true)
    val productNumberStyle =
        LabelType.Text(ComponentsR.style.EbkProductItemNumber)
    val productNumber = displayNumber.toDisplay("")
    val labels = arrayListOf(
        ProductLabel(
            PRODUCT_ENTITY_NAME,
            customerName.toDisplay(),
            labelType = productEntityTypeStyle
        ),
        ProductLabel(
            PRODUCT_NAME,
            displayName.toDisplay(""),
            labelType = productNameTypeStyle
        ),
        ProductLabel(
            PRODUCT_NUMBER,
            productNumberMask?.let { productNumber.applyMaskToProduct(it) } ?: productNumber,
            labelType = productNumberStyle
        )
    )
    // Balances are appended to the same list, so they always follow the text labels.
    mapBalanceLabels(
        current = this,
        labels = labels,
        context = context,
        coreModuleDataStore = coreModuleDataStore,
        numberFormat = numberFormat,
        componentId = componentId
    )
    return labels
}

/**
 * Labels for every other user: the personalized or display name, then the number, then the
 * balances appended by mapBalanceLabels.
 */
fun Product.getProductLabels(
    context: Context,
    coreModuleDataStore: CoreModuleDataStore,
    personalizationProducts: List<PersonalizationProduct>?,
    productNumberMask: EbkProductItemMask? = null,
    numberFormat: DecimalFormat? = null,
    componentId: String? = null
    ): List<ProductLabel> {
    // The number is masked only when a mask is given; otherwise displayNumber is used as it is.
    val number = productNumberMask?.let {  displayNumber.applyMaskToProduct(it)} ?: displayNumber
    // Name style without the corporate variant; main products get the text-and-icon type.
    val productNameTypeStyle = getProductNameType(group, isMain)
    val labels = arrayListOf(
        ProductLabel(
            PRODUCT_NAME,
            getPersonalizationDisplayName(this, personalizationProducts) ?: displayName ?: "",
            labelType = productNameTypeStyle ),
        ProductLabel(
            PRODUCT_NUMBER,
            number,
            labelType = LabelType.Text(
                R.style.EbkProductItemNumber
            )
        )
    )
    mapBalanceLabels(
        current = this,
        labels = labels,
        context = context,
        coreModuleDataStore = coreModuleDataStore,
        numberFormat = numberFormat,
        componentId = componentId
    )
    return labels
}


/**
 * Builds list items per screen component from a response. Each entry's viewId becomes a map key.
 * The data source is the first non-null of additionalInfoPropertyName, bodyPropertyName and
 * requestName, checked in that order, and an entry with all three null adds no key. A missing
 * source object stores null under the key. Optional callbacks supply actions and access per
 * product; when they are absent, mapToProductItem works those values out.
 */
fun List<ProductComponentId<*, *, *, *>>.mapToProductItemListByComponentId(
    coreModuleDataStore: CoreModuleDataStore,
    context: Context,
    availableActions: ((Int?, String) -> List<EbkProductItemAvailableAction>)? = null,
    hasProductAccessToTransaction: ((CoreModuleDataStore, String, Int?) -> Boolean)? = null,
    checkVisibility: Boolean? = null,
    productLabelAccessibilityText: Boolean? = null,
    additionalInfo: BaseAdditionalInfo? = null,
    body: BaseBody? = null,
    request: BaseOutput? = null
) : HashMap<String, List<EbkProductItem>?> {
    return HashMap<String, List<EbkProductItem>?>().also { hashMap ->
        forEach {
            when {
                // Reads each named property by reflection on the additional info and takes the
                // first non-null list of DTOs. These lists are sorted by product type order before
                // filtering. The access callback gets the details transaction id of the product's
                // type, not the group.
                it.additionalInfoPropertyName != null -> {
                    hashMap[it.viewId] = additionalInfo?.let { base ->
                        it.additionalInfoPropertyName.firstNotNullOfOrNull { property ->
                            (property as? KMutableProperty1<BaseAdditionalInfo, *>)?.get(base) as List<ProductDTO>?
                        }?.sortedWith ({ a, b ->
                            IProductType.valueOf(context, coreModuleDataStore, a.group).order.compareTo(IProductType.valueOf(context, coreModuleDataStore, b.group).order)
                        })?.let { list ->
                            if (checkVisibility == true) {
                                // With checkVisibility, only DTOs whose isVisible is exactly true
                                // stay; null is dropped here, unlike in toProduct, where null
                                // counts as visible.
                                list.filter { product -> product.isVisible == true }
                            } else {
                                list
                            }
                        }?.map { product ->
                            product.toProduct().mapToProductItem(
                                coreModuleDataStore = coreModuleDataStore,
                                context = context,
                                availableActions = availableActions?.invoke(product.group, product.internalId.toString()),
                                hasProductAccessToTransaction = hasProductAccessToTransaction?.invoke(
                                    coreModuleDataStore,
                                    product.internalId.toString(),
                                    getTransactionId(coreModuleDataStore, product.group)
                                ),
                                productLabelAccessibilityText = productLabelAccessibilityText,
                                componentId = it.viewId
                            )
                        }
                    }
                }
                // Body lists go through the same reflective read, filter and mapping but keep the
                // order they arrived in.
                it.bodyPropertyName != null -> {
                    hashMap[it.viewId] = body?.let { base ->
                        it.bodyPropertyName.firstNotNullOfOrNull { property ->
                            (property as? KMutableProperty1<BaseBody, *>)?.get(base) as List<ProductDTO>?
                        }?.let { list ->
                            if (checkVisibility == true) {
                                list.filter { product -> product.isVisible == true }
                            } else {
                                list
                            }
                        }?.map { product ->
                            product.toProduct().mapToProductItem(
                                coreModuleDataStore = coreModuleDataStore,
                                context = context,
                                availableActions = availableActions?.invoke(product.group, product.internalId.toString()),
                                hasProductAccessToTransaction = hasProductAccessToTransaction?.invoke(
                                    coreModuleDataStore,
                                    product.internalId.toString(),
                                    getTransactionId(coreModuleDataStore, product.group)
                                ),
                                productLabelAccessibilityText = productLabelAccessibilityText,
                                componentId = it.viewId
                            )
                        }
                    }
                }
                // Request lists already hold domain products, so they get no sorting and no
                // visibility filter; a null group is passed to the actions callback as -1.
                it.requestName != null -> {
                    hashMap[it.viewId] = request?.let { base ->
                        it.requestName.firstNotNullOfOrNull { property ->
                            (property as? KMutableProperty1<BaseOutput, *>)?.get(base) as List<Product>?
                        }?.map { product ->
                            product.mapToProductItem(
                                coreModuleDataStore = coreModuleDataStore,
                                context = context,
                                availableActions = availableActions?.invoke(product.group ?: -1, product.internalId.toString()),
                                hasProductAccessToTransaction = hasProductAccessToTransaction?.invoke(
                                    coreModuleDataStore,
                                    product.internalId.toString(),
                                    getTransactionId(coreModuleDataStore, product.group)
                                ),
                                productLabelAccessibilityText = productLabelAccessibilityText,
                                componentId = it.viewId
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Looks up a drawable named after the group, such as shape_ebk_product_item_background_3 for group
 * 3, or one ending in _null for a null group. A null or 0 id gives the default decorative
 * background.
 */
fun getProductBackground(context: Context, group: Int?): Int {
    context.getResIdFromIdentifierNameAndType("shape_ebk_product_item_background_$group", ResourceType.DRAWABLE)?.let {
        if (it != 0) return it
    }
    return ComponentsR.drawable.shape_ebk_product_item_background_decorative_one
}

/**
 * Groups products into a LinkedHashMap keyed by the display name of their product type, for
 * sectioned lists. Each list starts with a header item that has no labels and carries the group as
 * headerTitleId, followed by that type's items. When productsKeepServiceOrder is false, products
 * are first sorted by type order; otherwise sections appear in the order their first product
 * arrives.
 */
fun List<Product>?.mapProductsToLinkedMap(
    context: Context,
    coreModuleDataStore: CoreModuleDataStore,
    customLabels: List<ProductLabel>? = null,
    productLabelAccessibilityText: Boolean? = null,
    productsKeepServiceOrder: Boolean = true,
    alwaysHideStatus: Boolean = false,
    componentId: String? = null
): LinkedHashMap<String, MutableList<EbkProductItem>> {
    // Caches each group's section name so the header is created once per group.
    val productsMap = mutableMapOf<Int, String>()
    val linkedMap = LinkedHashMap<String, MutableList<EbkProductItem>>()
    val productsList = if(!productsKeepServiceOrder) {
        this?.sortedWith { a, b ->
            IProductType.valueOf(context, coreModuleDataStore, a.group ?: -1).order.compareTo(
                IProductType.valueOf(context, coreModuleDataStore, b.group ?: -1).order)
        }
    } else {
        this
    }
    (productsList ?: emptyList()).forEach {
        // customLabels act as a template. For every product, each label's value is read from the
        // product property named in propertyName, and a null name is passed as an empty string.
        // PRODUCT_NUMBER values get the type's pattern mask, and others only go through toDisplay.
        // The label type becomes the group's entity style for Entity labels, stays as given
        // otherwise, or falls back to the name style.
        val product = it.mapToProductItem(
            coreModuleDataStore,
            context,
            productLabelList = customLabels?.map { customLabel ->
                ProductLabel(
                    id = customLabel.id,
                    valueString = if (customLabel.id == PRODUCT_NUMBER) {
                        (readInstanceProperty(
                            it,
                            customLabel.propertyName ?: ""
                        ) as String?).applyProductsPatternMask(
                            coreModuleDataStore = coreModuleDataStore,
                            productTypeId = it.group
                        )
                    } else {
                        (readInstanceProperty(
                            it,
                            customLabel.propertyName ?: ""
                        ) as String?).toDisplay()
                    },
                    valueSpannable = customLabel.valueSpannable,
                    checkInSearch = customLabel.checkInSearch,
                    labelType = when {
                        customLabel.labelType?.id == LabelType.Entity.id ->
                            getProductEntityType(it.group)
                        customLabel.labelType != null -> customLabel.labelType
                        else ->
                            getProductNameType(it.group, it.isMain, coreModuleDataStore.userInformation.ownerUserProfile?.isCorporateGroup() == true)
                    }
                )
            },
            productLabelAccessibilityText = productLabelAccessibilityText,
            alwaysHideStatus = alwaysHideStatus,
            componentId = componentId
        )
        // Products without a group are mapped but never added to any section.
        it.group?.let { productId ->
            var productName = productsMap[productId]
            // The first product of each type opens its group with a header item
            if (productName.isNullOrEmpty()) {
                productsMap[productId] =
                    IProductType.valueOf(context, coreModuleDataStore, it.group).name.toDisplay()
                productName = productsMap[productId].toDisplay()
                // getOrPut keeps an existing list, so if two groups resolve to the same type name
                // they share one section and only the first group gets a header.
                linkedMap.getOrPut(productName) { mutableListOf(
                    EbkProductItem(
                        productLabels = listOf(),
                        accessibility = "",
                        currencySymbol = null,
                        productTypeId = it.group ?: -1,
                        headerTitleId = it.group
                    )
                ) }
            }
            // Later products of a group are appended under the cached name, after the header.
            linkedMap[productName]?.add(product)
        }
    }
    return linkedMap
}

/**
 * Same sectioning as mapProductsToLinkedMap, but for items that are already built and keyed by
 * productTypeId; items keep their given order and nothing is sorted.
 */
fun List<EbkProductItem>?.toLinkedMapWithHeaders(
    context: Context,
    coreModuleDataStore: CoreModuleDataStore,
): LinkedHashMap<String, MutableList<EbkProductItem>> {
    val productsMap = mutableMapOf<Int, String>()
    val linkedMap = LinkedHashMap<String, MutableList<EbkProductItem>>()
    (this ?: emptyList()).forEach { product ->
        product.productTypeId.let { productId ->
            var productName = productsMap[productId]
            // The first item of each type opens its group with a header item
            if (productName.isNullOrEmpty()) {
                productsMap[productId] =
                    IProductType.valueOf(context, coreModuleDataStore, productId).name.toDisplay()
                productName = productsMap[productId].toDisplay()
                linkedMap.getOrPut(productName) { mutableListOf(
                    EbkProductItem(
                        productLabels = listOf(),
                        accessibility = "",
                        currencySymbol = null,
                        productTypeId = productId,
                        headerTitleId = productId
                    )
                ) }
            }
            linkedMap[productName]?.add(product)
        }
    }
    return linkedMap
}

/**
 * Flat list for display. Null or empty input, or a null context, gives an empty list. Hidden items
 * are dropped, and the rest are grouped by product type. Each group is sorted by productOrder
 * ascending, keeping input order for ties, and groups are laid out by productTypeOrderComparator.
 * For example, orders 2 and 1 in one type come out as 1, 2.
 */
fun List<EbkProductItem>?.sortByProductsTypeAndOrder(context: Context?, coreModuleDataStore: CoreModuleDataStore): ArrayList<EbkProductItem> {
    if (!isNullOrEmpty() && context != null) {
        return this.asSequence()
            .filter { it.isVisible }
            .groupBy { IProductType.valueOf(context, coreModuleDataStore,it.productTypeId) }
            .map {
                it.key to it.value.sortedWith { o1, o2 ->
                    o1.productOrder.compareTo(o2.productOrder)
                }
            }
            .toMap()
            .toSortedMap(IProductType.productTypeOrderComparator)
            .values
            .flatten()
            .let {
                ArrayList(it)
            }
    }
    return ArrayList()
}

/**
 * Appends balance labels following the balance settings of the product's type, and adds the
 * default available balance when there is no settings list. Each setting is matched to the product
 * balance of the same type, and a setting whose balance the product lacks is skipped. Settings
 * that apply to this component add an optional caption and the amount; the others can add the
 * default balance once.
 */
private fun mapBalanceLabels(
    current: Product,
    labels: ArrayList<ProductLabel>,
    context: Context,
    coreModuleDataStore: CoreModuleDataStore,
    numberFormat: DecimalFormat? = null,
    componentId: String? = null
) {
    val productGroupUI = coreModuleDataStore.productSettingsStorage
        .getProductTypeByIdentifier(current.group.toString())
    val position = productGroupUI?.balances
    // Stays true until the first caption or default balance is added; the first caption gets the
    // first-balance style.
    var internalFirst = true
    // Types already added, so a repeated setting for the same type adds nothing.
    val typeCollection = mutableListOf<String>()
    // All component ids named by any setting. A component found here only sees the settings that
    // name it and gets no default balance.
    val componentIdsCollection =
        position?.map { it?.componentIds ?: listOf() }?.flatMap { it.filterNotNull() } ?: listOf()
    position?.let {
        it.forEach { balanceSettings ->
            current.balances?.find { it.type == balanceSettings?.type }?.let { balance ->
                val balanceType = LabelType.Balance(
                    isPrivacyModeActive = coreModuleDataStore.privacyModeStorage.isPrivacyModeActive,
                    balanceAccessibilityText = currencyFormatter(coreModuleDataStore, balance.amount, current.currency),
                    styleRes = if (balanceSettings?.isHighlighted == true) {
                        R.style.EbkProductItemBalanceValueStyleHighlighted
                    } else {
                        R.style.EbkProductItemBalanceValueStyle
                    }
                )
                // Settings restricted to other components fall back to the default balance
                val dynamicBalanceSetting =
                    if (balanceSettings?.componentIds?.contains(componentId) == true || balanceSettings?.componentIds == null) balanceSettings else null
                // A setting applies when it lists this componentId or lists no components at all.
                if (dynamicBalanceSetting != null) {
                    if (!typeCollection.contains(balanceSettings?.type.toString())) {
                        typeCollection.add(balanceSettings?.type.toString())
                        // Caption text comes from a string resource named by resourceKey; a null
                        // or empty key adds no caption and leaves internalFirst unchanged.
                        dynamicBalanceSetting.resourceKey?.ifEmpty { null }?.let { resourceKey ->
                            ProductLabel(
                                id = PRODUCT_BALANCE_LABEL,
                                valueString = context.getString(
                                    context.getResIdFromIdentifierName(
                                        resourceKey
                                    )
                                ),
                                checkInSearch = false,
                                labelType = LabelType.Text(if (internalFirst) R.style.EbkProductItemFirstBalanceLabel else R.style.EbkProductItemBalanceLabel)
                            ).let { labels.add(it); internalFirst = false }
                        }
                        // The amount label is always added. Its spannable exists only when a
                        // number format was given, while value keeps the raw amount. Highlighted
                        // settings get the highlighted value style and color.
                        labels.add(ProductLabel(
                                id = PRODUCT_BALANCE,
                                valueSpannable = numberFormat?.let {
                                    balance.amount.formatBalance(
                                        context = context,
                                        decimalFormat = it,
                                        isHighlighted = dynamicBalanceSetting.isHighlighted
                                    )
                                },
                                checkInSearch = false,
                                labelType = balanceType,
                                value = balance.amount
                            )
                        )
                    } else return@forEach
                } else if (!componentIdsCollection.contains(componentId) && !typeCollection.contains(
                        balanceType.id
                    )
                ) {
                    // Records the Balance type's id, which the check above reads before it would
                    // add the default block again.
                    typeCollection.add(balanceType.id)
                    mapDefaultBalance(
                        current = current,
                        labels = labels,
                        context = context,
                        coreModuleDataStore = coreModuleDataStore,
                        numberFormat = numberFormat,
                        balanceType = balanceType,
                        isFirstBalance = internalFirst
                    )
                    internalFirst = false
                }
            }
        }
    } ?: return mapDefaultBalance(
        current = current,
        labels = labels,
        context = context,
        coreModuleDataStore = coreModuleDataStore,
        numberFormat = numberFormat,
        balanceType = null,
        isFirstBalance = internalFirst
    )
}

/**
 * Adds the available balance if the product has one: a caption from getValueLabelText when the
 * group has a caption, then the amount. Without an available balance nothing is added. The amount
 * is never highlighted. The given Balance type is reused; otherwise a new one carrying only the
 * privacy flag is created.
 */
private fun mapDefaultBalance(
    current: Product,
    labels: ArrayList<ProductLabel>,
    context: Context,
    coreModuleDataStore: CoreModuleDataStore,
    numberFormat: DecimalFormat? = null,
    balanceType: LabelType.Balance? = null,
    isFirstBalance: Boolean
) {
    // Other balance types never appear through this path, whatever the settings hold.
    current.balances?.find { it.type == BalanceType.AVAILABLE_BALANCE.getId() }?.apply {
        getValueLabelText(current, context)?.let {
            labels.add(
                ProductLabel(
                    id = PRODUCT_BALANCE_LABEL,
                    valueString = it,
                    checkInSearch = false,
                    labelType = LabelType.Text(
                        if (isFirstBalance) R.style.EbkProductItemFirstBalanceLabel
                        else R.style.EbkProductItemBalanceLabel
                    )
                )
            )
        }
        labels.add(
            ProductLabel(
                id = PRODUCT_BALANCE,
                valueSpannable = numberFormat?.let {
                    amount.formatBalance(
                        context,
                        it
                    )
                },
                checkInSearch = false,
                labelType = balanceType ?: LabelType.Balance(
                    isPrivacyModeActive = coreModuleDataStore.privacyModeStorage.isPrivacyModeActive
                ),
                value = amount
            )
        )
    }
}


/**
 * Style of the name label. Main products get TextAndIcon and others get Text, with the same style
 * per group either way, and the corporate flag switches to the AccountGroup style. Current
 * accounts and unknown groups use the generic product item style. For example, a main credit card
 * of a corporate user gets TextAndIcon with EbkCreditsCardsProductNameAccountGroup.
 */
fun getProductNameType(group: Int?, isMain: Boolean, isCorporateGroup: Boolean = false): LabelType {
    return if (isMain) {
        when (group) {
            IProductType.SavingAccount.id -> {
                if (isCorporateGroup) {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkTermDepositProductNameAccountGroup
                    )
                } else {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkTermDepositProductName
                    )
                }
            }
            IProductType.CreditCard.id -> {
                if (isCorporateGroup) {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkCreditsCardsProductNameAccountGroup
                    )
                } else {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkCreditsCardsProductName
                    )
                }
            }
            IProductType.DebitCard.id -> {
                if (isCorporateGroup) {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkDebitCardsProductNameAccountGroup
                    )
                } else {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkDebitCardsProductName
                    )
                }
            }
            IProductType.Loan.id -> {
                if (isCorporateGroup) {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkLoansProductNameAccountGroup
                    )
                } else {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkLoansProductName
                    )
                }
            }
            IProductType.PrepaidCard.id -> {
                if (isCorporateGroup) {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkPrePaidProductNameAccountGroup
                    )
                } else {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkPrePaidProductName
                    )
                }
            }
            else -> {
                if (isCorporateGroup) {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkProductItemNameAccountGroup
                    )
                } else {
                    LabelType.TextAndIcon(
                        ComponentsR.style.EbkProductItemName
                    )
                }
            }
        }
    } else {
        when (group) {
            IProductType.SavingAccount.id -> {
                if (isCorporateGroup) {
                    LabelType.Text(
                        ComponentsR.style.EbkTermDepositProductNameAccountGroup
                    )
                } else {
                    LabelType.Text(
                        ComponentsR.style.EbkTermDepositProductName
                    )
                }
            }
            IProductType.CreditCard.id -> {
                if (isCorporateGroup) {
                    LabelType.Text(
                        ComponentsR.style.EbkCreditsCardsProductNameAccountGroup
                    )
                } else {
                    LabelType.Text(
                        ComponentsR.style.EbkCreditsCardsProductName
                    )
                }
            }
            IProductType.DebitCard.id -> {
                if (isCorporateGroup) {
                    LabelType.Text(
                        ComponentsR.style.EbkDebitCardsProductNameAccountGroup
                    )
                } else {
                    LabelType.Text(
                        ComponentsR.style.EbkDebitCardsProductName
                    )
                }
            }
            IProductType.Loan.id -> {
                if (isCorporateGroup) {
                    LabelType.Text(
                        ComponentsR.style.EbkLoansProductNameAccountGroup
                    )
                } else {
                    LabelType.Text(
                        ComponentsR.style.EbkLoansProductName
                    )
                }
            }
            IProductType.PrepaidCard.id -> {
                if (isCorporateGroup) {
                    LabelType.Text(
                        ComponentsR.style.EbkPrePaidProductNameAccountGroup
                    )
                } else {
                    LabelType.Text(
                        ComponentsR.style.EbkPrePaidProductName
                    )
                }
            }
            else -> {
                if (isCorporateGroup) {
                    LabelType.Text(
                        ComponentsR.style.EbkProductItemNameAccountGroup
                    )
                } else {
                    LabelType.Text(
                        ComponentsR.style.EbkProductItemName
                    )
                }
            }
        }
    }
}


/**
 * Entity line style per group, with the generic entity style for current accounts, unknown groups
 * and null.
 */
private fun getProductEntityType(group: Int?): LabelType {
    return when (group) {
        IProductType.SavingAccount.id -> {
            LabelType.Text(
                ComponentsR.style.EbkTermDepositProductEntity
            )
        }
        IProductType.CreditCard.id -> {
            LabelType.Text(
                ComponentsR.style.EbkCreditsCardsProductEntity
            )
        }
        IProductType.DebitCard.id -> {
            LabelType.Text(
                ComponentsR.style.EbkDebitCardsProductEntity
            )
        }
        IProductType.Loan.id -> {
            LabelType.Text(
                ComponentsR.style.EbkLoansProductEntity
            )
        }
        IProductType.PrepaidCard.id -> {
            LabelType.Text(
                ComponentsR.style.EbkPrePaidProductEntity
            )
        }
        else -> {
            LabelType.Text(
                ComponentsR.style.EbkProductItemEntity
            )
        }
    }
}
