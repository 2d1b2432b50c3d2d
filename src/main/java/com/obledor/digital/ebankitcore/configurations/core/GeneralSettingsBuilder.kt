package com.obledor.digital.ebankitcore.configurations.core

/**
 * Builder class for constructing [GeneralSettings] instances using a Domain-Specific Language (DSL).
 */
@ConfigurationDsl
class GeneralSettingsBuilder {
    /**
     * build() passes this to GeneralSettings.productsSettingsFilename. Its setter is the singular
     * customProductSettingsFilename.
     */
    private var customProductsSettingsFilename: String? = null
    private var customTransactionsSettingsFilename: String? = null
    // Dashboard Settings
    private var customDashboardSettingsFileName: String? = null
    private var customRegexValidationSettingsFilename: String? = null
    private var customDeeplinksListFilename: String? = null
    /**
     * This non-null default of 3 means build() always passes a value, so maximumPinAttempts is
     * never null in settings made through this builder.
     */
    private var maximumPinAttempts: Int = 3
    private var customMyProductsWidgetSettingsFilename: String? = null
    private var customProductCardsWidgetSettingsFilename: String? = null
    /**
     * This matches the GeneralSettings default, so leaving the setter uncalled gives the same
     * value as direct construction.
     */
    private var releaseNotesErrorBypass: Boolean = false

    /**
     * Sets the custom products settings filename.
     *
     * @param lambda A lambda function returning the filename.
     */
    fun customProductSettingsFilename(lambda: () -> String) {
        // Each setter runs its lambda once, immediately. Calling a setter again overwrites the
        // earlier value, and filenames never set stay null.
        customProductsSettingsFilename = lambda()
    }

    /**
     * Sets the custom transactions settings filename.
     *
     * @param lambda A lambda function returning the filename.
     */
    fun customTransactionsSettingsFilename(lambda: () -> String) {
        customTransactionsSettingsFilename = lambda()
    }

    /**
     * Sets the custom dashboard settings filename.
     *
     * @param lambda A lambda function returning the filename.
     */
    fun customDashboardSettingsFileName(lambda: () -> String) {
        customDashboardSettingsFileName = lambda()
    }

    /**
     * Sets the custom regex validation settings filename.
     *
     * @param lambda A lambda function returning the filename.
     */
    fun customRegexValidationSettingsFilename(lambda: () -> String) {
        customRegexValidationSettingsFilename = lambda()
    }

    /**
     * Sets the custom deeplinks list filename.
     *
     * @param lambda A lambda function returning the filename.
     */
    fun customDeeplinksListFilename(lambda: () -> String) {
        customDeeplinksListFilename = lambda()
    }

    /**
     * Sets the maximum number of PIN attempts.
     *
     * @param lambda A lambda function returning the maximum PIN attempts.
     */
    fun maximumPinAttempts(lambda: () -> Int) {
        // There is no range check, so zero or negative values pass through unchanged.
        maximumPinAttempts = lambda()
    }

    /**
     * Sets the custom "My Products Widget" settings filename.
     *
     * @param lambda A lambda function returning the filename.
     */
    fun customMyProductsWidgetSettingsFilename(lambda: () -> String) {
        customMyProductsWidgetSettingsFilename = lambda()
    }

    /**
     * Sets the custom "Product Cards Widget" settings filename.
     *
     * @param lambda A lambda function returning the filename.
     */
    fun customProductCardsWidgetSettingsFilename(lambda: () -> String) {
        customProductCardsWidgetSettingsFilename = lambda()
    }

    /**
     * Sets the release notes error bypass flag.
     *
     * @param lambda A lambda function returning the bypass flag.
     */
    fun releaseNotesErrorBypass(lambda: () -> Boolean) {
        this.releaseNotesErrorBypass = lambda()
    }

    /**
     * Builds the [GeneralSettings] instance.
     *
     * @return A fully constructed [GeneralSettings] object.
     */
    fun build(): GeneralSettings = GeneralSettings(
        productsSettingsFilename = customProductsSettingsFilename,
        customTransactionsSettingsFilename = customTransactionsSettingsFilename,
        customDashboardSettingsFileName = customDashboardSettingsFileName,
        customRegexValidationSettingsFilename = customRegexValidationSettingsFilename,
        customDeeplinksListFilename = customDeeplinksListFilename,
        maximumPinAttempts = maximumPinAttempts,
        customMyProductsWidgetSettingsFilename = customMyProductsWidgetSettingsFilename,
        customProductCardsWidgetSettingsFilename = customProductCardsWidgetSettingsFilename,
        releaseNotesErrorBypass = releaseNotesErrorBypass
    )
}
