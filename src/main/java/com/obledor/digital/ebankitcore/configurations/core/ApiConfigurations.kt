/*
 * Immutable bundle of API client settings: endpoint, timeouts, request logging, trust policy,
 * session expiry and device application.
 */
package com.obledor.digital.ebankitcore.configurations.core

public data class ApiConfigurations(
    val projectEndpoint: String,
    val readTimeout: Int,
    val connectionTimeout: Int,
    val printRequestLogs: Boolean,
    val serverTrustPolicy: ServerTrustPolicy,
    val expiredSessionTimeout: Long,
    val deviceApplication: String,
)
