/*
 * Builds a DecimalFormat for the default locale whose negative prefix and suffix, decimal and
 * grouping separators and fraction digits are adjusted from the data store's number pattern
 * settings. savePatternsOnStore fills those settings from the culture settings matched to the
 * default locale, or from the locale's own symbols when none match. getDecimalFormat later reads
 * the same store object, and any blank stored value leaves the locale's default in place.
 */
package com.obledor.digital.ebankitcore.util.globalization

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.local.numbers.NumberPatternFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class NumberPatternsUtils(
    private val coreModuleDataStore: CoreModuleDataStore
) {

    /**
     * Starts from the locale's default number format and overrides only what the store supplies;
     * fraction digits always come from the locale's currency format.
     */
    fun getDecimalFormat(): DecimalFormat {
        val decimalFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat

        val numberPatternsPersistentData = coreModuleDataStore.numberPatternsStore

        // The stored pattern is looked up by serverPattern among NumberPatternFormat entries; a
        // blank value, an unknown pattern or a match on Undefined all keep the locale's own
        // negative prefix and suffix.
        if (numberPatternsPersistentData.negativePattern.isNotBlank()) {
            val negativePattern = numberPatternsPersistentData.negativePattern

            (NumberPatternFormat.values()
                .firstOrNull { it.serverPattern == negativePattern }
                ?: NumberPatternFormat.Undefined)
                .takeIf { it != NumberPatternFormat.Undefined }
                ?.let {
                    decimalFormat.negativePrefix = it.prefix
                    decimalFormat.negativeSuffix = it.suffix
                }
        }

        // The getter hands back a copy of the symbols, so the edits below only take effect once
        // the copy is assigned back.
        val decimalFormatSymbols = decimalFormat.decimalFormatSymbols
        decimalFormatSymbols.decimalSeparator =
            if (numberPatternsPersistentData.decimalSeparator.isNotBlank()) {
                // Only the first character of the stored text is used, so a stored ", " yields
                // ','.
                numberPatternsPersistentData.decimalSeparator[0]
            } else {
                decimalFormatSymbols.decimalSeparator
            }
        decimalFormatSymbols.groupingSeparator =
            if (numberPatternsPersistentData.groupSeparator.isNotBlank()) {
                numberPatternsPersistentData.groupSeparator[0]
            } else {
                decimalFormatSymbols.groupingSeparator
            }
        decimalFormat.decimalFormatSymbols = decimalFormatSymbols


        // The digit limits are copied from the currency format, so a plain number is shown with
        // the same decimals as a money amount in this locale.
        val minNrFractionDigits =
            NumberFormat.getCurrencyInstance(Locale.getDefault()).minimumFractionDigits
        val maxNrFractionDigits =
            NumberFormat.getCurrencyInstance(Locale.getDefault()).maximumFractionDigits
        decimalFormat.minimumFractionDigits = minNrFractionDigits
        decimalFormat.maximumFractionDigits = maxNrFractionDigits

        return decimalFormat
    }

    suspend fun savePatternsOnStore() {
        // Culture settings are looked up by the locale's BCP 47 tag, for example "pt-PT", and must
        // match it exactly.
        Locale.getDefault().let { locale ->
            val foundCultureSettings =
                coreModuleDataStore.cultureSettingsStorage.getCultureSettingsByIsoCode(locale.toLanguageTag())
            val modifiedSettings = coreModuleDataStore.numberPatternsStore

            when (foundCultureSettings != null) {
                // A found culture may still lack a separator; each missing one falls back to the
                // locale's symbol, and a missing negative pattern is stored as empty so
                // getDecimalFormat keeps the default.
                true -> {
                    modifiedSettings.decimalSeparator =
                        foundCultureSettings.decimalSeparator
                            ?: DecimalFormatSymbols.getInstance(locale).decimalSeparator
                                .toString()
                    modifiedSettings.groupSeparator =
                        foundCultureSettings.groupSeparator
                            ?: DecimalFormatSymbols.getInstance(locale).groupingSeparator
                                .toString()
                    modifiedSettings.negativePattern =
                        foundCultureSettings.negativePattern.orEmpty()

                }
                // With no culture match, both separators come from the locale, and the empty
                // negative pattern keeps the default negative form.
                false -> {
                    modifiedSettings.decimalSeparator =
                        DecimalFormatSymbols.getInstance(locale).decimalSeparator
                            .toString()
                    modifiedSettings.groupSeparator =
                        DecimalFormatSymbols.getInstance(locale).groupingSeparator
                            .toString()
                    modifiedSettings.negativePattern = ""
                }
            }
        }
    }
}
