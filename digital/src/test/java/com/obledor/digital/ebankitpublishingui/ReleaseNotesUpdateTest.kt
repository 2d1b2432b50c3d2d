package com.obledor.digital.ebankitpublishingui

import android.app.Application
import android.os.Looper
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import com.obledor.digital.ebankitpublishingui.features.releasenotes.ReleaseNotesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReleaseNotesUpdateTest {

    private val session = StandInSession(obledorPublishingModule, obledorCoreModuleUI, obledorPublishingUIModule)

    @After
    fun tearDown() = session.close()

    /** I1: "Update" on the release notes page hands out the store link that the bank published for Android. */
    @Test
    fun updateOpensThePublishedStoreLink() {
        val viewModel = session.koin.get<ReleaseNotesViewModel>()
        viewModel.viewContext = RuntimeEnvironment.getApplication()
        viewModel.getUpdateLink()
        val deadline = System.currentTimeMillis() + 30_000
        while (viewModel.releaseNotesOutput.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val output = viewModel.releaseNotesOutput.value
        assertEquals("https://play.google.com/store/apps/details?id=com.obledor.digital", (output as ViewModelOutputUIModel.Content<*>).contentData)
    }
}
