/*
 * Resolves the title, message and icon of a conclusion step for a functionality id. Each method
 * appends the id to a fixed prefix and looks that name up through the context. When the lookup
 * yields 0, it looks up a fixed default name instead. Title and message are then read as strings,
 * while the icon id is returned as is.
 */
package com.obledor.digital.ebankitbaseui

import android.content.Context
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.getResIdFromIdentifierName
import com.obledor.digital.ebankitcore.util.resourceFromKey

object TransactionUIConstants {

    private const val SECTION_TITLE_PREFIX_KEY = "conclusionStepTitle_"
    private const val SECTION_MESSAGE_PREFIX_KEY = "conclusionStepMessage_"
    private const val SECTION_DEFAULT_TITLE_KEY = "conclusionStep_defaultTitle"
    private const val SECTION_DEFAULT_MESSAGE_KEY = "conclusionStep_defaultMessage"
    private const val SECTION_ICON_PREFIX_KEY = "conclusion_form_view_image_"
    private const val SECTION_DEFAULT_ICON_KEY = "conclusion_form_view_default_image"


    fun getConclusionSectionTitle(context: Context, functionalityId: String?): String? {
        // The template renders a null functionalityId as the text "null". With id "42" the key is
        // "conclusionStepTitle_42", and with null it is "conclusionStepTitle_null".
        val key = "$SECTION_TITLE_PREFIX_KEY${functionalityId}"
        var resId = context.getResIdFromIdentifierName(key)
        if (resId == 0) {
            resId = context.getResIdFromIdentifierName(SECTION_DEFAULT_TITLE_KEY)
        }
        return context.resources?.getString(resId)
    }

    fun getConclusionSectionMessage(context: Context, functionalityId: String?): String? {
        val key = "$SECTION_MESSAGE_PREFIX_KEY${functionalityId}"
        var resId = context.getResIdFromIdentifierName(key)
        if (resId == 0) {
            resId = context.getResIdFromIdentifierName(SECTION_DEFAULT_MESSAGE_KEY)
        }
        return context.resources?.getString(resId)
    }

    /**
     * If the default name is also unresolved, the second lookup's value is returned unchanged.
     */
    fun getConclusionIconId(context: Context, functionalityId: String?): Int {
        val key = "$SECTION_ICON_PREFIX_KEY$functionalityId"
        var resId = key.resourceFromKey(context, ResourceType.DRAWABLE)
        if (resId == 0) {
            resId = SECTION_DEFAULT_ICON_KEY.resourceFromKey(context, ResourceType.DRAWABLE)
        }
        return resId
    }
}
