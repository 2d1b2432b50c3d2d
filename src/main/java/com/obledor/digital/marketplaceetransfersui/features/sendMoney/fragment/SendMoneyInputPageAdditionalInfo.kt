/*
 * Carries the configuration data returned for the send-money input page. It holds lookup lists
 * (address types, countries, document types, notification methods, dialling codes, languages and
 * provinces), the checking accounts and contacts to pick from, favourite ids, two validator
 * settings and a scheduling flag. Gson fills the private constructor properties from the JSON keys
 * named in @SerializedName. Other code reaches them through the explicit get/set pairs below.
 * Every list and validator is nullable, so a key absent from the JSON comes back as null, not as
 * an empty list.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AddressTypes
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.ConfigurationValidator
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PreferredLanguages
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.RecipientProvinces
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.SenderProvinces
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Types
import com.google.gson.annotations.SerializedName

/**
 * As a data class it also generates equals, hashCode, toString and copy over all fourteen
 * constructor properties, private ones included, so two instances are equal only when every list,
 * validator and flag matches. It extends BaseAdditionalInfo, so it can be passed wherever that
 * base type is expected.
 */
data class SendMoneyInputPageAdditionalInfo(
    @SerializedName("AddressTypes")
    private var addressTypes: ArrayList<AddressTypes>?,
    @SerializedName("Allow_Schedule")
    private var allowSchedule: Boolean = false,
    @SerializedName("Available_Favourites")
    private var availableFavourites: List<Int>?,
    @SerializedName("Checking_Accounts")
    private var checking_Accounts: List<ProductDTO>?,
    @SerializedName("ConfigurationValidator")
    private var configurationValidator: ConfigurationValidator?,
    @SerializedName("ConfigurationValidatorSecondary")
    private var configurationValidatorSecondary: ConfigurationValidator?,
    @SerializedName("Contacts")
    private var contacts: List<Contacts>?,
    @SerializedName("Countries")
    private var countries: ArrayList<Countries>?,
    @SerializedName("DocumentTypes")
    private var types: ArrayList<Types>?,
    @SerializedName("NotificationMethods")
    private var notificationMethods: ArrayList<NotificationMethods>?,
    @SerializedName("PhoneNumberInternationalCode")
    private var phoneNumberInternationalCode: ArrayList<PhoneNumberInternationalCode>?,
    @SerializedName("PreferredLanguages")
    private var preferredLanguages: ArrayList<PreferredLanguages>?,
    @SerializedName("RecipientProvinces")
    private var recipientProvinces: List<RecipientProvinces>?,
    @SerializedName("SenderProvinces")
    private var senderProvinces: List<SenderProvinces>?
) : BaseAdditionalInfo() {
    /**
     * Because the properties are private, Kotlin generates no public accessors for them, so these
     * hand-written methods give outside access and their names do not clash. Getters return the
     * stored list itself, not a copy, so a caller that adds to or removes from the returned
     * ArrayList changes this object.
     */
    fun getNotificationMethods(): ArrayList<NotificationMethods>? {
        return notificationMethods
    }

    /**
     * Setters replace the whole reference and accept null, which the matching getter then returns
     * as is.
     */
    fun setNotificationMethods(notificationMethods: ArrayList<NotificationMethods>?) {
        this.notificationMethods = notificationMethods
    }

    fun getPreferredLanguages(): ArrayList<PreferredLanguages>? {
        return preferredLanguages
    }

    fun setPreferredLanguages(preferredLanguages: ArrayList<PreferredLanguages>?) {
        this.preferredLanguages = preferredLanguages
    }

    fun getPhoneNumberInternationalCode(): ArrayList<PhoneNumberInternationalCode>? {
        return phoneNumberInternationalCode
    }

    fun setPhoneNumberInternationalCode(phoneNumberInternationalCode: ArrayList<PhoneNumberInternationalCode>?) {
        this.phoneNumberInternationalCode = phoneNumberInternationalCode
    }

    fun getSenderProvinces(): List<SenderProvinces>? {
        return senderProvinces
    }

    fun setSenderProvinces(senderProvinces: List<SenderProvinces>?) {
        this.senderProvinces = senderProvinces
    }

    fun getRecipientProvinces(): List<RecipientProvinces>? {
        return recipientProvinces
    }

    fun setRecipientProvinces(recipientProvinces: List<RecipientProvinces>?) {
        this.recipientProvinces = recipientProvinces
    }

    fun getAddressTypes(): ArrayList<AddressTypes>? {
        return addressTypes
    }

    fun setAddressTypes(addressTypes: ArrayList<AddressTypes>?) {
        this.addressTypes = addressTypes
    }

    fun getCountries(): ArrayList<Countries>? {
        return countries
    }

    fun setCountries(countries: ArrayList<Countries>?) {
        this.countries = countries
    }

    /**
     * Filled from the JSON key DocumentTypes, so the document type entries live here under the
     * shorter name types.
     */
    fun getTypes(): ArrayList<Types>? {
        return types
    }

    fun setTypes(types: ArrayList<Types>?) {
        this.types = types
    }

    /**
     * The primary validator settings. The secondary one below comes from its own key,
     * ConfigurationValidatorSecondary, and is a separate object, so either may be null
     * independently of the other.
     */
    fun getConfigurationValidator(): ConfigurationValidator? {
        return configurationValidator
    }

    fun setConfigurationValidator(configurationValidator: ConfigurationValidator?) {
        this.configurationValidator = configurationValidator
    }

    fun getConfigurationValidatorSecondary(): ConfigurationValidator? {
        return configurationValidatorSecondary
    }

    fun setConfigurationValidatorSecondary(configurationValidatorSecondary: ConfigurationValidator?) {
        this.configurationValidatorSecondary = configurationValidatorSecondary
    }

    /**
     * The underscore is kept so this getter and setter pair matches the property
     * checking_Accounts, which Gson fills with ProductDTO entries from the Checking_Accounts key.
     */
    fun getChecking_Accounts(): List<ProductDTO>? {
        return checking_Accounts
    }

    fun setChecking_Accounts(checking_Accounts: List<ProductDTO>?) {
        this.checking_Accounts = checking_Accounts
    }

    fun getContacts(): List<Contacts>? {
        return contacts
    }

    fun setContacts(contacts: List<Contacts>?) {
        this.contacts = contacts
    }

    /**
     * Favourites arrive only as a list of Int values; nothing in this class ties them to the
     * contacts or accounts above.
     */
    fun getAvailableFavourites(): List<Int>? {
        return availableFavourites
    }

    fun setAvailableFavourites(availableFavourites: List<Int>?) {
        this.availableFavourites = availableFavourites
    }

    /**
     * This is the only non-null property. It defaults to false when built in code without it, and
     * a Gson parse that lacks Allow_Schedule also leaves the primitive field false.
     */
    fun getAllowSchedule(): Boolean {
        return allowSchedule
    }

    fun setAllowSchedule(allowSchedule: Boolean) {
        this.allowSchedule = allowSchedule
    }

}
