/*
 * Serializable holder for a page's navigation data; as a data class its equality and copy cover
 * all eleven properties.
 */
package com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages

import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.dto.BottomNavigationInfoDTO

import java.io.Serializable

data class ApplicationPageInfo(
    val target: String?,
    val id: String?,
    val alias: String,
    var transactionSecurityCenterId: String?,
    var toolbarTitleResourceKey: String?,
    var accessibilityToolbarTitleResourceKey: String? = toolbarTitleResourceKey,
    var iconResourceKey: String?,
    var deepLink: String,
    var clientAction: String?,
    var isCollapsingToolbar: Boolean = false,
    var bottomNavigationInfo: List<BottomNavigationInfoDTO>? = null
) : Serializable
