/*
 * Builds the profile header (photo, profile and contract names, switch-profile and logout actions)
 * and talks to the rest of the app only through the default EventBus. The header posts click
 * events out and takes sticky UpdateSwitchProfileHeaderEvent updates in. setHeaderData must run
 * before the view is created, because setupViews reads headerData once from onViewCreated.
 * onCreateView builds a BindingManager of nullable view references that every other method goes
 * through with safe calls. Registration happens in onStart, and undoing it is split between
 * onDestroyView and an activity lifecycle observer kept in the companion object.
 */
package com.obledor.digital.ebankitbaseui.features.myProfile

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentMyProfileHeaderBinding
import com.obledor.digital.ebankitbaseui.events.OpenSwitchProfileEvent
import com.obledor.digital.ebankitbaseui.events.OpenSwitchProfilePhotoEvent
import com.obledor.digital.ebankitbaseui.events.PerformLogoutEvent
import com.obledor.digital.ebankitbaseui.events.UpdateSwitchProfileHeaderEvent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setAsButtonForAccessibility
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.objects.CollapsingToolbarViewData
import com.obledor.digital.ebankitcore.util.logger.Logger
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base view model type is EbkBaseViewModel, passed both as generic and as class reference.
 */
open class MyProfileHeaderFragment : BaseFragment<EbkBaseViewModel>(EbkBaseViewModel::class) {

    /**
     * Nulled in onDestroyView, so contentBinding is null between view destruction and the next
     * onCreateView.
     */
    private var binding: FragmentMyProfileHeaderBinding? = null
    /**
     * Assigned in onCreateView; members touching it before then throw, except
     * setFragmentVisibility, which checks isInitialized.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Null until setHeaderData; with null data setupViews skips the toolbar, contract styling and
     * initials icon.
     */
    private var headerData: MyProfileFragment.MyProfileHeaderData? = null
    /**
     * Holds the callback added by the latest disableActionClicks so enableActionClicks can remove
     * it.
     */
    private var actionClicksBackCallback: OnBackPressedCallback? = null
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is assigned before super.onCreateView, so contentBinding already returns it when
        // the base class runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_profile_header, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData-backed expressions in the layout observe the view lifecycle rather than
        // the fragment's.
        contentBinding?.setLifecycleOwner(viewLifecycleOwner)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; startEventBus unregisters first, so repeated starts never register
        // this instance twice.
        startEventBus()
        setupUnregisterEventBus()
        setupTitleMargin()
    }

    override fun onDestroyView() {
        binding = null
        // Also undoes the onStart registration; the lifecycle observer below covers only activity
        // destruction.
        EventBus.getDefault().unregister(this)
        lifecycleObserver?.let {
            activity?.lifecycle?.removeObserver(it)
        }
        // The field is shared by every instance, so this clears whatever observer the last started
        // header installed.
        lifecycleObserver = null
        super.onDestroyView()
    }


    /** Restores the action bar icon when there is a previous destination, otherwise clears it */
    override fun cleanCollapseToolbar() {
        // A null previous entry means this header's destination is the root of the back stack.
        val previousBackStackEntry = findNavController().previousBackStackEntry
        val destination = previousBackStackEntry?.destination
        if (destination == null) {
            coreUiInformation.customActionBarIcon.postValue(null)
        } else {
            // Calls the base implementation directly, because this class overrides
            // resetCustomActionBarIcon as a no-op.
            super.resetCustomActionBarIcon()
        }
    }

    /**
     * These overrides are empty, so calls to these hooks from the base class do nothing for this
     * header.
     */
    override fun updateBaseUI() {}

    override fun updateApplicationPage() {}

    override fun resetCustomActionBarIcon() {}

    open fun setHeaderData(data: MyProfileFragment.MyProfileHeaderData) {
        // Only stores the data; views are not refreshed, so it must be called before onViewCreated
        // to take effect.
        headerData = data
    }

    /**
     * The enabled back callback only logs, so back presses are consumed while the view lifecycle
     * is active; it is removed along with viewLifecycleOwner, or by enableActionClicks.
     */
    open fun disableActionClicks() {
        // Needs the view created: bindingManager must be initialised and viewLifecycleOwner throws
        // when there is no view.
        bindingManager.apply {
            userProfilePictureRl?.isEnabled = false
            userProfilePictureIv?.isEnabled = false
            logoutButton?.isEnabled = false
            contractNameTv?.isEnabled = false
            switchProfileButton?.isEnabled = false
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Logger.debug(
                        "MyProfileHeaderFragment",
                        "BACK"
                    )
                }
            }.also { actionClicksBackCallback = it }
        )
    }

    /** Undoes disableActionClicks: the actions take clicks again and back presses go through. */
    open fun enableActionClicks() {
        bindingManager.apply {
            userProfilePictureRl?.isEnabled = true
            userProfilePictureIv?.isEnabled = true
            logoutButton?.isEnabled = true
            contractNameTv?.isEnabled = true
            switchProfileButton?.isEnabled = true
        }
        actionClicksBackCallback?.remove()
        actionClicksBackCallback = null
    }

    /**
     * Delivered on the main thread so the views can be updated directly; a null event is ignored.
     * Sticky, and taken once: an image posted before this header registered is shown when it does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onMessageEvent(event: UpdateSwitchProfileHeaderEvent?) {
        event?.let {
            EventBus.getDefault().removeStickyEvent(it)
            // data is a pair: first is the photo bitmap, which may be null, and second is the
            // contract name text.
            updateUserPhoto(it.data.first)
            bindingManager.contractNameTv?.text = it.data.second
        }
    }

    private fun updateUserPhoto(image: Bitmap?) {
        // Falls back to the initials icon when the bitmap is null; with no image view the fallback
        // also has nothing to draw on.
        bindingManager.userProfilePictureIv?.let {
            image?.loadImage(it, ImageCropType.CircleCrop) ?: setUserProfilePictureDefault()
        } ?: setUserProfilePictureDefault()
    }

    open fun getDefaultUserImage(): Bitmap? {
        // Returns null when the fragment is detached or contractName is null, which leaves the
        // image view blank.
        return context?.let { cntxt ->
            headerData?.contractName?.let { title ->
                IconConstructorHelper.generateInitialsIcon(title, cntxt)
            }
        }
    }

    protected open fun setupViews() {
        // Shows the initials icon first, so a picture is visible before any
        // UpdateSwitchProfileHeaderEvent arrives.
        setUserProfilePictureDefault()
        // Damps the system font scale into a narrow range: fontScale 1.0 gives 0.7, 1.3 gives
        // 0.715 and 0.85 gives 0.6925.
        val fontScaleRatio = (resources.configuration.fontScale - 1f) * .05f + .7f

        headerData?.profileName?.takeIf { it.isNotEmpty() }?.let {
            // Only posted for a non-empty profileName; if profileHeaderLayout is missing, null is
            // posted instead of toolbar data.
            coreUiInformation.collapsingToolbarViewViewData.postValue(
                bindingManager.profileHeaderLayout?.let { profileHeaderLayout ->
                    CollapsingToolbarViewData(
                        rootView = profileHeaderLayout,
                        TitleTextView = bindingManager.expandedTitleTv,
                        titleValue = it,
                        iconImageView = bindingManager.userProfilePictureIv,
                        fontScaleRatio = fontScaleRatio
                    )
                }
            )
        }
        if (headerData?.hasMultipleContracts == true) {
            // Only multi-contract headers present the contract row to accessibility services as a
            // button.
            bindingManager.contractNameLl?.setAsButtonForAccessibility()
        }
        // Hands headerData, possibly null, to the layout's data-binding expressions.
        contentBinding?.setVariable(BR.myProfileHeader, headerData)


        bindingManager.contractNameTv?.apply {
            // This click posts OpenSwitchProfileEvent whether or not hasMultipleContracts is true;
            // only the styling below depends on it.
            setOnSingleClickListenerWithBlock {
                EventBus.getDefault().post(OpenSwitchProfileEvent())
            }
            maxLines = CONTRACT_NAME_MAX_LINES
            ellipsize = TextUtils.TruncateAt.END
        }

        bindingManager.profileNameTv?.apply {
            maxLines = PROFILE_NAME_MAX_LINES
            ellipsize = TextUtils.TruncateAt.END
        }

        // A null hasMultipleContracts applies neither branch, leaving the layout's own background
        // and foreground.
        headerData?.hasMultipleContracts?.let {
            if (it) {
                val outValue = TypedValue()
                // Resolves the theme's ripple drawable so a multi-contract name shows touch
                // feedback.
                requireActivity().theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
                bindingManager.contractNameTv?.setBackgroundResource(outValue.resourceId)
            } else {
                bindingManager.contractNameTv?.foreground = null // remove all the ripple effects
            }
        }
        setupViewClickActions()
    }

    protected fun setupViewClickActions() {
        // Photo, image view and switch button use single-click listeners; logout uses a plain
        // click listener.
        bindingManager.switchProfileButton?.setOnSingleClickListenerWithBlock {
            EventBus.getDefault().post(OpenSwitchProfileEvent())
        }
        bindingManager.userProfilePictureIv?.setOnSingleClickListenerWithBlock {
            EventBus.getDefault().post(OpenSwitchProfilePhotoEvent())
        }
        bindingManager.userProfilePictureRl?.setOnSingleClickListenerWithBlock {
            EventBus.getDefault().post(OpenSwitchProfilePhotoEvent())
        }
        // Posts only a PerformLogoutEvent; the logout itself is left to whichever subscriber
        // receives the event.
        bindingManager.logoutButton?.setOnClickListener {
            EventBus.getDefault().post(PerformLogoutEvent())
        }
    }

    protected fun setupTitleMargin() {
        // Changes the existing layout params in place, only when the header sits in the dashboard
        // bottom menu.
        if (coreUiInformation.isInDashboardBottomMenu) {
            bindingManager.expandedTitleTv?.layoutParams.also { lp ->
                (lp as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginStart = resources.getDimensionPixelSize(R.dimen.myProfileTitleMarginStartForDashboardBottomMenu)
                }
            }
        }
    }

    protected fun startEventBus() {
        // EventBus throws when a subscriber registers twice, so any earlier registration is
        // dropped first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        EventBus.getDefault().register(this)
    }

    protected fun setupUnregisterEventBus() {
        // Detaches the observer any header instance installed before, since the field is shared
        // across instances.
        lifecycleObserver?.let {
            activity?.lifecycle?.removeObserver(it)
        }
        lifecycleObserver = object : DefaultLifecycleObserver {
            // Unregisters this fragment when the hosting activity is destroyed, even if
            // onDestroyView has not run.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                EventBus.getDefault().unregister(this@MyProfileHeaderFragment)
            }
        }
        // The !! holds because the field was assigned just above; with no activity nothing is
        // added.
        activity?.lifecycle?.addObserver(lifecycleObserver!!)
    }

    private fun setUserProfilePictureDefault() {
        bindingManager.userProfilePictureIv?.setImageBitmap(getDefaultUserImage())
    }

    fun setFragmentVisibility(isInvisible: Boolean) {
        // Can be called before onCreateView; it then does nothing rather than throwing.
        if (::bindingManager.isInitialized) {
            // INVISIBLE keeps the header's space in the layout, unlike GONE.
            bindingManager.myProfileHeaderCl?.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
        }
    }

    companion object {
        /**
         * Static, so one observer is tracked for all instances; the latest setupUnregisterEventBus
         * wins.
         */
        private var lifecycleObserver: LifecycleObserver? = null

        fun newInstance(): MyProfileHeaderFragment {
            return MyProfileHeaderFragment()
        }

        private const val PROFILE_NAME_MAX_LINES = 4
        private const val CONTRACT_NAME_MAX_LINES = 4
    }

    /**
     * Every view is optional, so a layout missing an id or using a different view type yields null
     * rather than a crash.
     */
    class BindingManager(
        val myProfileHeaderCl: ConstraintLayout? = null,
        val userProfilePictureIv: CircleImageView? = null,
        val expandedTitleTv: TextView? = null,
        val profileHeaderLayout: LinearLayout? = null,
        val userProfilePictureRl: RelativeLayout? = null,
        val editProfileIconIv: CircleImageView? = null,
        val profileNameTv: TextView? = null,
        val contractNameLl: LinearLayout? = null,
        val contractLabelTv: TextView? = null,
        val contractNameTv: TextView? = null,
        val switchProfileButton: ImageView? = null,
        val logoutButton: EbkButton? = null
    ) : Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding or root gives an instance with all fields null, making every
                // later safe call a no-op.
                val root = viewDataBinding?.root
                return if (root != null) {
                    BindingManager(
                        myProfileHeaderCl = root.findViewById<View>(R.id.myProfileHeaderCl) as? ConstraintLayout,
                        userProfilePictureIv = root.findViewById<View>(R.id.userProfilePictureIv) as? CircleImageView,
                        expandedTitleTv = root.findViewById<View>(R.id.expandedTitleTv) as? TextView,
                        profileHeaderLayout = root.findViewById<View>(R.id.profileHeaderLayout) as? LinearLayout,
                        userProfilePictureRl = root.findViewById<View>(R.id.userProfilePictureRl) as? RelativeLayout,
                        editProfileIconIv = root.findViewById<View>(R.id.editProfileIconIv) as? CircleImageView,
                        profileNameTv = root.findViewById<View>(R.id.profileNameTv) as? TextView,
                        contractNameLl = root.findViewById<View>(R.id.contractNameLl) as? LinearLayout,
                        contractLabelTv = root.findViewById<View>(R.id.contractLabelTv) as? TextView,
                        contractNameTv = root.findViewById<View>(R.id.contractNameTv) as? TextView,
                        switchProfileButton = root.findViewById<View>(R.id.switchProfileButton) as? ImageView,
                        logoutButton = root.findViewById<View>(R.id.logoutButton) as? EbkButton

                    )
                } else {
                    BindingManager()
                }
            }
        }
    }
}
