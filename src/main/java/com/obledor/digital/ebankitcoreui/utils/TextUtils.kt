/*
 * Builds styled text spans for messages and amounts. Bolding finds a substring and marks it. The
 * amount helper chooses a split character from the stored decimal separator and hands off to the
 * generic two-size splitter, which sizes the part before the first separator with one size and the
 * part after it with another, then joins the two with a replacement string.
 */
package com.obledor.digital.ebankitcoreui.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore

object TextUtils {

    fun boldString(allMessage: String, messageToBold: String): SpannableString {
        // Only the first occurrence is bolded; when there is no match the index is -1, and this
        // case is handled below before any span is set.
        val startIndexBold = allMessage.indexOf(messageToBold)
        val endIndexBold = startIndexBold + messageToBold.length

        val spannable = SpannableString(allMessage)
        // Nothing to bold when the text is not part of the message
        if (startIndexBold < 0) {
            return spannable
        }
        // A flags value of zero means no extra span flags are passed.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), startIndexBold,
            endIndexBold, 0
        )

        return spannable
    }

    @Suppress("SameParameterValue")
    fun convertStringInTwoSizesString(
        text: String,
        separator: String,
        textToWriteInSeparatorPlace: String,
        firstSize: Int,
        secondSize: Int
    ): SpannedString {
        // The text must contain the separator at least once, because index 1 is read below;
        // anything after a second separator is not used.
        val textSplitBySeparator = text.split(separator).toTypedArray()
        val wholeAmount = SpannableString(textSplitBySeparator[0])
        // AbsoluteSizeSpan built from an int takes its size in pixels.
        wholeAmount.setSpan(
            AbsoluteSizeSpan(firstSize),
            0,
            textSplitBySeparator[0].length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val cents = SpannableString(textSplitBySeparator[1])
        cents.setSpan(
            AbsoluteSizeSpan(secondSize),
            0,
            textSplitBySeparator[1].length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        return android.text.TextUtils.concat(wholeAmount, textToWriteInSeparatorPlace, cents) as SpannedString
    }

    /**
     * Splits an amount string at its decimal separator (or at the first space when the number has no decimal
     * separator) and gives the two parts different text sizes
     */
    fun convertAmountInTwoSizesString(
        coreModuleDataStore: CoreModuleDataStore,
        text: String,
        firstSize: Int,
        secondSize: Int
    ): SpannedString {

        // For example, with a decimal separator "," the text "1.234,56 EUR" has "1.234,56" as its
        // first word; that word contains ",", so the split gives "1.234" and "56 EUR". For "1234
        // EUR" there is no ",", so a space is used instead, giving "1234" and "EUR".
        val storedNumberPatterns = coreModuleDataStore.numberPatternsStore
        val stringSplitByWhiteSpace = text.split(" ").toTypedArray()
        val sb = StringBuilder(stringSplitByWhiteSpace[0])
        val reversedString = sb.reverse().toString()
        var textSeparator = storedNumberPatterns.decimalSeparator
        var textToWriteInSeparatorPlace = storedNumberPatterns.decimalSeparator
        // Reversing the string does not change how many parts the split produces, so a size of 1
        // simply means the first word has no decimal separator.
        if (reversedString.split(storedNumberPatterns.decimalSeparator).size == 1) {
            textSeparator = " "
            textToWriteInSeparatorPlace = " "
        }
        return convertStringInTwoSizesString(
            text,
            textSeparator,
            textToWriteInSeparatorPlace,
            firstSize,
            secondSize
        )
    }
}
