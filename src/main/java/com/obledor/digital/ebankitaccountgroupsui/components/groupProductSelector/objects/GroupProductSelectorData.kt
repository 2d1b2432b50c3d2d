/*
 * Carries the setup of a group product selector screen and moves it between a Bundle and memory.
 * GroupProductSelectorData can be built through its primary constructor, or from a map of JSON
 * strings through the secondary constructor. It can also be built from a Bundle through
 * getDataInstance, which prefers a serialized "pageData" map when one is present. generateBundle
 * writes each field under the companion's keys, turning lists into JSON with a Gson that has
 * serializers for ProductLabel and DecimalFormat. getDataInstance reads those same keys back. The
 * product-selected listener is either the object stored in the bundle or, on the map path, an
 * instance created by reflection from a class name.
 */
package com.obledor.digital.ebankitaccountgroupsui.components.groupProductSelector.objects

import androidx.activity.ComponentActivity
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import android.os.Bundle
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.EbkDecimalFormatSerializer
import com.obledor.digital.ebankitcomponentsui.ui.utils.EbkProductLabelsSerializer
import com.obledor.digital.ebankitcomponentsui.ui.utils.getMutableMapFromJson
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.util.toObject
import com.google.gson.GsonBuilder
import java.io.Serializable
import java.text.DecimalFormat

// Instantiates the listener class named by this string, or falls back to a default listener.
internal fun String?.getProductSelectorListener(activity: ComponentActivity) =
    this?.let {
        // The named class must have a public constructor taking a ComponentActivity and must be an
        // EbkProductSelectorListSelectedProductListener. An unknown name makes Class.forName
        // throw, a missing constructor makes getConstructor throw, and any other type fails the
        // cast. A null name yields an anonymous subclass with an empty body.
        Class.forName(it).getConstructor(ComponentActivity::class.java)
            .newInstance(activity) as EbkProductSelectorListSelectedProductListener
    } ?: object : EbkProductSelectorListSelectedProductListener(activity) {}

/**
 * Holds every option the selector screen needs. generateBundle, getDataInstance and the map
 * constructor must all stay in step with this parameter list.
 * warningEmptyStateMessageAccessibility defaults to warningEmptyStateMessage when not given.
 */
class GroupProductSelectorData(
  val title: String,
  val selectedGroup: EbkSelectorData,
  val availableGroups: List<EbkPickerViewItem>,
  val ebkProductSelectorListSelectedListener: EbkProductSelectorListSelectedProductListener,
  val selectedProducts: List<EbkProductItem>?,
  val subtitle: String? = null,
  val productLabelAccessibilityText: Boolean = false,
  val isMultiSelection: Boolean = false,
  val excludeProductItem: EbkProductItem? = null,
  val initialAccounts: List<EbkProductItem>? = null,
  val initialAccountsWithHeaders: LinkedHashMap<String, List<EbkProductItem>>? = null,
  val titleAccessibility: String? = null,
  val showEmptyWarningStateInSetup: Boolean = false,
  val warningEmptyStateMessage: String? = null,
  val warningEmptyStateMessageAccessibility: String? = warningEmptyStateMessage,
  val showBottomNav: Boolean = false,
  val selectGroupTitle: String?=null,
  val closeAction: Boolean = true,
  val customLabels: List<ProductLabel>?=null,
  val pageAlertData: EbkPageAlertData? = null,
  val functionalityId: String? = null,
  val filterByExecution: Boolean? = null,
  val filterByAuthorization: Boolean? = null,
  val xParams: String? = null,
  val productTypes: List<Int>? = null,
  val selectorTitle : String? = null,
  val errorMessage : String? = null,
  val productsKeepServiceOrder : Boolean = true,
  val alwaysHideStatus: Boolean = false

  ): Serializable {

  /**
   * Each map value is a JSON string decoded with toObject or a CREATOR helper, and a missing key
   * falls back to a default. On this path absent filterByExecution and filterByAuthorization
   * become false and absent productTypes becomes an empty list, unlike the primary constructor's
   * null defaults. titleAccessibility falls back to the title after toDisplay, and the warning
   * accessibility text falls back to the warning message.
   */
  constructor(hashMap: Map<String, String>, componentActivity: ComponentActivity) : this(
    title = hashMap["title"]?.toObject<String>().toDisplay(),
    selectedGroup = hashMap["selectedGroup"]?.toObject<EbkSelectorData>() ?: EbkSelectorData(""),
    availableGroups = hashMap["availableGroups"]?.let { with(EbkPickerViewItem.CREATOR) { it.getListOfEbkPickerViewItemFromJson() } } ?: listOf(),
    ebkProductSelectorListSelectedListener = hashMap["ebkProductSelectorListSelectedListenerClassName"]?.toObject<String>().getProductSelectorListener(
      componentActivity
    ),
    selectedProducts = hashMap["selectedProducts"]?.let { with(EbkProductItem.CREATOR) { it.getListProductsFromJson() } },
    subtitle = hashMap["subtitle"]?.toObject<String>(),
    productLabelAccessibilityText = hashMap["productLabelAccessibilityText"]?.toObject<Boolean>() ?: false,
    isMultiSelection = hashMap["isMultiSelection"]?.toObject<Boolean>() ?: false,
    excludeProductItem = hashMap["excludeProductItem"]?.toObject<EbkProductItem>(),
    initialAccounts = with(EbkProductItem.CREATOR) { hashMap["initialAccounts"].getListProductsFromJson() },
    initialAccountsWithHeaders = with(EbkProductItem.CREATOR) { hashMap["initialAccountsWithHeaders"].getProductsWithHeadersFromJson() },
    titleAccessibility =
      hashMap["titleAccessibility"]?.toObject<String>() ?: hashMap["title"]?.toObject<String>().toDisplay(),
    showEmptyWarningStateInSetup = hashMap["showEmptyWarningStateInSetup"]?.toObject<Boolean>() ?: false,
    warningEmptyStateMessage = hashMap["warningEmptyStateMessage"]?.toObject<String>(),
    warningEmptyStateMessageAccessibility =
      hashMap["warningEmptyStateMessageAccessibility"]?.toObject<String>()
        ?: hashMap["warningEmptyStateMessage"]?.toObject<String>(),
    showBottomNav = hashMap["showBottomNav"]?.toObject<Boolean>() ?: false,
    selectGroupTitle = hashMap["selectGroupTitle"]?.toObject<String>(),
    closeAction = hashMap["closeAction"]?.toObject<Boolean>() ?: true,
    customLabels = with(ProductLabel.CREATOR) { hashMap["customLabels"].getListLabelsFromJson() },
    pageAlertData = hashMap["pageAlertData"]?.toObject<EbkPageAlertData>(),
    functionalityId = hashMap["functionalityId"]?.toObject<String>(),
    filterByExecution = hashMap["filterByExecution"]?.toObject<Boolean>() ?: false,
    filterByAuthorization = hashMap["filterByAuthorization"]?.toObject<Boolean>() ?: false,
    xParams = hashMap["xParams"]?.toObject<String>(),
    productTypes = hashMap["productTypes"]?.toObject<List<Int>>() ?: emptyList(),
    selectorTitle = hashMap["selectorTitle"]?.toObject<String>(),
    errorMessage = hashMap["errorMessage"]?.toObject<String>(),
    productsKeepServiceOrder = hashMap["productsKeepServiceOrder"]?.toObject<Boolean>() ?: true,
    alwaysHideStatus = hashMap["alwaysHideStatus"]?.toObject<Boolean>() ?: false
  )

  /**
   * Writes every field into a new Bundle under the companion keys that getDataInstance reads.
   * Lists and maps go in as Gson JSON strings, and single objects go in with putSerializable.
   * Nullable fields passed straight to putString may be stored as null, while the ones guarded by
   * let are left out entirely when null.
   */
  fun generateBundle(): Bundle {
    val bundle = Bundle()
    // Adapters are registered so that ProductLabel values and any DecimalFormat inside the
    // serialized items are written by the project serializers instead of Gson's default
    // field-by-field output.
    val gson = GsonBuilder()
      .registerTypeAdapter(ProductLabel::class.java, EbkProductLabelsSerializer())
      .registerTypeAdapter(DecimalFormat::class.java,EbkDecimalFormatSerializer())
      .create()
    bundle.putString(TITLE, title)
    bundle.putString(SUBTITLE, subtitle)
    bundle.putBoolean(PRODUCT_LABEL_ACCESSIBILITY_TEXT, productLabelAccessibilityText)
    bundle.putSerializable(SELECTED_GROUP, selectedGroup)
    bundle.putString(AVAILABLE_GROUPS, gson.toJson(availableGroups))
    // The listener object itself is stored, and getDataInstance casts it back without a null
    // check, so this key has to be written every time.
    bundle.putSerializable(LISTENER, ebkProductSelectorListSelectedListener)
    bundle.putBoolean(IS_MULTI_SELECTION, isMultiSelection)
    bundle.putString(INITIAL_ACCOUNTS,gson.toJson(initialAccounts))
    bundle.putString(INITIAL_ACCOUNTS_WITH_HEADERS,gson.toJson(initialAccountsWithHeaders))
    excludeProductItem?.let { bundle.putSerializable(EXCLUDE_PRODUCT_ITEM, it) }
    // Left out when null; getDataInstance then falls back to the title after toDisplay, matching
    // the map constructor.
    titleAccessibility?.let{
      bundle.putString(TITLE_ACCESSIBILITY, titleAccessibility)
    }
    bundle.putBoolean(SHOW_WARNING_IN_SETUP,showEmptyWarningStateInSetup)
    bundle.putString(WARNING_EMPTY_MESSAGE,warningEmptyStateMessage)
    bundle.putString(WARNING_EMPTY_MESSAGE_ACCESSIBILITY,warningEmptyStateMessageAccessibility)
    bundle.putBoolean(SHOW_BOTTOM_NAV, showBottomNav)
    bundle.putString(SELECTED_PRODUCTS, gson.toJson(selectedProducts))
    bundle.putString(SELECT_GROUP_TITLE,selectGroupTitle)
    bundle.putBoolean(CLOSE_ACTION, closeAction)
    bundle.putString(CUSTOM_LABELS, gson.toJson(customLabels))
    bundle.putSerializable(PAGE_ALERT_DATA, pageAlertData)
    bundle.putString(FUNCTIONALITY_ID, functionalityId)
    // Written only when non-null. getDataInstance reads them with getBoolean, which yields false
    // for a missing key, so a null filter comes back as false.
    filterByExecution?.let { bundle.putBoolean(FILTER_BY_EXECUTION, it) }
    filterByAuthorization?.let { bundle.putBoolean(FILTER_BY_AUTHORIZATION, it) }
    bundle.putString(X_PARAMS, xParams)
    productTypes?.let { bundle.putString(PRODUCT_TYPES, gson.toJson(it) ) }
    selectorTitle?.let { bundle.putString(SELECTOR_TITLE, it) }
    errorMessage?.let { bundle.putString(ERROR_MESSAGE, it) }
    // Booleans whose class default is true, this one and closeAction, are always written, so
    // reading them back with getBoolean keeps their value instead of turning into false.
    bundle.putBoolean(PRODUCTS_KEEP_SERVICE_ORDER,productsKeepServiceOrder)
    bundle.putBoolean(ALWAYS_HIDE_STATUS, alwaysHideStatus)
    return bundle
  }

  companion object {

    /**
     * Bundle keys shared by generateBundle and getDataInstance. Each must be unique, and a change
     * must be made on both sides, because a renamed key reads back as null or false.
     */
    const val TITLE = "GroupSelectorTitle"
    const val SUBTITLE= "GroupSelectorSubtitle"
    const val PRODUCT_LABEL_ACCESSIBILITY_TEXT= "GroupSelectorProductLabelAccessibilityText"
    const val SELECTED_GROUP= "GroupSelectorSelectedGroup"
    const val AVAILABLE_GROUPS= "GroupSelectorAvailableGroups"
    const val LISTENER = "GroupSelectorProductSelectedListener"
    const val IS_MULTI_SELECTION = "GroupSelectorIsMultiSelection"
    const val INITIAL_ACCOUNTS= "GroupSelectorInitialAccounts"
    const val INITIAL_ACCOUNTS_WITH_HEADERS= "GroupSelectorInitialAccountsWithHeaders"
    const val EXCLUDE_PRODUCT_ITEM= "GroupSelectorExcludeProductItem"
    const val TITLE_ACCESSIBILITY= "GroupSelectorTitleAccessibility"
    const val SHOW_WARNING_IN_SETUP= "GroupSelectorShowWarningStateInSetup"
    const val WARNING_EMPTY_MESSAGE= "GroupSelectorWarningEmptyMessage"
    const val WARNING_EMPTY_MESSAGE_ACCESSIBILITY= "GroupSelectorWarningEmptyMessageAccessibility"
    const val SHOW_BOTTOM_NAV="GroupSelectorShowBottom"
    const val SELECTED_PRODUCTS= "GroupSelectedProducts"
    const val SELECT_GROUP_TITLE= "GroupSelectorGroupTitle"
    const val CLOSE_ACTION= "GroupSelectorCloseAction"
    const val CUSTOM_LABELS= "GroupSelectorCustomLabels"
    const val PAGE_ALERT_DATA = "GroupSelectorPageAlertData"
    const val FUNCTIONALITY_ID = "GroupSelectorFunctionalityId"
    const val FILTER_BY_EXECUTION = "GroupSelectorFilterByExecution"
    const val FILTER_BY_AUTHORIZATION = "GroupSelectorFilterByAuthorization"
    const val X_PARAMS = "GroupSelectorXParams"
    const val PRODUCT_TYPES = "GroupSelectorProductTypes"
    const val SELECTOR_TITLE = "GroupSelectorSelectorTitle"
    const val ERROR_MESSAGE = "GroupSelectorErrorMessage"
    const val PRODUCTS_KEEP_SERVICE_ORDER = "GroupProductsKeepServiceOrder"
    const val ALWAYS_HIDE_STATUS = "GroupSelectorAlwaysHideStatus"


    /**
     * Returns null only when arguments is null. Otherwise a non-null "pageData" string is parsed
     * into a map and handed to the secondary constructor. Without it, each field is read from its
     * own key as written by generateBundle.
     */
    fun getDataInstance(arguments: Bundle?, componentActivity: ComponentActivity): GroupProductSelectorData? {
      // A serialized page map, when present, takes precedence over the individual bundle keys
      arguments?.takeIf { it.getString("pageData") != null }?.let {
        // The value checked in takeIf is not kept, so getString is called again. The parsed map
        // must hold JSON-encoded values, as the map constructor decodes each one.
        return GroupProductSelectorData(it.getString("pageData").getMutableMapFromJson(), componentActivity)
      }

      if (arguments == null) {
        return null
      }

      val title = arguments.getString(TITLE).toDisplay()
      // Hard casts: this key and LISTENER must be present with the right type, or the cast throws.
      // The optional objects below use as? and become null instead.
      val selectedGroup = arguments.getSerializable(SELECTED_GROUP) as EbkSelectorData
      val availableGroups = with(EbkPickerViewItem.CREATOR) { arguments.getString(AVAILABLE_GROUPS).getListOfEbkPickerViewItemFromJson() }
      val ebkProductSelectorListSelectedListener = arguments.getSerializable(LISTENER) as EbkProductSelectorListSelectedProductListener
      val selectedProducts = with(EbkProductItem.CREATOR) { arguments.getString(SELECTED_PRODUCTS).getListProductsFromJson() }
      val subtitle = arguments.getString(SUBTITLE)
      val productLabelAccessibilityText = arguments.getBoolean(PRODUCT_LABEL_ACCESSIBILITY_TEXT)
      val isMultiSelection = arguments.getBoolean(IS_MULTI_SELECTION)
      val excludeProductItem = arguments.getSerializable(EXCLUDE_PRODUCT_ITEM) as? EbkProductItem
      val initialAccounts = with(EbkProductItem.CREATOR) { arguments.getString(INITIAL_ACCOUNTS).getListProductsFromJson() }
      val initialAccountsWithHeaders = with(EbkProductItem.CREATOR) { arguments.getString(INITIAL_ACCOUNTS_WITH_HEADERS).getProductsWithHeadersFromJson() }
      // Falls back to the title after toDisplay when no accessibility title was stored, which is
      // the case generateBundle produces when titleAccessibility is null.
      val titleAccessibility =
        arguments.getString(TITLE_ACCESSIBILITY) ?: arguments.getString(TITLE).toDisplay()
      val showEmptyWarningStateInSetup = arguments.getBoolean(SHOW_WARNING_IN_SETUP)
      val warningEmptyStateMessage = arguments.getString(WARNING_EMPTY_MESSAGE)
      val warningEmptyStateMessageAccessibility =
        arguments.getString(WARNING_EMPTY_MESSAGE_ACCESSIBILITY) ?: arguments.getString(WARNING_EMPTY_MESSAGE)
      val showBottomNav = arguments.getBoolean(SHOW_BOTTOM_NAV)
      val selectGroupTitle = arguments.getString(SELECT_GROUP_TITLE)
      val closeAction = arguments.getBoolean(CLOSE_ACTION)
      val customLabels = with(ProductLabel.CREATOR) { arguments.getString(CUSTOM_LABELS).getListLabelsFromJson() }
      val pageAlertData = arguments.getSerializable(PAGE_ALERT_DATA) as? EbkPageAlertData
      val functionalityId = arguments.getString(FUNCTIONALITY_ID)
      val filterByExecution = arguments.getBoolean(FILTER_BY_EXECUTION)
      val filterByAuthorization = arguments.getBoolean(FILTER_BY_AUTHORIZATION)
      val xParams = arguments.getString(X_PARAMS)
      // Decoded only when the key exists, so productTypes is null, not empty, when generateBundle
      // skipped it.
      val productTypes = arguments.getString(PRODUCT_TYPES)?.let { jsonString ->
        jsonString.toObject<List<Int>>()
      }
      val selectorTitle = arguments.getString(SELECTOR_TITLE)
      val errorMessage = arguments.getString(ERROR_MESSAGE)
      val keepServiceOrder = arguments.getBoolean(PRODUCTS_KEEP_SERVICE_ORDER)
      val alwaysHideStatus = arguments.getBoolean(ALWAYS_HIDE_STATUS)

      // Arguments are positional and must follow the primary constructor's order. showBottomNav
      // shares a line with the warning accessibility text, and keepServiceOrder fills
      // productsKeepServiceOrder.
      return GroupProductSelectorData(
        title,
        selectedGroup,
        availableGroups,
        ebkProductSelectorListSelectedListener,
        selectedProducts,
        subtitle,
        productLabelAccessibilityText,
        isMultiSelection,
        excludeProductItem,
        initialAccounts,
        initialAccountsWithHeaders,
        titleAccessibility,
        showEmptyWarningStateInSetup,
        warningEmptyStateMessage,
        warningEmptyStateMessageAccessibility,showBottomNav,
        selectGroupTitle,
        closeAction,
        customLabels,
        pageAlertData,
        functionalityId,
        filterByExecution,
        filterByAuthorization,
        xParams,
        productTypes,
        selectorTitle,
        errorMessage,
        keepServiceOrder,
        alwaysHideStatus
      )
    }

  }

}
