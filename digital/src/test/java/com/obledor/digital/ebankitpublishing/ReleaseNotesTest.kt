package com.obledor.digital.ebankitpublishing

import android.app.Application
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.GetReleaseNotesOutput
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetReleaseNotesServiceInput
import com.obledor.digital.ebankitpublishing.features.useCases.GetReleaseNotesUseCase
import com.obledor.digital.ebankitpublishing.utils.UpdateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReleaseNotesTest {

    private val session = StandInSession(obledorPublishingModule)

    @After
    fun tearDown() = session.close()

    /** I1: before login, the app (3.1.2) learns of the published 3.2.0 and is offered an optional update. */
    @Test
    fun newerReleaseOffersAnOptionalUpdate() {
        val result = session.call { session.koin.get<GetReleaseNotesUseCase>()(GetReleaseNotesServiceInput(null, "3.1.2")) }
        val notes = (result as UseCaseResult.Success).data as GetReleaseNotesOutput
        assertEquals(UpdateType.OptionalUpdateType, notes.updateType)
        assertEquals("3.2.0", notes.releaseNotes?.number)
    }
}
