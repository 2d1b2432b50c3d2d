package com.obledor.digital.ebankituisamples

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.obledor.digital.app.StartedProgram
import com.obledor.digital.app.logInAsDemo
import com.obledor.digital.app.tap
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every page of uISamplesApplicationPages.json has its destination in the private graph; a sample page opened from the private shell by its page id
 * (BaseFragment.goToPage follows its deep link) shows the sample with its code; the group product selector
 * sample's button opens the component's screen with the sample's products, and picking one closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SampleNavigationTest {

    private var program: StartedProgram? = null

    @After
    fun tearDown() {
        program?.close()
    }

    @Test
    fun aSamplePageOpensByItsPageIdAndItsButtonOpensTheComponent() {
        val started = logInAsDemo().also { program = it }
        val dashboard = (started.current as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().first { it.isVisible }.childFragmentManager.primaryNavigationFragment!!
        val assets = RuntimeEnvironment.getApplication().assets
        // Every page of the samples' page file has its destination in the private graph.
        val pages = JSONObject(assets.open("uISamplesApplicationPages.json").bufferedReader().readText()).getJSONArray("Pages")
        val missing = (0 until pages.length()).map { pages.getJSONObject(it).getString("DeepLink") }
            .filterNot { dashboard.findNavController().graph.hasDeepLink(Uri.parse(it)) }
        assertEquals(emptyList<String>(), missing)
        BaseFragment::class.java.getDeclaredMethod("goToPage", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(dashboard, "EbkGroupProductSelectorListSamplePage", null)
        val snippets = listOf("xmlNav_ebkGroupProductSelectorList_snippet1.txt", "kotlin_ebkGroupProductSelectorList_snippet1.txt",
            "kotlin_ebkGroupProductSelectorList_snippet2.txt").map { assets.open(it).bufferedReader().readText().trim() }
        started.runUntil(timeoutMs = 20_000) {
            it.currentDestinationName() == "UISampleEbkGroupProductSelectorList" &&
                it.screenTexts().map(String::trim).containsAll(snippets)
        }

        started.tap(R.id.singleSelection)
        started.runUntil(timeoutMs = 20_000) {
            it.currentDestinationName() == "EbkGroupProductSelectorList" && "Palpatine's account" in it.screenTexts()
        }
        started.tap("Palpatine's account")
        started.runUntil(timeoutMs = 20_000) { it.currentDestinationName() == "UISampleEbkGroupProductSelectorList" }
    }

    @Test
    fun aSamplePageOpensByItsPageIdWithPageData() {
        val started = logInAsDemo().also { program = it }
        val dashboard = (started.current as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().first { it.isVisible }.childFragmentManager.primaryNavigationFragment!!
        // The page's deep link has a path (obledor://uiSamples/...); the page data goes in its query.
        BaseFragment::class.java.getDeclaredMethod("goToPage", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(dashboard, "EbkGroupProductSelectorListSamplePage", "{}")
        started.runUntil(timeoutMs = 20_000) { it.currentDestinationName() == "UISampleEbkGroupProductSelectorList" }
    }
}
