/*
 * Gathers app settings through a DSL. Most setters run their lambda at call time and keep its
 * result, while generalSettings runs a nested GeneralSettingsBuilder block and stores what that
 * block builds. build() passes every value, in constructor order, into AppConfigurations. Calling
 * a setter again replaces the earlier value.
 */
package com.obledor.digital.ebankitcore.configurations.core

@ConfigurationDsl
public class AppConfigurationBuilder {

    private var appName = ""
    /**
     * Each list starts empty. The setters replace the whole list rather than appending to it, and
     * build passes these list references on.
     */
    private var ebkApplicationPageFileNameList = ArrayList<String>()
    private var customApplicationPageFileNameList = ArrayList<String>()
    private var ebkOrchestratorPageFileNameList = ArrayList<String>()
    private var customOrchestratorPageFileNameList = ArrayList<String>()
    /**
     * These four stay null unless their setter is called, so AppConfigurations gets null for any
     * shortcut file name left unset.
     */
    private var customProductOverviewShortcutsFileName: String? = null
    private var customCorporateProductOverviewShortcutsFileName: String? = null
    private var customProductListShortcutsFileName: String? = null
    private var customCorporateProductListShortcutsFileName: String? = null
    /**
     * Null unless generalSettings is called. Each call starts a fresh GeneralSettingsBuilder, so a
     * second call discards the first one's settings instead of merging them.
     */
    private var generalSettings: GeneralSettings? = null

    /**
     * Defaults to true, so it stays on unless shouldCheckBiometricsChanges is given a lambda that
     * returns false.
     */
    private var shouldCheckBiometricsChanges: Boolean = true

    public fun name(lambda: () -> String) {
        appName = lambda()
    }

    public fun ebkApplicationPageFileNameList(lambda: () -> ArrayList<String>) {
        ebkApplicationPageFileNameList = lambda()
    }

    public fun customApplicationPageFileNameList(lambda: () -> ArrayList<String>) {
        customApplicationPageFileNameList = lambda()
    }

    public fun ebkOrchestratorPageFileNameList(lambda: () -> ArrayList<String>) {
        ebkOrchestratorPageFileNameList = lambda()
    }

    public fun customOrchestratorPageFileNameList(lambda: () -> ArrayList<String>) {
        customOrchestratorPageFileNameList = lambda()
    }

    public fun customProductOverviewShortcutsFileName(lambda: () -> String) {
        customProductOverviewShortcutsFileName = lambda()
    }

    public fun customCorporateProductOverviewShortcutsFileName(lambda: () -> String) {
        customCorporateProductOverviewShortcutsFileName = lambda()
    }

    public fun customProductListShortcutsFileName(lambda: () -> String) {
        customProductListShortcutsFileName = lambda()
    }

    public fun customCorporateProductListShortcutsFileName(lambda: () -> String) {
        customCorporateProductListShortcutsFileName = lambda()
    }

    public fun shouldCheckBiometricsChanges(lambda: () -> Boolean) {
        shouldCheckBiometricsChanges = lambda()
    }

    public fun generalSettings(config: GeneralSettingsBuilder.() -> Unit) {
        val builder = GeneralSettingsBuilder()
        // config runs with the new builder as its receiver, so its calls configure that builder
        // before build() captures the result.
        builder.config()
        generalSettings = builder.build()
    }

    /**
     * Positional arguments must follow the AppConfigurations constructor order; the four nullable
     * file names share the type String?, so swapping two of them would compile unnoticed.
     */
    public fun build(): AppConfigurations = AppConfigurations(
        appName,
        ebkApplicationPageFileNameList,
        customApplicationPageFileNameList,
        ebkOrchestratorPageFileNameList,
        customOrchestratorPageFileNameList,
        customProductOverviewShortcutsFileName,
        customCorporateProductOverviewShortcutsFileName,
        customProductListShortcutsFileName,
        customCorporateProductListShortcutsFileName,
        generalSettings,
        shouldCheckBiometricsChanges,
    )
}
