/*
 * Collects API client settings through a DSL: each setter runs its lambda once, right away, and
 * keeps the result. build() then copies the current values into an ApiConfigurations. Options
 * never set keep the defaults below, and because build does not reset anything, the builder can be
 * built again.
 */
package com.obledor.digital.ebankitcore.configurations.core

@ConfigurationDsl
public class ApiConfigurationsBuilder {

    private var shouldPrintLogs: Boolean = false
    /**
     * Stays empty unless serviceRootEndpoint is called; build passes it on without checking it.
     */
    private var projectEndpoint: String = ""
    private var httpReadTimeout: Int = 5000
    private var httpConnectionTimeout: Int = 5000
    private var serverTrustPolicy: ServerTrustPolicy = ServerTrustPolicy.None
    private var expiredSessionTimeout: Long = 180000
    private var deviceApplication: String = ""

    public fun printRequestLogs(lambda: () -> Boolean) {
        shouldPrintLogs = lambda()
    }

    public fun serviceRootEndpoint(lambda: () -> String) {
        projectEndpoint = lambda()
    }

    public fun readTimeout(lambda: () -> Int) {
        httpReadTimeout = lambda()
    }

    public fun connectionTimeout(lambda: () -> Int) {
        httpConnectionTimeout = lambda()
    }

    public fun trustPolicy(lambda: () -> ServerTrustPolicy) {
        serverTrustPolicy = lambda()
    }

    public fun expiredSessionTimeout(lambda: () -> Long) {
        expiredSessionTimeout = lambda()
    }

    public fun deviceApplication(lambda: () -> String) {
        deviceApplication = lambda()
    }

    /**
     * Arguments are positional, so they must follow the ApiConfigurations constructor order;
     * swapping the two Int timeouts would still compile.
     */
    public fun build(): ApiConfigurations = ApiConfigurations(
        projectEndpoint,
        httpReadTimeout,
        httpConnectionTimeout,
        shouldPrintLogs,
        serverTrustPolicy,
        expiredSessionTimeout,
        deviceApplication
    )
}
