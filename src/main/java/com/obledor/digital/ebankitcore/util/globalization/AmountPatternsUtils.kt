/*
 * Builds a DecimalFormat for amounts in a given currency from formatting settings held in a shared
 * data store. The two save methods fill that store: one copies the culture settings for the
 * default locale, or locale defaults when there are none, and the other caches the list of
 * per-currency specs. getDecimalFormat then finds each prefix and suffix in three tiers: the
 * currency's own pattern, then the store-wide pattern, then defaults built from the symbol and
 * code flags. It also applies the stored separators and fraction digits. The save methods need to
 * run first so the store holds current values.
 */
package com.obledor.digital.ebankitcore.util.globalization

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class AmountPatternsUtils(
    private val dataStore: CoreModuleDataStore,
) {

    /**
     * A currency code with no matching spec is formatted from store-wide values only.
     */
    fun getDecimalFormat(
        currencyCode: String,
        formatOnlyNumber: Boolean,
    ): DecimalFormat {
        val df = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
        val currencyPatternsStore = dataStore.currencyPatternsStore
        // If the list holds the same code twice, the first match wins; an empty list leaves
        // currencySpec null.
        val currencySpec =
            currencyPatternsStore.currencySpecList.firstOrNull { it.currencyCode == currencyCode }

        // When only the number is formatted, neither symbol nor code is shown
        val currencySymbol =
            if (formatOnlyNumber) EMPTY_STRING else currencySpec?.symbol ?: EMPTY_STRING
        val displayedCode = if (formatOnlyNumber) EMPTY_STRING else currencyCode

        // A pattern counts only if splitting at '#' gives exactly two parts, so it must hold one
        // '#'. For example, "-$ #" with the symbol "€" gives the prefix "-€ " and the suffix "".
        val negativePattern = currencySpec?.negativePattern?.split(PATTERN_NUMBER)
        // The prefix and suffix of one sign always come from the same tier, since both test the
        // same split list. An empty store pattern splits into one part and falls through to the
        // defaults.
        val negativePrefix = formatPattern(true, negativePattern, currencySymbol, displayedCode)
            ?: formatPattern(true, currencyPatternsStore.currencyNegativePattern.split(PATTERN_NUMBER), currencySymbol, displayedCode)
        val negativeSuffix = formatPattern(false, negativePattern, currencySymbol, displayedCode)
            ?: formatPattern(false, currencyPatternsStore.currencyNegativePattern.split(PATTERN_NUMBER), currencySymbol, displayedCode)

        val positivePattern = currencySpec?.positivePattern?.split(PATTERN_NUMBER)
        val positivePrefix = formatPattern(true, positivePattern, currencySymbol, displayedCode)
            ?: formatPattern(true, currencyPatternsStore.currencyPositivePattern.split(PATTERN_NUMBER), currencySymbol, displayedCode)
        val positiveSuffix = formatPattern(false, positivePattern, currencySymbol, displayedCode)
            ?: formatPattern(false, currencyPatternsStore.currencyPositivePattern.split(PATTERN_NUMBER), currencySymbol, displayedCode)

        // Fallbacks built from the stored symbol and code settings
        var defaultNegativePrefix = DEFAULT_NEGATIVE_SYMBOL
        var defaultNegativeSuffix = EMPTY_STRING
        var defaultPositivePrefix = EMPTY_STRING
        var defaultPositiveSuffix = EMPTY_STRING
        // Example: with the symbol "€" on the left and the code "EUR" on the left, separated by "
        // ", the negative prefix is "EUR € -", the positive prefix is "EUR € " and both suffixes
        // are empty.
        if (currencyPatternsStore.currencySymbol && currencySymbol.isNotBlank()) {
            if (!currencyPatternsStore.currencyToTheRight) {
                defaultNegativePrefix = currencySymbol + DEFAULT_SYMBOL_SEPARATOR + DEFAULT_NEGATIVE_SYMBOL
                defaultPositivePrefix = currencySymbol + DEFAULT_SYMBOL_SEPARATOR
            } else {
                defaultNegativeSuffix = DEFAULT_SYMBOL_SEPARATOR + currencySymbol
                defaultPositiveSuffix = DEFAULT_SYMBOL_SEPARATOR + currencySymbol
            }
        }
        // The code always goes outside the symbol: after a right-hand symbol or before a left-hand
        // one.
        if (currencyPatternsStore.currencyCode && displayedCode.isNotBlank()) {
            if (currencyPatternsStore.currencyCodeToTheRight) {
                defaultNegativeSuffix = defaultNegativeSuffix + currencyPatternsStore.currencyCodeSeparator + displayedCode
                defaultPositiveSuffix = defaultPositiveSuffix + currencyPatternsStore.currencyCodeSeparator + displayedCode
            } else {
                defaultNegativePrefix = displayedCode + currencyPatternsStore.currencyCodeSeparator + defaultNegativePrefix
                defaultPositivePrefix = displayedCode + currencyPatternsStore.currencyCodeSeparator + defaultPositivePrefix
            }
        }

        // Trimming the outer side removes blanks left by an empty symbol or code. For example, "$
        // #" with formatOnlyNumber gives the prefix " ", which is stored as "". Inner spaces stay.
        df.negativePrefix = (negativePrefix ?: defaultNegativePrefix).trimStart()
        df.negativeSuffix = (negativeSuffix ?: defaultNegativeSuffix).trimEnd()
        df.positivePrefix = (positivePrefix ?: defaultPositivePrefix).trimStart()
        df.positiveSuffix = (positiveSuffix ?: defaultPositiveSuffix).trimEnd()

        val dfs = df.decimalFormatSymbols
        // Only the first character of each stored separator string is used.
        dfs.decimalSeparator = currencyPatternsStore.currencyDecimalSeparator[0]
        dfs.groupingSeparator = currencyPatternsStore.currencyGroupSeparator[0]
        // decimalFormatSymbols returns a copy, so the edited symbols take effect only after they
        // are set back.
        df.decimalFormatSymbols = dfs

        // A spec's decimalDigits fixes both the minimum and the maximum, so 0 rounds to whole
        // units; without a spec, the store's separate minimum and maximum apply.
        df.minimumFractionDigits =
            currencySpec?.decimalDigits ?: currencyPatternsStore.currencyDecimalDigitsMinimum
        df.maximumFractionDigits =
            currencySpec?.decimalDigits ?: currencyPatternsStore.currencyDecimalDigitsMaximum

        return df
    }

    /**
     * Fills the store fields that getDecimalFormat reads, using culture settings found by the
     * default locale's language tag, such as "pt-PT". With no record, symbol and code display are
     * off, both patterns are empty, and separators and digit counts come from the locale.
     */
    suspend fun savePatternsOnStore() {
        val locale = Locale.getDefault()

        val cultureSettings =
            dataStore.cultureSettingsStorage.getCultureSettingsByIsoCode(locale.toLanguageTag())
        val currencyPatternsStore = dataStore.currencyPatternsStore

        if (cultureSettings != null) {
            currencyPatternsStore.currencyToTheRight = cultureSettings.currencyToTheRight
            currencyPatternsStore.currencySymbol = cultureSettings.currencySymbol
            // Each missing value falls back on its own to the JVM's locale data, so a partial
            // record still gives complete settings.
            currencyPatternsStore.currencyGroupSeparator = cultureSettings.groupSeparator
                ?: DecimalFormatSymbols.getInstance(locale).groupingSeparator.toString()
            currencyPatternsStore.currencyDecimalSeparator = cultureSettings.decimalSeparator
                ?: DecimalFormatSymbols.getInstance(locale).decimalSeparator.toString()
            currencyPatternsStore.currencyDecimalDigitsMinimum =
                cultureSettings.decimalDigits
                    ?: NumberFormat.getCurrencyInstance(Locale.getDefault()).minimumFractionDigits
            currencyPatternsStore.currencyDecimalDigitsMaximum =
                cultureSettings.decimalDigits
                    ?: NumberFormat.getCurrencyInstance(Locale.getDefault()).maximumFractionDigits
            currencyPatternsStore.currencyCode = cultureSettings.currencyCode
            currencyPatternsStore.currencyCodeToTheRight =
                cultureSettings.currencyCodeToTheRight
            currencyPatternsStore.currencyCodeSeparator =
                cultureSettings.currencyCodeSeparator ?: DEFAULT_CODE_SEPARATOR
            // formatPattern later rejects an empty pattern, which sends getDecimalFormat to its
            // flag-built defaults.
            currencyPatternsStore.currencyNegativePattern =
                cultureSettings.negativePattern ?: EMPTY_STRING
            currencyPatternsStore.currencyPositivePattern =
                cultureSettings.positivePattern ?: EMPTY_STRING
        } else {
            currencyPatternsStore.currencyToTheRight = false
            currencyPatternsStore.currencySymbol = false
            currencyPatternsStore.currencyGroupSeparator =
                DecimalFormatSymbols.getInstance(locale).groupingSeparator.toString()
            currencyPatternsStore.currencyDecimalSeparator =
                DecimalFormatSymbols.getInstance(locale).decimalSeparator.toString()
            currencyPatternsStore.currencyDecimalDigitsMinimum =
                NumberFormat.getCurrencyInstance(Locale.getDefault()).minimumFractionDigits
            currencyPatternsStore.currencyDecimalDigitsMaximum =
                NumberFormat.getCurrencyInstance(Locale.getDefault()).maximumFractionDigits
            currencyPatternsStore.currencyCode = false
            currencyPatternsStore.currencyCodeToTheRight =
                false
            currencyPatternsStore.currencyCodeSeparator = DEFAULT_CODE_SEPARATOR
            currencyPatternsStore.currencyNegativePattern = EMPTY_STRING
            currencyPatternsStore.currencyPositivePattern = EMPTY_STRING
        }
    }

    /**
     * Caches every per-currency spec. A null result becomes an empty list, so lookups by code find
     * nothing and store-wide values apply.
     */
    suspend fun saveCurrencySpecListOnStore() {
        val currencySpecList =
            dataStore.currencySettingsStorage.getAllCurrencySettings()
        dataStore.currencyPatternsStore.currencySpecList =
            currencySpecList ?: emptyList()
    }

    private companion object {
        private const val PATTERN_NUMBER = "#"
        private const val EMPTY_STRING: String = ""
        private const val PATTERN_SYMBOL = "$"
        private const val PATTERN_CODE = "@"
        private const val DEFAULT_SYMBOL_SEPARATOR = " "
        private const val DEFAULT_CODE_SEPARATOR = " "
        private const val DEFAULT_NEGATIVE_SYMBOL = "-"
        private const val PATTERN_PREFIX = 0
        private const val PATTERN_SUFFIX = 1

        // A pattern split at '#' yields prefix and suffix; '$' stands for the symbol, '@' for the code
        private fun formatPattern(
            prefix: Boolean,
            pattern: List<String>?,
            currencySymbol: String,
            currencyCode: String,
        ): String? {
            // Returns null for a null list, or for one not split into exactly two parts, and
            // callers treat null as a signal to try the next tier.
            return if (pattern != null && pattern.size == 2) {
                val patternString = when (prefix) {
                    true -> pattern[PATTERN_PREFIX]
                    false -> pattern[PATTERN_SUFFIX]
                }
                patternString
                    .replace(PATTERN_SYMBOL, currencySymbol, true)
                    .replace(PATTERN_CODE, currencyCode, true)
            } else null
        }
    }
}
