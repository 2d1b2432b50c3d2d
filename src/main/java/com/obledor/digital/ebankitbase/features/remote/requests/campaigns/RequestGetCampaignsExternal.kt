/*
 * Request body for fetching campaigns, giving the positions to fetch and optional string filters
 * keyed by name.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.campaigns

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both fields have defaults, so a no-argument instance carries an empty positions list and a null
 * filter map.
 */
class RequestGetCampaignsExternal(@SerializedName("positions") val positions: List<Int> = emptyList(), @SerializedName("filterInputData") val filterInputData: Map<String, String>?=null):Serializable
