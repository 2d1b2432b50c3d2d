/*
 * Gathers the five sections of the core configuration through nested DSL blocks. Each section
 * function creates that section's builder, runs the caller's block on it and stores the result.
 * build() then packs the stored sections into a CoreConfigurations. Four sections are lateinit, so
 * build() throws UninitializedPropertyAccessException unless application, restApi, oAuth and
 * tamperingPrevention have all run first.
 */
package com.obledor.digital.ebankitcore.configurations.core

@ConfigurationDsl
class CoreConfigurationBuilder {

    // Configuration variables
    private lateinit var apiConfigurations: ApiConfigurations
    private lateinit var appConfigurations: AppConfigurations
    private lateinit var oAuthConfigurations: OAuthConfigurations
    private lateinit var tamperingConfigurations: TamperingConfigurations
    /**
     * Starts with an empty key, so the encryption block is optional;
     * CoreConfigurations.loadDefaultValues later swaps an empty key for the native default.
     */
    private var encryptionConfigurations =
        EncryptionConfigurations("")

    // Transform each internal configuration object to its local object
    fun application(config: AppConfigurationBuilder.() -> Unit) {
        val builder = AppConfigurationBuilder()
        builder.config()
        // Calling a section function again replaces the stored section rather than merging with
        // it.
        appConfigurations = builder.build()
    }

    // Build the global configuration
    fun build(): CoreConfigurations = CoreConfigurations(
        appConfigurations = appConfigurations,
        apiConfigurations = apiConfigurations,
        encryptionConfigurations = encryptionConfigurations,
        tamperingConfigurations = tamperingConfigurations,
        oAuthConfigurations = oAuthConfigurations
    )

    fun encryption(config: EncryptionConfigurationsBuilder.() -> Unit) {
        val builder = EncryptionConfigurationsBuilder()
        builder.config()
        encryptionConfigurations = builder.build()
    }

    fun oAuth(config: OAuthConfigurationsBuilder.() -> Unit) {
        val builder = OAuthConfigurationsBuilder()
        builder.config()
        oAuthConfigurations = builder.build()
    }

    fun restApi(config: ApiConfigurationsBuilder.() -> Unit) {
        val builder = ApiConfigurationsBuilder()
        builder.config()
        apiConfigurations = builder.build()
    }

    fun tamperingPrevention(config: TamperingConfigurationsBuilder.() -> Unit) {
        val builder = TamperingConfigurationsBuilder()
        builder.config()
        tamperingConfigurations = builder.build()
    }
}
