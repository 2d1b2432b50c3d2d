/*
 * An abstract activity that binds the shared BaseActivityViewModel's UI LiveData to abstract
 * toolbar, background and theme hooks that subclasses implement. It also blocks screen capture
 * when the configuration forbids it and applies the stored day/night mode. It routes the Uri that
 * started the activity to a navigation-graph destination. That routing goes from the intent data
 * to the matching DeepLink and page, then to a built Uri with pageData JSON, and finally to
 * NavController.navigate.
 */
package com.obledor.digital.ebankitcoreui.components.base.baseActivity

import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.navigation.NavController

import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcoreui.deepLinks.objects.DeepLink
import com.obledor.digital.ebankitcoreui.deepLinks.objects.DeepLinkPageData
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.obledor.digital.ebankitcoreui.utils.getAppTheme
import com.google.gson.Gson

import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Resolved lazily by Koin and scoped to this activity, so its state survives the recreate
     * calls made below.
     */
    val activityViewModel: BaseActivityViewModel by viewModel()
    protected var appBarDefaultElevation: Float = 0F
    protected var appBarMenu: Int = 0
    var activityManageToolbar: Boolean = true


    companion object {
        const val KEY_IGNORE_SPLASH = "IGNORE_SPLASH"
        const val DIALOG_MESSAGE = "DialogMessage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The link that opened the activity is handled again once the files are loaded; the
        // call at the end of the subclasses' onCreate runs before that.
        activityViewModel.getAllApplicationDeeplinks { if (!isDestroyed) handleWithDeeplink() }


        // FLAG_SECURE is set in onCreate, before any content is shown, so screenshots and screen
        // recording are blocked for the whole activity.
        if (activityViewModel.coreConfigurations.tamperingConfigurations.allowScreenCapture.not()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // Each observer is bound to this activity's lifecycle and forwards the emitted value to
        // the subclass's apply hook; the Pair holds the text and whether it is a resource
        // identifier name.
        activityViewModel.coreUiInformation.actionBarTitle.observe(this) { (title, isKey) ->
            applyToolbarTitle(title, isKey)
        }


        activityViewModel.coreUiInformation.actionBarSubTitle.observe(this) { (subtitle, isKey) ->
            applyToolbarSubTitle(subtitle, isKey)
        }

        // A null accessibility text is ignored instead of being passed to the hook.
        activityViewModel.coreUiInformation.actionBarHomeIconAccessibility.observe(this) { accessibility ->
            accessibility?.let { applyToolbarHomeIconAccessibility(it) }
        }

        activityViewModel.coreUiInformation.activityBackgroundImage.observe(this) { resource ->
            applyBackgroundImage(resource)
        }

        activityViewModel.coreUiInformation.actionBarMenu.observe(this) { resource ->
            applyToolbarMenu(resource)
        }

        activityViewModel.coreUiInformation.customActionBarIcon.observe(this) { pair ->
            applyToolbarCustomIcon(pair)
        }

        activityViewModel.coreUiInformation.isToHideToolbar.observe(this) { isToHideToolbar ->
            applyToolbarVisibility(isToHideToolbar)
        }

        activityViewModel.coreUiInformation.activityBackgroundLoading.observe(this) { resource ->
            applyBackgroundLoadingViewResource(resource)
        }

        activityViewModel.coreUiInformation.actionBarIconColor.observe(this) { color ->
            applyToolbarIconColor(color)
        }

        // The Pair carries the counter value and the menu item id that shows it.
        activityViewModel.coreUiInformation.actionMessagesCounter.observe(this) { (counter, icon) ->
            applyToolbarMenuMessagesCounter(counter, icon)
        }

        // The emitted value is ignored; the stored user theme is read again and reapplied.
        activityViewModel.coreUiInformation.resetTheme.observe(this) {
            updateDayNightMode(activityViewModel.getUserSelectedTheme())
        }

        val userInformation = activityViewModel.coreModuleDataStore.userInformation
        // The flag is consumed once and cleared before the theme is applied, so later onCreate
        // calls take the else branch.
        if (userInformation.updateThemeFromStartWizardChanges) {
            userInformation.updateThemeFromStartWizardChanges = false
            val newTheme = activityViewModel.getUserSelectedTheme()
            val currentTheme = getAppTheme()
            // The activity recreates only when a stored theme exists and equals the current one,
            // for example both MODE_NIGHT_YES; with a null choice nothing changes.
            val isToApplyTheme = newTheme != null && currentTheme == newTheme
            updateDayNightMode(newTheme)
            if (isToApplyTheme) {
                this@BaseActivity.recreate()
            }
        } else {
            updateDayNightMode(activityViewModel.getUserSelectedTheme())
        }
    }

    abstract fun applyBackgroundLoadingViewResource(layoutRes: Int)

    abstract fun applyBackgroundImage(imageRes: Int)

    abstract fun applyToolbarTitle(title: String, isResourceKey: Boolean)

    abstract fun applyToolbarHomeIconAccessibility(accessibility: String)

    abstract fun applyToolbarMenu(menuRes: Int)

    abstract fun applyToolbarMenuMessagesCounter(messagesCount: Int, menuItemId: Int)

    abstract fun applyToolbarCustomIcon(pair: Pair<Bitmap?, String?>?)

    abstract fun applyToolbarVisibility(hideToolbar: Boolean)

    abstract fun applyToolbarIconColor(colorInt: Int)

    abstract fun applyTheme()

    abstract fun getCurrentNavController(): NavController?

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false reports the item as unhandled, so menu handling continues elsewhere, for
        // example in fragments.
        return false
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, so the flag only holds between a recreation and the next
        // onResume.
        activityViewModel.coreModuleDataStore.userInformation.recreatedApp = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The flag lives on the view model, which outlives recreate(), so the new instance can
        // read it; every configuration change delivered here ends in a full recreation.
        activityViewModel.isConfigurationChanged = true
        recreate()
    }

    // Night mode Initialization
    open fun updateDayNightMode(delegateValue: Int?) {
        // A null value means no theme was chosen: nothing is stored, the night mode is untouched
        // and applyTheme is not called.
        delegateValue?.let {
            activityViewModel.coreModuleDataStore.userInformation.selectedTheme = it

            AppCompatDelegate.setDefaultNightMode(it)
            applyTheme()
        }
    }

    private fun isFollowingSystemTheme(): Boolean {
        return activityViewModel.getUserSelectedTheme().let {
            it == null || it == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM || it == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
        }
    }

    protected open fun applyToolbarSubTitle(subTitle: String, isResourceKey: Boolean) {

        // An empty string clears the subtitle. Otherwise, when isResourceKey is set, the text is
        // treated as a resource identifier name and resolved to its string.
        supportActionBar?.subtitle = if (subTitle.isNotEmpty()) {
            if (isResourceKey) getString(getResIdFromIdentifierName(subTitle)) else subTitle
        } else
            null

    }

    protected fun getInfoPage(destination: String): ApplicationPageInfo? {
        // Returns null when the page list is null or nothing matches; the first page whose
        // transactionSecurityCenterId or target equals the destination wins.
        return activityViewModel.navigationUiInformation.allApplicationPages?.firstOrNull { page ->
            (page.transactionSecurityCenterId != null && page.transactionSecurityCenterId == destination) ||
                    (page.target != null && page.target == destination)
        }
    }

    protected fun goToDestination(deepLink: String?, args: String?): Boolean {
        var finalDeeplink: Uri? = null
        var status = false
        if (args != null)
            finalDeeplink =
                deepLink?.let { link ->
                    Uri.parse(link).buildUpon()
                        .appendQueryParameter("pageData", args).build()
                } ?: Uri.parse(deepLink)
        else
            finalDeeplink = Uri.parse(deepLink)
        // Navigation happens only when the current graph declares this deep link; with no
        // NavController or no match the result stays false.
        getCurrentNavController()?.let { navController ->
            if (navController.graph.hasDeepLink(finalDeeplink!!)) {
                status = true
                navController.navigate(finalDeeplink)
            }
        }
        return status
    }

    /**
     * Any missing step is skipped silently: no intent data, no DeepLink for it, no page for its
     * target, or a page without a deepLink.
     */
    protected open fun handleWithDeeplink() {
        intent.data?.let { uriData ->
            activityViewModel.getDeepLinkInfo(uriData)?.let { defaultDeeplinkInfo ->
                getInfoPage(defaultDeeplinkInfo.targetPage)?.let { infoPage ->
                    infoPage.deepLink?.let { deepLink ->
                        if (goToDestination(
                                deepLink,
                                mapArgs(uriData, defaultDeeplinkInfo)
                            )
                        ) {
                            // The Uri is cleared only after a successful navigation, so the same
                            // link is not handled again when the deep-link files finish loading.
                            intent.data = null
                        }
                    }
                }
            }
        }
    }

    protected open fun clearBackStack() {
        val manager = supportFragmentManager
        // The count is read once; one inclusive pop of the whole stack is requested per entry, and
        // nothing is requested when the stack is empty.
        for (i in manager.backStackEntryCount downTo 1) {
            manager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Builds the pageData JSON from path variables and query parameters, or returns null when
     * neither yields a value.
     */
    private fun mapArgs(
        uriData: Uri,
        defaultDeeplinkInfo: DeepLink
    ): String? {
        val map = hashMapOf<String, String>()
        // Example: path "/acc/123/info" with pathPrefix "/acc" becomes "/123/info", whose segments
        // are ["123", "info"].
        val pathSegment =
            uriData.encodedPath?.replace(defaultDeeplinkInfo.pathPrefix, "")
                ?.let { Uri.parse(it).pathSegments }

        defaultDeeplinkInfo.variables.forEachIndexed { index, s ->
            pathSegment?.let {
                // Variables map to segments by position, so with variables ["id", "tab"] the map
                // gets id=123 and tab=info; variables with no segment are skipped.
                if (it.size > index) map[s] = it[index]
            }
        }

        // Absent query parameters are left out; a present one overwrites a path variable of the
        // same name, because it is written afterwards.
        defaultDeeplinkInfo.queryParams.forEach {
            uriData.getQueryParameter(it)?.let { data ->
                map[it] = data
            }
        }

        // The flag in DeepLinkPageData records whether this DeepLink declares query parameters at
        // all, not whether any were found.
        return if (map.isNotEmpty())
            Gson().toJson(DeepLinkPageData(defaultDeeplinkInfo.queryParams.isNotEmpty(), map))
        else null
    }
}
