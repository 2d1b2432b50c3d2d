/*
 * Additional page info for fulfill money, extending BaseAdditionalInfo, with each property filled
 * by Gson from the JSON key named in its SerializedName annotation.
 */
package com.obledor.digital.marketplaceetransfersui.features.fulfillMoney.orchestrator.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * The keys mix casings, for example Allow_Schedule and hasAccounts, so each annotation string must
 * match the payload exactly. allowSchedule is false when the constructor is called without it, and
 * the other four properties are nullable.
 */
data class FulfillMoneyPageAdditionalInfo(@SerializedName("Allow_Schedule") var allowSchedule : Boolean = false,
                                          @SerializedName("Checking_Accounts") var checking_Accounts: List<ProductDTO>?,
                                          @SerializedName("ConfigurationValidator") var configurationValidator: ConfigurationValidator?,
                                          @SerializedName("hasAccounts") var hasAccounts : Boolean?,
                                          @SerializedName("hasProfile") var hasProfile : Boolean?): BaseAdditionalInfo()
