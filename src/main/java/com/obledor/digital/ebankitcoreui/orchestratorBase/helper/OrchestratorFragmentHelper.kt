/*
 * Picks orchestrator step fragments by instantiating, through reflection, class names listed in
 * page descriptors, and swaps them into a container. getFragment tries a page matching both client
 * and functionality id, then client id alone, then the generic error page. Both transaction
 * methods commit immediately, even after state is saved.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase.helper

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage.OrchestratorPage
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel

object OrchestratorFragmentHelper {

    private const val GENERIC_ERROR_PAGE_NAME = "GenericErrorPage"

    fun <B : BaseBody, A : BaseAdditionalInfo, O : BaseOrchestratorStepOutput, T : OrchestratorStepBaseViewModel<B, A>> getFragment(
        listOrchestratorPages: List<OrchestratorPage>,
        clientId: String?,
        functionalityId: String?
    ): OrchestratorStepBaseFragment<B, A, O, T> {
        var resultFragment: OrchestratorStepBaseFragment<B, A, O, T>? = null

        // Strict match: the page name equals the client id and its functionality list contains the
        // functionality id; a null in either id means no match.
        val clientPage = listOrchestratorPages.find { page ->
            clientId != null && page.pageName == clientId && functionalityId != null && page.functionalityIds?.contains(functionalityId) == true
        }
        // Loose match by client id only, used when the strict one fails. For client "A" and
        // functionality "F", a page named "A" that lists "F" wins over one that doesn't.
        val genericPage = if (clientId == null) null else listOrchestratorPages.find { page -> page.pageName == clientId }
        val targetPage = clientPage ?: genericPage

        if (targetPage != null) {
            // Needs a public no-argument constructor; an unknown class name throws instead of
            // reaching the fallback.
            resultFragment = Class.forName(targetPage.className).newInstance() as OrchestratorStepBaseFragment<B, A, O, T>?
        }

        // Fall back to the generic error page when no matching page was found
        if (resultFragment == null) {
            val errorPage = listOrchestratorPages.find { page -> page.pageName == GENERIC_ERROR_PAGE_NAME }
            resultFragment = if (errorPage == null) null else {
                val className = errorPage.className
                if (className == null) null else Class.forName(className).newInstance() as OrchestratorStepBaseFragment<B, A, O, T>
            }
        }

        // When nothing resolves, casting null to the non-null return type throws.
        return resultFragment as OrchestratorStepBaseFragment<B, A, O, T>
    }

    fun <B : BaseBody, A : BaseAdditionalInfo, O : BaseOrchestratorStepOutput, T : OrchestratorStepBaseViewModel<B, A>> replaceFragment(
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
        fragment: OrchestratorStepBaseFragment<B, A, O, out T>
    ) {
        // The fragment's simple class name is its tag, and the replacement finishes before this
        // returns.
        fragmentManager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.simpleName)
            .commitNowAllowingStateLoss()

    }

    fun removeAllFragments(fragmentManager: FragmentManager) {
        // Each fragment is removed in its own immediate transaction.
        fragmentManager.fragments.forEach {
            fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        System.gc()
    }

}
