/*
 * Maps a path prefix to a target page, with query-parameter and variable name lists.
 */
package com.obledor.digital.ebankitcoreui.deepLinks.objects

data class DeepLink(
    val pathPrefix: String,
    val targetPage: String,
    val queryParams: List<String> = mutableListOf(),
    val variables: List<String> = mutableListOf()
)
