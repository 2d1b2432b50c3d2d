/*
 * Holds a service call's request options (extended properties, extra headers, query parameters and
 * a cache flag), each empty or false by default.
 */
package com.obledor.digital.ebankitcore.datastore.remote

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

import java.io.Serializable

open class ServiceInput (val extendedProperties: List<ExtendedPropertie> =  arrayListOf(), val extraHeaders: Map<String, String> = hashMapOf(), val useCache : Boolean = false, val queryParameters: Map<String, String> = hashMapOf()) : Serializable
