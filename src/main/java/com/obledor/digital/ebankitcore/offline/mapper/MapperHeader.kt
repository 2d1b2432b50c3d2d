/*
 * Contract for updating offline status from multi-valued response headers.
 */
package com.obledor.digital.ebankitcore.offline.mapper

interface MapperHeader {
    fun updateOfflineStatus(headers: Map<String, List<String>>)
}
