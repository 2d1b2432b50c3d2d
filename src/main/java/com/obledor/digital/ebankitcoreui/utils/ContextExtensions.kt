package com.obledor.digital.ebankitcoreui.utils

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListSection
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.dto.MenuState
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.configurations.CoreUIConfigurations
import com.obledor.digital.ebankitcoreui.configurations.TransactionLimitConfigurationsBySegment
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

private const val NAVIGATION_GROUP_KEY_PREFIX = "navigationGroup_"

/**
 * Items are sorted by order and mapped one to one, so the output keeps that order and the input
 * size. A missing title or accessibility string logs an error and becomes "" instead of failing.
 */
fun Context.getListEbkMenuItems(
    menuApplication: List<MenuItemInfo>,
    tag: String,
    infoApplicationPages: List<ApplicationPageInfo>,
): List<EbkGenericListItem> {
    val listEbkMenuItems: MutableList<EbkGenericListItem> = mutableListOf()
    menuApplication
        .sortedBy { it.order }
        .forEach { item ->
            // Get page info for the menu item, matched by target or transaction id
            val target = item.target ?: item.transactionSecurityCenterId.toString()
            // The first page whose target or transaction id matches wins. With no match, the icon
            // becomes 0 and extraData is null.
            val subMenuItemPageInfo = infoApplicationPages.find { page ->
                page.target == target || page.transactionSecurityCenterId == target
            }

            // Get icon resource id from icon resource key
            val iconResId = subMenuItemPageInfo?.iconResourceKey?.let {
                this.getResIdFromIdentifierNameAndType(
                    name = it,
                    type = ResourceType.DRAWABLE,
                )
            } ?: 0

            // Get translation resource id from translation resource key
            val titleId = this.getResIdFromIdentifierName(item.translationResourceKey)
            val title: String = if (titleId != 0) {
                this.getString(titleId)
            } else {
                Logger.error(tag, "Resource not found ${item.translationResourceKey}")
                ""
            }

            // Get translation resource id from translation accessibility resource key
            val titleAccessibilityId = this.getResIdFromIdentifierName(item.translationAccessibilityResourceKey)
            val titleAccessibility: String = if (titleAccessibilityId != 0) {
                this.getString(titleAccessibilityId)
            } else {
                Logger.error(tag, "Resource not found ${item.translationAccessibilityResourceKey}")
                ""
            }

            // Get description resource id from description translation resource key
            val description = item.descriptionTranslationResourceKey?.let { resourceKey ->
                val descriptionId = this.getResIdFromIdentifierName(resourceKey)
                if (descriptionId != 0) {
                    this.getString(descriptionId)
                } else {
                    Logger.error(tag, "Resource not found $resourceKey")
                    // Unlike the other strings, a missing description resource gives null rather
                    // than "", as does a null description key.
                    null
                }
            }

            // Get description resource id from description translation accessibility resource key
            val descriptionAccessibility = item.descriptionTranslationAccessibilityResourceKey?.let { resourceKey ->
                val descriptionAccessibilityId = this.getResIdFromIdentifierName(resourceKey)
                if (descriptionAccessibilityId != 0) {
                    this.getString(descriptionAccessibilityId)
                } else {
                    Logger.error(tag, "Resource not found $resourceKey")
                    ""
                }
            } ?: ""

            listEbkMenuItems.add(
                EbkGenericListItem(
                    iconResource = iconResId,
                    label = title,
                    accessibility = "$titleAccessibility$descriptionAccessibility",
                    headerTitle = null,
                    description = description,
                    isEnabled = item.menuState == MenuState.Active,
                    mTag = subMenuItemPageInfo,
                )
            )
        }

    return listEbkMenuItems
}

/**
 * Builds one section per group, in order of first appearance. An item joins the list of an existing
 * group with the same key, where a null key matches other nulls. Otherwise it starts a new list.
 * Items are kept only if a page resolves from their target or transaction id (or, for an item with
 * sub-menus, from one of theirs).
 */
fun Context.getStickyListEbkMenuItems(
    applicationMenu: List<MenuItemInfo>,
    allNavigationPages: List<ApplicationPageInfo>,
    tag: String,
): List<EbkGenericListSection> {
    val menuGroups = mutableListOf<Pair<String?, MutableList<MenuItemInfo>>>()
    var currentSat = mutableListOf<MenuItemInfo>()
    var existGroup = false

    applicationMenu
        // Sort application menu items relatively to their order defined on BE
        .sortedBy { it.order }
        .forEach { item ->
            // An item with sub-menus (a page that lists them) is kept once, when one of its sub-menu
            // entries resolves to a page; an item without, when its own page resolves.
            val pageKeys = if (item.subMenuItems.isEmpty()) listOf(item.target ?: item.transactionSecurityCenterId.toString())
                else item.subMenuItems.map { it.target ?: it.transactionSecurityCenterId.toString() }
            val resolves = pageKeys.any { allNavigationPages.getApplicationPageFromTargetOrTrxId(it) != null }
            val existGroupList = menuGroups.filter { it.first == item.group }
            if (existGroupList.isNotEmpty()) {
                existGroup = true
                menuGroups.forEach { menuGroup ->
                    if (menuGroup.first == item.group && resolves) {
                        menuGroup.second.add(item)
                    }
                }
            } else {
                existGroup = false
                currentSat = mutableListOf()
                if (resolves) {
                    currentSat.add(item)
                }
            }
            // A pair is appended for each new group.
            if (!existGroup) {
                menuGroups.add(Pair(item.group, currentSat))
            }
        }

    val listEbkMenuSections: MutableList<EbkGenericListSection> = mutableListOf()
    // Declared outside the loop and reset for each section, so a section with a null group has
    // empty titles.
    var groupTitle = ""
    var groupTitleAccessibility = ""

    menuGroups.forEach { menuGroup ->
        groupTitle = ""
        groupTitleAccessibility = ""
        // Map EbkMenuItems
        val menuItems: List<EbkGenericListItem> = this.getListEbkMenuItems(
            menuApplication = menuGroup.second.filter {
                    // Only Active and Inactive items are listed; any other state is dropped.
                    sl -> sl.menuState == MenuState.Active || sl.menuState == MenuState.Inactive
            },
            tag = tag,
            infoApplicationPages = allNavigationPages,
        )

        // Get title resource id from title translation resource key
        menuGroup.first?.let {
            // The title key lowercases only the first letter, while the accessibility key
            // lowercases everything. For example, group "MyAccounts" gives
            // "navigationGroup_myAccounts" and "navigationGroup_myaccounts".
            val key = NAVIGATION_GROUP_KEY_PREFIX + (it.replaceFirstChar { it.lowercase() })
            val id = this.getResIdFromIdentifierName(key)
            groupTitle = if (id != 0) {
                this.getString(id)
            } else {
                Logger.error(tag, "Resource not found $key")
                ""
            }

            // Get title resource id from title translation accessibility resource key
            val keyAccessibility = NAVIGATION_GROUP_KEY_PREFIX + it.lowercase()
            val idAccessibility = this.getResIdFromIdentifierName(keyAccessibility)
            groupTitleAccessibility = if (idAccessibility != 0) {
                this.getString(idAccessibility)
            } else {
                Logger.error(tag, "Resource not found $keyAccessibility")
                ""
            }
        }

        listEbkMenuSections.add(
            EbkGenericListSection(
                sectionTitle = groupTitle,
                sectionAccessibilityTitle = groupTitleAccessibility,
                items = menuItems,
            ),
        )
    }

    return listEbkMenuSections
}

/**
 * Get string resource id from the provided resource identifier
 * @param name Resource identifier
 * @return Resource id
 */
fun Context.getResIdFromIdentifierName(name: String): Int {
    // Callers treat a result of 0 as "resource not found".
    return name.resourceFromKey(this, ResourceType.STRING)
}

/**
 * Get resource id from the provided resource identifier and resource type
 * @param name Resource identifier
 * @param type Resource type
 * @return Resource id
 */
fun Context.getResIdFromIdentifierNameAndType(name: String, type: ResourceType): Int {
    return name.resourceFromKey(this, type)
}

/**
 * When the night mode is undefined, MODE_NIGHT_NO is returned, so follow-system is never returned.
 */
fun Context.getAppTheme(): Int {
    return when (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
        Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
        else -> AppCompatDelegate.MODE_NIGHT_NO
    }
}

fun Context.toJson(): String {
    val gson = GsonBuilder()
        .setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes?): Boolean {
                return false
            }

            override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                // Exclude ContextWrapper from serialization
                return clazz?.name == "android.content.ContextWrapper"
            }
        })
        .create()

    return gson.toJson(this)
}

fun Context.getCoreUIConfigurations(): CoreUIConfigurations {
    // Missing or blank stored JSON yields a default with an empty limits map.
    val sharedPreferences = getSharedPreferences("ObledorSharedPrefs", Context.MODE_PRIVATE)
    val configurations = sharedPreferences.getString("ObledorCoreUiConfigurationsShared", "")

    if (configurations.isNullOrBlank()) return CoreUIConfigurations(
        transactionLimitConfigurationsBySegment = TransactionLimitConfigurationsBySegment(
            emptyMap()
        )
    )

    // Gson returns null for a JSON null literal, so the same default applies. Malformed JSON
    // throws and is not caught here.
    return Gson().fromJson(configurations, CoreUIConfigurations::class.java) ?: CoreUIConfigurations(
        transactionLimitConfigurationsBySegment = TransactionLimitConfigurationsBySegment(
            emptyMap()
        )
    )
}
