/*
 * Bundles a logout request's result listener with the extended properties, extra headers and cache
 * flag that go to ServiceInput; the defaults mean callers need supply only the listener.
 */
package com.obledor.digital.ebankitcore.oAuth.objects.logout

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.OAuthRequestResultListener

class PerformLogoutInput(
	val oAuthRequestResultListener: OAuthRequestResultListener,
	extendedProperties: List<ExtendedPropertie> = ArrayList<ExtendedPropertie>(),
	extraHeaders: Map<String, String> = HashMap<String, String>(),
	useCache: Boolean = false
) : ServiceInput(
	extendedProperties, extraHeaders, useCache
)
