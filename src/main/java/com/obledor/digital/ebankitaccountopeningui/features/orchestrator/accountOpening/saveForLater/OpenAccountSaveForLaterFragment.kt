package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.saveForLater

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountSaveForLaterBinding
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment

import java.io.Serializable

/**
 * The OrchestratorStepBaseFragment class (referred to as "Step" in this context) is a
 * foundational component for displaying a specific phase or part of a multi-step request.
 * A Step represents a distinctly defined segment within the Request, focusing all its
 * related configurations, steps, and tasks with the shared goal of achieving
 * the primary aim of this specific step of the Request.
 */
open class OpenAccountSaveForLaterFragment : OrchestratorStepBaseFragment
    <
        BaseBody,
        OpenAccountSaveForLaterAdditionalInfo,
        OpenAccountSaveForLaterViewModel.OpenAccountSaveForLaterUiData,
        OpenAccountSaveForLaterViewModel
        >(
    OpenAccountSaveForLaterViewModel::class
) {

    // Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
    // hierarchy after its view is gone.
    private var binding: FragmentOpenAccountSaveForLaterBinding? = null

    /**
     * The bindingManager entity contains views that are referred in the layout of the
     * previous declared binding
     */
    private lateinit var bindingManager: BindingManager

    /**
     * The bodyClass entity is an internal variable that holds the runtime class tied to
     * the [BaseBody] type.
     */
    override val bodyClass = BaseBody::class.java

    /**
     * The additionalInfoClass entity is an internal variable that holds the class reference
     * pertinent to the [OpenAccountSaveForLaterAdditionalInfo] template.
     */
    override val additionalInfoClass = OpenAccountSaveForLaterAdditionalInfo::class.java

    /**
     * Retrieves the runtime class for the [BaseBody] data class. This function overrides
     * the [getBodyClass] method in the superclass.
     */

    /**
     * Retrieves the runtime class for the [OpenAccountSaveForLaterAdditionalInfo] data class. This function overrides
     * the [getAdditionalInfoClass] method in the superclass.
     */

    /**
     * Retrieves the binding associated with the open account step flow. This
     * function overrides the [getContentBinding] method in the superclass.
     *
     * @return Binding connected to the open account step flow.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    /**
     * Invoked by the system to create the view hierarchy of the fragment using data
     * binding. This function overrides the [onCreateView] method in the superclass.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bindingManager is built from contentBinding, which returns this field, so the binding
        // must be assigned before BindingManager.bind runs.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_open_account_save_for_later, container, false
        )
        // If contentBinding is null, or the layout lacks a view, the matching field is null rather
        // than causing a failure.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Called on destruction of the view of the fragment, to reset the binding and clear related
     * resources. This function overrides [onDestroyView] method in the superclass.
     */
    override fun onDestroyView() {
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * Handles the setup of the UI components that depend on the UI data.
     * overrides [setupUI] method in the superclass.
     */
    override fun setupUI(body: OpenAccountSaveForLaterViewModel.OpenAccountSaveForLaterUiData) {

        removeTopPagePadding()

        // This step has no submit action. The user leaves it through doneButton instead.
        updateButtonsVisibility(isVisible = false)

        bindingManager.run {
            // Ties data-binding updates to the view lifecycle, so they stop when the view is
            // destroyed.
            contentBinding?.lifecycleOwner = viewLifecycleOwner
            // The tracker may be missing from the layout, in which case progress setup is skipped.
            saveForLaterProgressTracker?.let {
                // There is one tracker item per group, for example 4 items when no group IDs were
                // sent.
                it.reset(
                    EbkProgressTrackerContent(
                        nbOfPages = body.numberOfGroups,
                        nbOfSteps = 3
                    )
                )
                // Progress is reset first and then moved to the current group, so the marker is
                // placed on the new item count.
                it.setProgress(position = currentGroupId)
            }
            doneButton?.setOnClickListener {
                // Done leaves the flow by popping the back stack. Nothing is submitted.
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Validates the user input in this step flow of the request execution.
     *
     * @return True if the data is in a correct format, false otherwise.
     */
    override fun validateData(): Boolean {
        // The step has no user input, so there is never anything to reject.
        return true
    }

    /**
     * Container for UI elements referenced in the layout that are related to the ProgressTracker
     * Component from the ObledorComponentsUI library.
     */
    class BindingManager(
        /**
         * The main container of the Step layout.
         */
        val stepLayoutContainer: LinearLayout? = null,
        /**
         * The main container for the save for later progress tracker layout.
         */
        val saveForLaterTrackerLl: LinearLayout? = null,
        /**
         * Component responsible for tracking the progress of the saved for later contracts.
         */
        val saveForLaterProgressTracker: EbkProgressTrackerView? = null,
        /**
         * Component responsible for the save for later header message.
         */
        val saveForLaterHeaderMessage: TextView? = null,
        /**
         * The button that should be pressed when the save for later contracts are complete.
         */
        val doneButton: EbkButton? = null
    ) : Serializable {
        companion object {
            /**
             * Each view is looked up by ID with a safe cast, so a missing view or a view of
             * another type gives null instead of an exception.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.run {
                    BindingManager(
                        stepLayoutContainer = root.findViewById<View>(R.id.stepLayoutContainer) as? LinearLayout,
                        saveForLaterTrackerLl = root.findViewById<View>(R.id.saveForLaterTrackerLl) as? LinearLayout,
                        saveForLaterProgressTracker = root.findViewById<View>(R.id.saveForLaterProgressTracker) as? EbkProgressTrackerView,
                        saveForLaterHeaderMessage = root.findViewById<View>(R.id.saveForLaterHeaderMessage) as? TextView,
                        doneButton = root.findViewById<View>(R.id.doneButton) as? EbkButton
                    )
                } ?: BindingManager()
            }
        }
    }
}
