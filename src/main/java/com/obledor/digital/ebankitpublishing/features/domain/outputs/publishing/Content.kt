/*
 * Holds one published content item as a mutable record with nullable fields.
 * GetContentByContentIdOutput carries one of these, and GetContentByModuleOutput carries a list of
 * them.
 */
package com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing

import java.io.Serializable

/**
 * Every property defaults to null, so Content() is a valid empty item. As a data class, equality
 * and copy cover all twelve properties, and it implements java.io.Serializable.
 */
data class Content(
    var description: String? = null,
    var hyperlink: String? = null,
    var id: String? = null,
    var landscape: String? = null,
    var large: String? = null,
    var portrait: String? = null,
    var properties: Map<String, String>? = null,
    var small: String? = null,
    var title: String? = null,
    var valueAsHtml: String? = null,
    var valueAsText: String? = null,
    var children: List<String>? = null
) : Serializable
