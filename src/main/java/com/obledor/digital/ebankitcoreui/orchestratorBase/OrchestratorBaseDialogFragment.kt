/*
 * Runs an orchestrated flow inside a dialog, one server-driven step at a time. On view creation it
 * subscribes to the view model's step and cancel outputs, then starts the orchestrator. Each
 * output then decides what the dialog shows. A NextStep output does three things: it picks a step
 * fragment from the orchestrator pages by client id, fills that fragment's arguments with
 * feedback, validations, parsed body and additional info, and swaps it into the child container,
 * then rebuilds the feedback widgets and action buttons. Button clicks lead back into execute,
 * back or cancel calls, which emit new outputs, and a view flipper switches between the content
 * and error pages.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.Feedback
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.FeedbackType
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.FieldValidation
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.OrchestratorResponseStatusCode
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFeedback.EbkFeedbackType
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.databinding.FragmentBaseDialogOrchestratorBinding
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorButtonActionData
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects.ErrorData
import com.obledor.digital.ebankitcoreui.orchestratorBase.helper.OrchestratorFragmentHelper
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.px
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlin.reflect.KClass
import org.koin.android.ext.android.inject

/**
 * Subclasses supply the view model class, the cancel popup and its confirming button, and what
 * happens on completion; most other steps can be overridden.
 */
abstract class OrchestratorBaseDialogFragment<V : OrchestratorBaseViewModel>(
    viewModelClass: KClass<V>
) : BaseDialogFragment<V>(R.layout.fragment_base_dialog_orchestrator, viewModelClass) {

    /**
     * Copied from each NextStep output in orchestratorStepHandler; null until the first step
     * arrives.
     */
    var instanceId: String? = null
        private set

    /**
     * The step fragment picked for the latest NextStep output. While it is null, execute and back
     * do nothing and feedback setup is skipped.
     */
    private var currentStepScreen: OrchestratorStepBaseFragment<
            BaseBody,
            BaseAdditionalInfo,
            BaseOrchestratorStepOutput,
            out OrchestratorStepBaseViewModel<BaseBody, BaseAdditionalInfo>
            >? = null

    /**
     * Set only by setupOrchestratorStepBaseUI. It decides whether action buttons are built and
     * whether the error button pops the back stack.
     */
    private var isMultiStep: Boolean = false
    /**
     * Holds the listener added to the scroll view's tree observer, so that a later call can remove
     * that same instance.
     */
    private var pageScrollListener: ViewTreeObserver.OnScrollChangedListener? = null
     private val coreUiInformation: CoreUiInformation by inject()
    private val navigationUiInformation: NavigationUiInformation by inject()

    /**
     * Returns the lateinit binding, so calling this before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getContentBinding(): FragmentBaseDialogOrchestratorBinding = binding

    lateinit var binding: FragmentBaseDialogOrchestratorBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before the super call, so getContentBinding already has a value while the base
        // class builds its view.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_base_dialog_orchestrator,
            container, 
            false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData expressions in the layout update for as long as the view lives.
        binding.lifecycleOwner = viewLifecycleOwner

        // Both observers are attached before startOrchestrator, so the Loading state and the first
        // step output reach this view.
        registerStepOrchestratorObserver()

        registerCancelOrchestratorObserver()

        startOrchestrator()
    }

    /**
     * Resume and pause both post true, so the toolbar stays hidden while this dialog is shown.
     * Focus is set up before the super call.
     */
    override fun onResume() {
        (coreUiInformation).isToHideToolbar.postValue(true)
        rootFocus()
        super.onResume()
    }

    override fun onPause() {
        (coreUiInformation).isToHideToolbar.postValue(true)
        super.onPause()
    }

    override fun onDestroyView() {
        // Removes the step and feedback fragments from the child manager before the views that
        // host them are destroyed.
        OrchestratorFragmentHelper.removeAllFragments(childFragmentManager)
        super.onDestroyView()
    }

    /**
     * Button of the cancel popup that confirms the cancellation.
     * When not null, clicking it cancels the orchestrator.
     */
    abstract fun getCancelDialogButtonConfirmation(): EbkAlertButtonObj?
    abstract fun onOrchestratorComplete()

    /**
     * Returning null makes the cancel button cancel at once, with no popup.
     */
    abstract fun getCancelDialogData(): EbkPopupAlertData?

    open fun checkAndInflateActionButton(
        listActions: List<ActionVariation>,
        actionVariation: ActionVariation,
        clientId: String?,
        isFirstButton: Boolean
    ): Boolean {
        // Adds a button only when the variation is in the list. Returning true tells
        // createMultiStepActions that a button was placed, so the next ones get a top margin.
        return if (listActions.contains(actionVariation)) {
            inflateActionButton(getButtonInstance(actionVariation, clientId), isFirstButton)
            true
        } else false
    }

    /**
     * For a multi-step flow, the error page's OK button pops the back stack. For a single step
     * there is no button action.
     */
    open fun getOnErrorButtonActionData(): ErrorButtonActionData? {
        return if (isMultiStep) {
            ErrorButtonActionData(R.string.general_ok) {
                findNavController().popBackStack()
            }
        } else null
    }

    /**
     * onViewCreated calls this with the defaults. The functionality id and authentication type
     * come from overridable getters, and the two null arguments are passed as fixed values.
     */
    open fun startOrchestrator(
        operationId: String? = null, favouriteId: String? = null, queryParameters: Map<String, String> = hashMapOf()
    ) {
        viewModel.start(
            getFunctionalityId(),
            operationId,
            favouriteId,
            null,
            null,
            queryParameters,
            getAuthenticationType(),
        )
    }

    /**
     * Shows loading before querying; the result arrives through the registered observers.
     */
    open fun queryForOrchestrator(queryParameters: Map<String, String> = hashMapOf()) {
        showLoading()
        viewModel.query(queryParameters,getAuthenticationType())
    }

    open fun getAuthenticationType(): AuthenticationType = AuthenticationType.Private

    /**
     * Stores the mode first, because button creation and the error button action both read
     * isMultiStep later.
     */
    open fun setupOrchestratorStepBaseUI(isMultiStepScreen: Boolean) {
        isMultiStep = isMultiStepScreen

        if (isMultiStepScreen) {

            // This callback is enabled and tied to the view lifecycle, and it only logs, so a
            // system back press is consumed and does not leave the flow.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {

                        Logger.debug("OrchestratorBaseDialogFragment", "BACK")
                    }
                })

            binding.multiStepPageButtonsContainerLayout.isVisible = true
        } else {
            binding.multiStepPageButtonsContainerLayout.isVisible = false
            // Single step: clears the step container's bottom constraint in baseLayoutCl, so it is
            // no longer held to a bottom anchor while the button container is hidden.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.baseLayoutCl)
            constraintSet.clear(binding.stepLayoutContainer.id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.baseLayoutCl)
        }
    }

    /**
     * Binds the error data and button label, flips to the error page, then sets the icon. Each
     * getErrorData call builds a new ErrorData.
     */
    open fun showOrchestratorError() {
        val errorData = getErrorData()
        binding.baseOrchestratorErrorLayout.also { errorBinding ->
            errorBinding.orchestratorErrorData = errorData
            errorBinding.orchestratorOkButton.setText(errorData.buttonText)
            errorBinding.orchestratorOkButton.setAccessibilityText(errorData.buttonText)
        }

        showStepError()

        applyIcon()
    }

    /**
     * The label is looked up by variation, functionality id and client id, the style by action id,
     * and the click handler defaults to the action-id dispatcher.
     */
    open fun getButtonInstance(
        actionVariation: ActionVariation,
        clientId: String?,
        clickListener: View.OnClickListener = getButtonDefaultClickListener(actionVariation)
    ): EbkButton {
        return EbkButton(requireContext()).apply {
            val buttonText = viewModel.getButtonText(
                actionVariation = actionVariation,
                functionalityId = getFunctionalityId(),
                clientId = clientId
            )
            setText(buttonText)

            setAccessibilityText(buttonText)

            setButtonType(getButtonType(actionVariation))

            setOnClickListener(clickListener)
        }
    }

    /**
     * Flips to content before acting. For NextStep, the multi-step mode is set before the step is
     * handled, and buttons are applied afterwards, because applyAvailableActions reads
     * isMultiStep.
     */
    open fun showStepOrchestratorOutputContent(stepData: OrchestratorStepOutput) {
        showContent()
        when (stepData.action) {
            is GoToAction.NextStep -> {
                val output = stepData.output
                validateTypeOfOrchestrator(output.isMultiStepScreen == true)

                orchestratorStepHandler(output)

                applyAvailableActions(
                    output.availableActions,
                    output.clientId
                )
            }

            is GoToAction.RedirectToPage -> {
                val redirectPageId = (stepData.action as GoToAction.RedirectToPage).actionId

                goToPage(redirectPageId)
            }

            else -> {
                // Any other action only completes the flow when the status is Completed; other
                // statuses are ignored here.
                if (stepData.output.status == OrchestratorResponseStatusCode.Completed) {
                    onOrchestratorComplete()
                }
            }
        }
    }

    /**
     * Derived from applicationPageId through the view model. It is used to start the flow, to look
     * up button text and to choose the step fragment.
     */
    open fun getFunctionalityId(): String {
        return viewModel.getTransactionSecurityCenterIdFromTargetOrTrxId(
            applicationPageId
        )
    }

    /**
     * Executes an orchestrator action based on the provided [ActionVariation].
     *
     * This function is used to trigger operations defined by the orchestrator 
     */
    
    fun executeOrchestrator(actionVariation: ActionVariation) {
        // Nothing is sent when there is no step screen, or when the step's validateData returns
        // false, for example when a required field is empty.
        currentStepScreen?.let { orchestratorStepBaseFragment ->
            if (orchestratorStepBaseFragment.validateData()) {
                viewModel.execute(
                    actionVariation,
                    inputData = orchestratorStepBaseFragment.getData(),
                    getAuthenticationType()
                )
            }
        }
    }

    fun backOrchestrator(actionVariation: ActionVariation) {
        // Unlike executeOrchestrator, this sends the step's current data without validating it.
        currentStepScreen?.let { orchestratorStepBaseFragment ->
            viewModel.execute(
                actionVariation,
                inputData = orchestratorStepBaseFragment.getData(),
        getAuthenticationType()
            )
        }
    }

    /**
     * With true, it calls viewModel.cancel, whose result arrives on baseOutput and pops the
     * dialog. The default false sends action 3 through execute, whose result arrives on
     * stepOutput.
     */
    fun cancelOrchestrator(isCancel: Boolean = false) {
        if (isCancel) {
            viewModel.cancel(getAuthenticationType())
        } else {
            // action id 3 is the cancel action
            viewModel.execute(ActionVariation(3, null), null,
        getAuthenticationType())
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden container takes no space.
     */
    fun updateButtonsVisibility(visible: Boolean) {
        when (visible) {
            true -> binding.multiStepPageButtonsContainerLayout.visibility = View.VISIBLE
            else -> binding.multiStepPageButtonsContainerLayout.visibility = View.GONE
        }
    }

    /**
     * Inflated against the content frame so the frame's layout params apply, then added to it. The
     * click callback receives the inflated view.
     */
    fun includePageLayout(layoutResId: Int, clickListener: (View) -> Unit): View {
        return layoutInflater.inflate(layoutResId, binding.baseDialogOrchestratorContentFl, false)
            .apply {
                setOnClickListener { clickListener(this) }
            }
            .also { view ->
                binding.baseDialogOrchestratorContentFl.addView(view)
            }
    }

    fun registerScrollListener(listener: OrchestratorStepBaseFragment.OrchestratorPageScroll) {
        // The earlier listener is removed first, so only the latest one is registered.
        unregisterScrollListener()
        // A new listener wraps the given page-scroll callback.
        pageScrollListener = getPageScrollListener(listener)
        binding.baseLayoutNsv.viewTreeObserver.addOnScrollChangedListener(
            pageScrollListener
        )
    }

    /**
     * Does nothing when no listener has been registered.
     */
    fun unregisterScrollListener() {
        if (pageScrollListener != null) {
            binding.baseLayoutNsv.viewTreeObserver.removeOnScrollChangedListener(
                pageScrollListener
            )
        }
    }


    /**
     * Buttons are placed in a fixed order: continue, save for later, cancel, back. Only the first
     * one placed has no top margin. For example, if the list holds only cancel and back, cancel
     * gets no margin and back gets 16dp. A null list adds nothing.
     */
    @CallSuper
    protected open fun createMultiStepActions(
        actionVariations: List<ActionVariation>?,
        clientId: String?
    ) {
        if (actionVariations == null) return

        var isFirstButton = true

        if (checkAndInflateActionButton(
                actionVariations,
                OrchestratorBaseViewModel.CONTINUE_ACTION_VARIATION,
                clientId,
                isFirstButton
            )
        ) {
            isFirstButton = false
        }

        if (checkAndInflateActionButton(
                actionVariations,
                OrchestratorBaseViewModel.SAVE_FOR_LATER_ACTION_VARIATION,
                clientId,
                isFirstButton
            )
        ) {
            isFirstButton = false
        }

        if (checkAndInflateActionButton(
                actionVariations,
                OrchestratorBaseViewModel.CANCEL_ACTION_VARIATION,
                clientId,
                isFirstButton
            )
        ) {
            isFirstButton = false
        }

        checkAndInflateActionButton(
            actionVariations,
            OrchestratorBaseViewModel.BACK_ACTION_VARIATION,
            clientId,
            isFirstButton
        )
    }

    /**
     * Sets up the feedback fragments in the UI based on the provided feedback list.
     *
     * This function performs the following actions:
     * 1. Clears any existing views from the feedback container layout.
     * 2. Reads the current step screen.
     * 3. If there is no current screen or its class is [BaseErrorStepFragment], the feedback setup is skipped 
     * 4. For each feedback item, creates an [EbkFeedbackFragment] with appropriate data.
     * 5. Inflates the feedback data into the UI.
     */
    @CallSuper
    protected open fun setupFeedbackList(feedbackList: List<Feedback>?) {

        // Old frames and feedback fragments are cleared before the early return, so feedback from
        // the previous step never stays on screen.
        binding.feedbackContainerLayout.removeAllViews()
        childFragmentManager.removeFeedbackFragments()

        val currentScreenFragment = currentStepScreen

        // The class check is exact, so subclasses of BaseErrorStepFragment still get feedback.
        if (currentScreenFragment == null || currentScreenFragment.javaClass == BaseErrorStepFragment::class.java) return

        // A null list adds nothing; each item gets its own fragment and frame.
        feedbackList?.forEach { feedback ->

            val feedbackFragment = EbkFeedbackFragment.newInstance(
                EbkFeedbackData(
                    when (feedback.type) {
                        FeedbackType.Success -> EbkFeedbackType.Success
                        FeedbackType.Error -> EbkFeedbackType.Error
                        FeedbackType.Warning -> EbkFeedbackType.Warning
                        // Information maps to Info, and any other type falls back to Error.
                        FeedbackType.Information -> EbkFeedbackType.Info
                        else -> EbkFeedbackType.Error
                    },
                    null,
                    feedback.title,
                    feedback.messages,
                )
            )

            inflateFeedbackWidget(feedbackFragment)
        }
    }

    /**
     * Inflates the feedback fragment into the feedback container layout.
     */
    @CallSuper
    protected open fun inflateFeedbackWidget(feedbackFragment: EbkFeedbackFragment) {
        // Each feedback item gets its own frame with a generated id, so several fragments can each
        // be placed with replace(). The frame is added to the container before the transaction is
        // committed. These fragments go to childFragmentManager, whose view holds the
        // frame.
        FrameLayout(requireContext()).apply {
            // MARGIN_FEEDBACK is in dp and converted by px: 16dp on the left, right and bottom,
            // none on top.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(MARGIN_FEEDBACK.px, 0, MARGIN_FEEDBACK.px, MARGIN_FEEDBACK.px)
            }
            // A fresh id is needed so that replace() targets this frame only and not a sibling
            // frame.
            id = View.generateViewId()
            binding.feedbackContainerLayout.addView(this@apply)

            val layoutTransition =
                LayoutTransition().apply {
                    enableTransitionType(LayoutTransition.CHANGING)
                    enableTransitionType(LayoutTransition.APPEARING)
                }

            setLayoutTransition(layoutTransition)
        }.also { feedbackContainer ->
            val transaction = childFragmentManager
                .beginTransaction()
            // Any exception from the transaction is logged and not rethrown, so the remaining
            // feedback items are still processed.
            try {
                transaction
                    .replace(
                        feedbackContainer.id,
                        feedbackFragment
                    )
                    .commit()
            } catch (e: Exception) {
                Logger.error(
                    "OrchestratorBaseFragment",
                    "Error instantiating feedback fragment"
                )
            }
        }
    }

    /**
     * Makes the root view focusable and focused by default when it doesn't already have focus.
     */
    protected open fun rootFocus() {
        // Only a root that does not already have focus is changed; a focused root is left as is.
        val rootView = getContentBinding().root.takeIf { !it.hasFocus() }
        rootView?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            isFocusedByDefault = true
        }
    }

    /**
     * Registers an observer for step orchestrator.
     */
    protected fun registerStepOrchestratorObserver() {
        // The Error payload is cast to OrchestratorBaseError and the Content payload to
        // OrchestratorStepOutput; any other type throws ClassCastException.
        viewModel.stepOutput.observe(viewLifecycleOwner) { response ->

            when (response) {
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Error -> showStepOrchestratorOutputError(response.errorData as OrchestratorBaseError)
                is ViewModelOutputUIModel.Content -> {
                    val orchestratorStepOutput = response
                        .contentData as OrchestratorStepOutput
                    showStepOrchestratorOutputContent(orchestratorStepOutput)
                }

                is ViewModelOutputUIModel.Empty -> {}
            }
        }
    }


    protected fun registerCancelOrchestratorObserver() {
        // Output of the cancel call: Content closes the dialog by popping the back stack, and
        // Error shows the error page over content.
        viewModel.baseOutput.observe(viewLifecycleOwner) { response ->

            when (response) {

                ViewModelOutputUIModel.Loading -> showLoading()

                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showOrchestratorError()
                }

                is ViewModelOutputUIModel.Content -> {
                    findNavController().popBackStack()
                }

                is ViewModelOutputUIModel.Empty -> {}
            }
        }
    }

    /**
     * Changes the displayed child only when another one is shown, so repeated calls leave the
     * flipper as it is.
     */
    protected fun showStepContent() {
        if (binding.baseDialogOrchestratorViewFlipper.displayedChild != CONTENT_PAGE) {
            binding.baseDialogOrchestratorViewFlipper.displayedChild = CONTENT_PAGE
        }
    }

    protected fun showStepError() {
        if (binding.baseDialogOrchestratorViewFlipper.displayedChild != ERROR_PAGE) {
            binding.baseDialogOrchestratorViewFlipper.displayedChild = ERROR_PAGE
        }
    }

    /**
     * A drawable icon takes precedence over an animation. Exceptions while setting either one are
     * swallowed, so the error page still shows without an icon.
     */
    private fun applyIcon() {
        getErrorData().also { errorData ->
            when {
                errorData.icon != null -> {
                    try {
                        binding.baseOrchestratorErrorLayout.orchestratorErrorIcon
                            .setImageDrawable(errorData.icon!!)
                    } catch (_: Exception) {

                    }
                }

                errorData.iconAnimationIdRes != null -> {
                    try {
                        binding.baseOrchestratorErrorLayout.orchestratorErrorIcon
                            .setAnimation(errorData.iconAnimationIdRes!!)

                        binding.baseOrchestratorErrorLayout.orchestratorErrorIcon.playAnimation()
                    } catch (_: Exception) {

                    }
                }
            }
        }
    }

    /**
     * The multi-step flag is applied before showOrchestratorError, so getErrorData builds the
     * button action for the right mode. A null flag keeps the current mode.
     */
    private fun showStepOrchestratorOutputError(errorObj: OrchestratorBaseError) {
        showContent()

        errorObj.isMultiStepScreen?.also {
            setupOrchestratorStepBaseUI(it)
        }

        showOrchestratorError()

    }
    /**
     * The container is always cleared; in single-step mode it stays empty.
     */
    private fun applyAvailableActions(actionVariations: List<ActionVariation>?,
                                      clientId: String?,) {
        binding.multiStepPageButtonsContainerLayout.removeAllViews()

        if (isMultiStep) {
            createMultiStepActions(actionVariations,clientId)
        }
    }
    /**
     * The default uses the error animation and the general message. It needs an attached context
     * and builds a new object on each call.
     */
    open fun getErrorData(): ErrorData = ErrorData(
        requireContext(),
        null,
        R.raw.alert_error_animation,
        null,
        R.string.general_errorMessage,
        getOnErrorButtonActionData()
    )

    /**
     * If the helper finds no fragment, no arguments are set and nothing is swapped in, but
     * instanceId is still updated and feedback setup returns early.
     */
    private fun orchestratorStepHandler(
        output: OrchestratorOutput
    ) {
        val fragmentArgs = Bundle()
        val clientId =  output.clientId
        currentStepScreen =
            OrchestratorFragmentHelper.getFragment(
                viewModel.getOrchestratorPages(),
                clientId,
                getFunctionalityId())

        instanceId = output.instanceId

        // currentGroupId is stored only when present.
        output.currentGroupId?.also {
            fragmentArgs.putInt(
                "currentGroupId", it
            )
        }

        // Runs after currentStepScreen is set, so the feedback check looks at the new step.
        setupFeedbackList(output.feedback)

        output
            .feedback
            ?.also { orchestratorFeedbackList ->
                // In order to handle this list of feedback we need to parse it to ArrayList, because List is not
                // Serializable
                val feedbackList: MutableList<Feedback> = mutableListOf()
                feedbackList.addAll(orchestratorFeedbackList)
                fragmentArgs.putSerializable(
                    "feedback",
                    feedbackList as java.io.Serializable
                )
            }

        output
            .validations
            ?.also { orchestratorValidationsList ->
                // In order to handle this list of validations we need to parse it to ArrayList, because List is not
                // Serializable
                val validationsList: MutableList<FieldValidation> = mutableListOf()
                validationsList.addAll(orchestratorValidationsList)
                fragmentArgs.putSerializable(
                    "validations",
                    validationsList as java.io.Serializable
                )
            }

        // The body and additional info are parsed into the classes the chosen step fragment
        // declares.
        currentStepScreen?.also { orchestratorStepScreen ->
            val additionalInfo = parseAdditionalInfo(
                jsonElement = output.additionalInformation,
                clazz = orchestratorStepScreen.additionalInfoClass
            )

            additionalInfo?.also {
                fragmentArgs.putSerializable("additionalInfo", it)
            }

            val body = parseBody(
                body = output.body,
                clazz = orchestratorStepScreen.bodyClass
            )

            body?.also {
                fragmentArgs.putSerializable("body", it)
            }

            // The favourite id from the view model is passed on only when set.
            viewModel.favouriteId?.also {
                fragmentArgs.putString("favouriteId", it)
            }
        }

        currentStepScreen?.also { orchestratorStepScreen ->
            orchestratorStepScreen.arguments = fragmentArgs
            goToStep()
        }

    }

    /**
     * Returns null when the body is missing, or when the step only declares the base BaseBody
     * class, so such steps receive no body argument. Gson parses the raw JSON string into the
     * declared class.
     */
    private fun <B : BaseBody?> parseBody(body: String?, clazz: Class<B>): B? {
        return if (
            body != null &&
            clazz != BaseBody::class.java
        ) {
            Gson().fromJson(body, clazz)
        } else null
    }

    /**
     * Same rule as parseBody, but Gson reads from an already parsed JsonElement.
     */
    private fun <A : BaseAdditionalInfo?> parseAdditionalInfo(
        jsonElement: JsonElement?,
        clazz: Class<A>
    ): A? {
        return if (
            jsonElement != null &&
            clazz != BaseAdditionalInfo::class.java
        ) {
            Gson().fromJson(jsonElement, clazz)
        } else null
    }

    /**
     * The not-null assertion holds, because the only caller runs inside currentStepScreen?.also.
     */
    private fun goToStep() = OrchestratorFragmentHelper.replaceFragment(
        childFragmentManager,
        binding.fragmentOrchestratorContainer.id,
        currentStepScreen!!
    )

    /**
     * A null flag leaves both the layout and isMultiStep unchanged.
     */
    private fun validateTypeOfOrchestrator(isMultiStepScreen: Boolean?) = isMultiStepScreen?.also {
        setupOrchestratorStepBaseUI(it)
    }

    /**
     * Every button is full width; every button except the first also gets a 16dp top margin.
     */
    private fun inflateActionButton(
        button: EbkButton,
        isFirstButton: Boolean
    ) {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            if (!isFirstButton) setMargins(0, MARGIN_TOP_BUTTONS.px, 0, 0)
        }

        button.layoutParams = layoutParams

        binding.multiStepPageButtonsContainerLayout.addView(button)
    }

    // Action ids: 1 executes the step, 2 goes back, 3 cancels
    private fun getButtonDefaultClickListener(actionVariation: ActionVariation) =
        View.OnClickListener { view ->

            when (actionVariation.actionId) {
                1 -> {
                    currentStepScreen?.also {
                        executeOrchestrator(actionVariation)
                    }
                }

                2 -> {
                    currentStepScreen?.also {
                        backOrchestrator(actionVariation)
                    }
                }

                3 -> {
                    showCancelPopup()
                }
            }
        }

    /**
     * Action ids 1, 2 and 3 get Primary, LightLink and Secondary; any other id gets Primary.
     */
    private fun getButtonType(actionVariation: ActionVariation) = when (
        actionVariation.actionId) {
        1 -> EbkButton.ButtonType.Primary
        2 -> EbkButton.ButtonType.LightLink
        3 -> EbkButton.ButtonType.Secondary
        else -> EbkButton.ButtonType.Primary
    }

    /**
     * With popup data, the popup is shown; without it, the flow is cancelled at once. Either way,
     * a non-null confirmation button is then given a listener that sends the cancel action.
     */
    private fun showCancelPopup() {
        val cancelDialogData = getCancelDialogData()
        if (cancelDialogData != null) {
            showPopupAlertDialog(cancelDialogData)
        } else {
            cancelOrchestrator()
        }

        val confirmationButton = getCancelDialogButtonConfirmation()
        if (confirmationButton != null) {
            setPopupAlertEbkButtonClickListener(confirmationButton) {
                cancelOrchestrator()
            }
        }
    }

    /**
     * TOP is checked first, so content shorter than the viewport always reports TOP. Otherwise
     * BOTTOM means the first child's bottom edge fits within height plus scrollY. For example,
     * with child bottom 2000, height 800 and scrollY 1200, 2000 <= 2000 gives BOTTOM.
     */
    private fun getPageScrollListener(listener: OrchestratorStepBaseFragment.OrchestratorPageScroll?): ViewTreeObserver.OnScrollChangedListener {
        return ViewTreeObserver.OnScrollChangedListener {
            when {
                (binding.baseLayoutNsv.scrollY == 0) -> listener?.onPagePositionReached(
                    OrchestratorPagePosition.TOP
                )

                (binding.baseLayoutNsv.getChildAt(0).bottom
                        <= (binding.baseLayoutNsv.height + binding.baseLayoutNsv.scrollY)) -> listener?.onPagePositionReached(
                    OrchestratorPagePosition.BOTTOM
                )

                else -> listener?.onPagePositionReached(OrchestratorPagePosition.BETWEEN_EDGES)
            }
        }
    }

    /**
     * The margins are in dp. CONTENT_PAGE and ERROR_PAGE are the flipper's child indexes.
     */
    companion object {
        const val MARGIN_FEEDBACK = 16
        const val MARGIN_TOP_BUTTONS = 16
        private const val CONTENT_PAGE = 0
        private const val ERROR_PAGE = 1
    }

}
