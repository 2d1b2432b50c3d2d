/*
 * Writes date and time patterns for the default locale into the data store's date pattern store.
 * Values from stored culture settings come first, and each missing one falls back to the JDK
 * SimpleDateFormat pattern for that locale and style. The date-time separator defaults to a single
 * space.
 */
package com.obledor.digital.ebankitcore.util.globalization

import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class DatePatternsUtils(
    private val dataStore: CoreModuleDataStore,
) {

    /**
     * Culture settings are found by the default locale's language tag, for example "en-US". Each
     * field that is set wins, and each null field uses the locale pattern of the matching style.
     */
    suspend fun savePatternsOnStore() {
        val locale = Locale.getDefault()

        val cultureSettings =
            dataStore.cultureSettingsStorage.getCultureSettingsByIsoCode(locale.toLanguageTag())

        if (cultureSettings != null) {
            val datePatternsStore = dataStore.datePatternsStore
            datePatternsStore.dateAndTimeSeparator =
                cultureSettings.dateAndTimeSeparator ?: DEFAULT_DATE_AND_TIME_SEPARATOR
            datePatternsStore.shortDate =
                cultureSettings.shortDate ?: getDatePattern(DateFormat.SHORT, locale)
            datePatternsStore.mediumDate =
                cultureSettings.mediumDate ?: getDatePattern(DateFormat.MEDIUM, locale)
            datePatternsStore.longDate =
                cultureSettings.longDate ?: getDatePattern(DateFormat.LONG, locale)
            datePatternsStore.fullDate =
                cultureSettings.fullDate ?: getDatePattern(DateFormat.FULL, locale)
            // SimpleDateFormat has no 't' pattern letter, and 'a' is its AM/PM marker, so every
            // 't' is rewritten; for example, "h:mm tt" becomes "h:mm aa". A 't' inside quoted text
            // changes as well.
            datePatternsStore.shortTime =
                cultureSettings.shortTime?.replace("t", "a")
                    ?: getTimePattern(DateFormat.SHORT, locale)
            datePatternsStore.longTime =
                cultureSettings.longTime?.replace("t", "a") ?: getTimePattern(DateFormat.LONG, locale)
            datePatternsStore.fullTime =
                cultureSettings.fullTime?.replace("t", "a") ?: getTimePattern(DateFormat.FULL, locale)
        } else {
            // With no culture record, every field comes from the locale.
            val datePatternsStore = dataStore.datePatternsStore
            datePatternsStore.dateAndTimeSeparator =
                DEFAULT_DATE_AND_TIME_SEPARATOR
            datePatternsStore.shortDate =
                getDatePattern(DateFormat.SHORT, locale)
            datePatternsStore.mediumDate =
                getDatePattern(DateFormat.MEDIUM, locale)
            datePatternsStore.longDate =
                getDatePattern(DateFormat.LONG, locale)
            datePatternsStore.fullDate =
                getDatePattern(DateFormat.FULL, locale)
            datePatternsStore.shortTime =
                getTimePattern(DateFormat.SHORT, locale)
            datePatternsStore.longTime =
                getTimePattern(DateFormat.LONG, locale)
            datePatternsStore.fullTime =
                getTimePattern(DateFormat.FULL, locale)
        }
    }

    private companion object {
        private const val DEFAULT_DATE_AND_TIME_SEPARATOR: String = " "
        /**
         * Both helpers return the pattern string of the JDK formatter for a style; neither branch
         * writes a medium time pattern.
         */
        private fun getDatePattern(style: Int, locale: Locale): String =
            (DateFormat.getDateInstance(style, locale) as SimpleDateFormat).toPattern()

        private fun getTimePattern(style: Int, locale: Locale): String =
            (DateFormat.getTimeInstance(style, locale) as SimpleDateFormat).toPattern()
    }
}
