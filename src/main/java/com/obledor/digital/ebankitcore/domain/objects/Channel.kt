/*
 * Enumerates channels by numeric id, each paired with a string resource key. valueOf(Int) maps ids
 * back to channels.
 */
package com.obledor.digital.ebankitcore.domain.objects

import android.content.Context
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.resourceFromKey

enum class Channel(var id: Int, private var resourceId: String) {
    Web(7, "general_channelWeb"),
    Mobile(13, "general_channelMobile"),
    ContactCenter(17, "general_channelContactCenter"),
    BranchFrontOffice(59, "general_channelBranchFrontOffice"),
    Unknown(-1, "general_channelUnknown"),;


    /**
     * Resolves the key to a resource id through resourceFromKey when called, then reads the
     * localized string.
     */
    fun getValue(context: Context): String = context.getString(
        resourceFromKey(
            resourceId, context, ResourceType.STRING
        )
    )

    companion object {
        // Linear scan of values(). An id that is not listed, e.g. 42, yields Unknown (-1).
        fun valueOf(id: Int): Channel = values().find {
            it.id == id
        } ?: Unknown
    }
}
