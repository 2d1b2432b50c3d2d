/*
 * Shows a release notes screen that prompts the user to update the app. When the view is created
 * it reads an UpdateType left in the previous back-stack entry's saved state, then configures the
 * view, and optional updates reveal the Maybe later button and swap the body text. Update asks the
 * view model for a link, and Content output from releaseNotesOutput opens that link; back press
 * finishes the activity. Views are looked up once after inflation into a BindingManager, which
 * later steps read.
 */
package com.obledor.digital.ebankitpublishingui.features.releasenotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.utils.openUrl
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitpublishing.utils.UpdateType
import com.obledor.digital.ebankitpublishingui.R
import com.obledor.digital.ebankitpublishingui.databinding.FragmentReleaseNotesBinding
import com.obledor.digital.ebankitpublishingui.features.PublishingApplicationConstants
import com.obledor.digital.ebankitpublishingui.features.PublishingApplicationPageId
import java.io.Serializable

open class ReleaseNotesFragment : BaseFragment<ReleaseNotesViewModel>(ReleaseNotesViewModel::class) {

    private var binding: FragmentReleaseNotesBinding? = null
    /**
     * Stays Undefined unless the previous entry's saved state supplies a value.
     */
    private var updateType: UpdateType = UpdateType.Undefined
    /**
     * Set in onCreateView; reading it before that throws.
     */
    private lateinit var bindingManager: BindingManager

    override var applicationPageId: String? = PublishingApplicationPageId.RELEASE_NOTES_PAGE

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_release_notes, container, false)
        // binding must be assigned first, because contentBinding returns it; otherwise bind gets
        // null and yields a BindingManager whose views are all null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupUI, which reads updateType.
        registerInitialDataObserver()
        setupUI()

    }

    override fun onDestroyView() {
        // Drops the view reference so contentBinding returns null once the view is gone.
        binding = null
        super.onDestroyView()
    }

    // Reads the update type handed over by the previous destination through its saved state.
    private fun registerInitialDataObserver() {
        val backStackEntry = findNavController().previousBackStackEntry
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE && backStackEntry != null) {
                val savedStateHandle = backStackEntry.savedStateHandle
                savedStateHandle?.let { handle ->
                    updateType = handle.get<UpdateType>(PublishingApplicationConstants.UPDATE_TYPE_KEY)
                        ?: UpdateType.Undefined
                    // Removing the key consumes the value, so a later read of this entry does not
                    // pick up the same update type again.
                    handle.remove<Serializable>(PublishingApplicationConstants.UPDATE_TYPE_KEY)
                }
            }
        }
        // Adding an observer to a lifecycle that is already created delivers ON_CREATE at once, so
        // updateType is set synchronously here; with no previous entry, it stays Undefined.
        backStackEntry?.lifecycle?.addObserver(observer)
        // Detaches the saved-state observer when this view is destroyed, so the previous entry's
        // lifecycle stops calling back into this fragment.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && backStackEntry != null) {
                backStackEntry.lifecycle.removeObserver(observer)
            }
        })
    }

    private fun openDownloadWebPage(downloadLink: String) {
        context?.openUrl(downloadLink)
    }

    private fun setupUI() {
        contentBinding?.lifecycleOwner = viewLifecycleOwner

        // Only optional updates change the layout; any other type keeps the layout's defaults,
        // including the hidden-or-not state of Maybe later.
        if (this.updateType == UpdateType.OptionalUpdateType) {
            bindingManager.buttonMaybeLater?.visibility = View.VISIBLE
            bindingManager.releaseNotesBodyTv?.text =
                getString(R.string.releaseUpdate_popupOptionalMessage)
        }

        bindingManager.buttonUpdate?.setOnClickListener {
            viewModel.getUpdateLink()
        }

        bindingManager.buttonMaybeLater?.setOnClickListener {
            goToPage(PublishingApplicationPageId.PRE_LOGIN)
        }

        // Only Content output acts, with contentData taken as the download link; every other
        // output is ignored.
        viewModel.releaseNotesOutput.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Content -> openDownloadWebPage(it.contentData as String)
                else -> {/* no-op */
                }
            }
        }

        // A null animationView, such as one missing from the layout, makes this a no-op.
        bindingManager.animationView?.playAnimation()

        addBackPressedDispatcher()
    }

    // Back press closes the hosting activity.
    private fun addBackPressedDispatcher() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view and is enabled from
        // the start.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            })
    }

    /**
     * Each view is nullable: a missing id or a view of another type becomes null through the safe
     * cast, and callers use safe calls.
     */
    internal class BindingManager(
        val animationView: LottieAnimationView? = null,
        val releaseNotesTitleTv: TextView? = null,
        val releaseNotesBodyTv: TextView? = null,
        val buttonUpdate: EbkButton? = null,
        val buttonMaybeLater: EbkButton? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?) = viewDataBinding?.root?.run {
                BindingManager(
                    findViewById<View>(R.id.animationView) as? LottieAnimationView,
                    findViewById<View>(R.id.releaseNotesTitleTv) as? TextView,
                    findViewById<View>(R.id.releaseNotesBodyTv) as? TextView,
                    findViewById<View>(R.id.buttonUpdate) as? EbkButton,
                    findViewById<View>(R.id.buttonMaybeLater) as? EbkButton
                )
            } ?: BindingManager()
        }
    }
}
