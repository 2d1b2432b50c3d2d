/*
 * Holds one culture's formatting rules as a Room row keyed by isoCode and converts it to and from
 * the CultureSettings domain type. Saving a second entity with the same isoCode replaces the
 * stored row, since the DAO inserts with OR REPLACE. Every field except isoCode has a default, so
 * an entity built from the code alone has all flags false, all texts null and no digit count. The
 * same field names are read from the globalization list response, so renaming a field changes both
 * the column and the response key it matches.
 */
package com.obledor.digital.ebankitcore.datastore.local.globalization

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obledor.digital.ebankitcore.globalization.domain.outputs.CultureSettings

/**
 * A row of the cultureSettings table, and an item of the globalization list response (same names).
 */
@Entity(tableName = "cultureSettings")
data class CultureSettingsEntity(
    val applicationClient: String? = null,
    @PrimaryKey val isoCode: String,
    val active: Boolean = false,
    val isDefault: Boolean = false,
    val rightToLeft: Boolean = false,
    val numericDecimalSeparator: String? = null,
    val numericGroupSeparator: String? = null,
    val numericNegativePattern: String? = null,
    val currencyToTheRight: Boolean = false,
    val currencySymbol: Boolean = false,
    val currencySymbolText: String? = null,
    val currencyGroupSeparator: String? = null,
    val currencyDecimalSeparator: String? = null,
    val currencyDecimalDigits: Int? = null,
    val currencyCode: Boolean = false,
    val currencyCodeToTheRight: Boolean = false,
    val currencyCodeSeparator: String? = null,
    val currencyNegativePattern: String? = null,
    val currencyPositivePattern: String? = null,
    val dateFormat: String? = null,
    val dateMediumFormat: String? = null,
    val dateCompleteFormat: String? = null,
    val dateFullFormat: String? = null,
    val dateTimeSeparator: String? = null,
    val timeFormat: String? = null,
    val timeCompleteFormat: String? = null,
    val timeFullFormat: String? = null
) {
    /**
     * The language part of the iso code ("en" for "en-GB"), which lookups by language use.
     */
    val localeLanguageCode: String
        get() = isoCode.substringBefore("-")

    /**
     * Several fields change name in the domain type. The numeric separators and negative pattern
     * lose their numeric prefix, currencyDecimalDigits becomes decimalDigits and
     * currencyPositivePattern becomes positivePattern. The date columns map dateFormat to
     * shortDate, dateMediumFormat to mediumDate, dateCompleteFormat to longDate and dateFullFormat
     * to fullDate. The time columns map in the same way: timeFormat to shortTime,
     * timeCompleteFormat to longTime and timeFullFormat to fullTime.
     */
    fun toCultureSettings() = CultureSettings(
        isoCode = isoCode,
        applicationClient = applicationClient,
        active = active,
        isDefault = isDefault,
        rightToLeft = rightToLeft,
        decimalSeparator = numericDecimalSeparator,
        groupSeparator = numericGroupSeparator,
        negativePattern = numericNegativePattern,
        currencyToTheRight = currencyToTheRight,
        currencySymbol = currencySymbol,
        currencySymbolText = currencySymbolText,
        currencyGroupSeparator = currencyGroupSeparator,
        currencyDecimalSeparator = currencyDecimalSeparator,
        decimalDigits = currencyDecimalDigits,
        currencyCode = currencyCode,
        currencyCodeToTheRight = currencyCodeToTheRight,
        currencyCodeSeparator = currencyCodeSeparator,
        currencyNegativePattern = currencyNegativePattern,
        positivePattern = currencyPositivePattern,
        shortDate = dateFormat,
        mediumDate = dateMediumFormat,
        longDate = dateCompleteFormat,
        fullDate = dateFullFormat,
        dateAndTimeSeparator = dateTimeSeparator,
        shortTime = timeFormat,
        longTime = timeCompleteFormat,
        fullTime = timeFullFormat
    )

    companion object {
        // Inverts toCultureSettings field by field, so converting an entity to CultureSettings and
        // back gives the same values for all 27 fields. A change to either mapping needs the
        // matching change in the other, or a save followed by a read will shift values between
        // fields.
        fun from(settings: CultureSettings) = CultureSettingsEntity(
            applicationClient = settings.applicationClient,
            isoCode = settings.isoCode,
            active = settings.active,
            isDefault = settings.isDefault,
            rightToLeft = settings.rightToLeft,
            numericDecimalSeparator = settings.decimalSeparator,
            numericGroupSeparator = settings.groupSeparator,
            numericNegativePattern = settings.negativePattern,
            currencyToTheRight = settings.currencyToTheRight,
            currencySymbol = settings.currencySymbol,
            currencySymbolText = settings.currencySymbolText,
            currencyGroupSeparator = settings.currencyGroupSeparator,
            currencyDecimalSeparator = settings.currencyDecimalSeparator,
            currencyDecimalDigits = settings.decimalDigits,
            currencyCode = settings.currencyCode,
            currencyCodeToTheRight = settings.currencyCodeToTheRight,
            currencyCodeSeparator = settings.currencyCodeSeparator,
            currencyNegativePattern = settings.currencyNegativePattern,
            currencyPositivePattern = settings.positivePattern,
            dateFormat = settings.shortDate,
            dateMediumFormat = settings.mediumDate,
            dateCompleteFormat = settings.longDate,
            dateFullFormat = settings.fullDate,
            dateTimeSeparator = settings.dateAndTimeSeparator,
            timeFormat = settings.shortTime,
            timeCompleteFormat = settings.longTime,
            timeFullFormat = settings.fullTime
        )
    }
}
