/*
 * Holds the configuration that the request money input page receives as additional info: address
 * types, a scheduling flag, favourite ids, checking accounts, a validator, contacts, countries,
 * document types and sender and recipient provinces. Gson fills it from JSON through the keys
 * named in the SerializedName annotations, and it extends BaseAdditionalInfo.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AddressTypes
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.ConfigurationValidator
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.RecipientProvinces
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.SenderProvinces
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Types
import com.google.gson.annotations.SerializedName

/**
 * Each property is read from the JSON key in its annotation rather than from its own name, so the
 * "DocumentTypes" key fills types. Because only allowSchedule has a default, the class has no
 * no-argument constructor, and Gson then creates it without running the constructor. A key missing
 * from the JSON therefore leaves checking_Accounts or contacts null at runtime even though their
 * types are non-null.
 */
data class RequestMoneyInputPageAdditionalInfo(@SerializedName("AddressTypes")
                                               var addressTypes: ArrayList<AddressTypes>?,
                                               @SerializedName("Allow_Schedule")
                                               var allowSchedule: Boolean = false,
                                               @SerializedName("Available_Favourites")
                                               var availableFavourites: List<Int>?,
                                               @SerializedName("Checking_Accounts")
                                               var checking_Accounts: List<ProductDTO>,
                                               @SerializedName("ConfigurationValidator")
                                               var configurationValidator: ConfigurationValidator?,
                                               @SerializedName("Contacts")
                                               var contacts: List<Contacts>,
                                               @SerializedName("Countries")
                                               var countries: ArrayList<Countries>?,
                                               @SerializedName("DocumentTypes")
                                               var types: ArrayList<Types>?,
                                               @SerializedName("RecipientProvinces")
                                               var recipientProvinces: List<RecipientProvinces>?,
                                               @SerializedName("SenderProvinces")
                                               var senderProvinces: List<SenderProvinces>?) : BaseAdditionalInfo()
