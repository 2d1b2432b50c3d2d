/*
 * Wraps the deep-link list that CoreUIReadJsonServiceImpl parses from JSON.
 */
package com.obledor.digital.ebankitcoreui.deepLinks.objects

class DeepLinkInfo(
    val deepLinks: List<DeepLink>
)
