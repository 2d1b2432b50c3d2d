/*
 * Builds regular expressions for field validation: one function turns a view's configured
 * validation rules into display-ready rule objects, and the other builds a pattern that rejects
 * text containing a given string.
 */
package com.obledor.digital.ebankitcoreui.utils

import android.content.Context
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView.EbkRegexValidationView
import com.obledor.digital.ebankitcoreui.components.regexValidation.objects.RegexValidationSettings

object RegexUtils {

    fun Context.getViewRegexValidation(
        regexList: RegexValidationSettings,
        viewId: String?
    ): List<EbkRegexValidationView.RegexData>? {
        // Only the first component with a matching viewId is used; the result is null when none
        // matches or its validations are null, and each validation keeps its ruleId and an
        // optional compiled pattern.
        return regexList.components.firstOrNull { it.viewId == viewId }?.validations?.map {
            EbkRegexValidationView.RegexData(
                getString(
                    getResIdFromIdentifierName(
                        name = it.translationKey
                    )
                ),
                it.regex?.let { regex -> Regex(regex) },
                it.ruleId
            )
        }
    }

    fun isNotInString(text: String?): Regex {
        // The lookaheads require at least one non-whitespace character and forbid the escaped text
        // anywhere, case-insensitively; for text "john", "Mary" matches while "xJOHNx" and "   "
        // do not.
        val regexIsNotInString =
            "^(?=.*\\S)(?!.*(?i:${Regex.escape(text.toString())})).*\$"

        return Regex(
            regexIsNotInString,
            RegexOption.IGNORE_CASE
        )
    }
}
