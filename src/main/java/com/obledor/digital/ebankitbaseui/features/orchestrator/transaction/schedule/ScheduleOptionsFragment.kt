/*
 * Lets the user choose a one-off or recurrent schedule on two swipeable tabs, then hands the
 * resulting ScheduleData back to the screen that opened it. Data moves in a loop through the
 * previous back stack entry's saved state under "SCHEDULE_OPTIONS_DATA": registerInitialCallback
 * reads any incoming value and passes it to the view model, whose scheduleOptionsData emission
 * drives updateTabsUi to build the pager, tabs and selected page. The Schedule button validates
 * the visible tab and writes its data back, while Cancel writes the view model's default; both
 * then pop this screen. Bottom navigation is hidden while the fragment is shown and shown again in
 * onDestroy.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentScheduleOptionsBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.adapter.ScheduleOptionsTabsPagerAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.Serializable

class ScheduleOptionsFragment :
    BaseFragment<ScheduleOptionsViewModel>(ScheduleOptionsViewModel::class) {
    companion object {
        /**
         * Page indexes shared by pager selection, tab labelling and the recurrence type sent to
         * the view model: 0 is one-off, and any other index is treated as recurrent.
         */
        const val ONE_OFF_TAB_POSITION = 0
        const val RECURRENT_TAB_POSITION = 1
    }

    override var applicationPageId: String? = "524"

    // region Binding Manager
    private var binding: FragmentScheduleOptionsBinding? = null
    override val contentBinding: ViewDataBinding? get() = binding
    private lateinit var bindingManager: BindingManager
    /**
     * Holds nullable views looked up by id, so a missing view or one of another type becomes null
     * instead of throwing, and every use goes through a safe call.
     */
    class BindingManager(
        val scheduleOptionsLayout: LinearLayout? = null,
        val scheduleOptionsTabsLayout: TabLayout? = null,
        val scheduleOptionsViewPager: ViewPager2? = null,
        val scheduleOptionsScheduleButton: EbkButton? = null,
        val scheduleOptionsCancelButton: EbkButton? = null
    ) :
        Serializable {
        companion object {
            fun bind(viewBinding: ViewDataBinding?): BindingManager {
                // With a null binding or root, the fallback below returns a manager whose views
                // are all null.
                viewBinding?.let { binding ->
                    binding.root?.let { view ->
                        return BindingManager(
                            view.findViewById<View>(R.id.scheduleOptionsLayout) as? LinearLayout,
                            view.findViewById<View>(R.id.scheduleOptionsTabsLayout) as? TabLayout,
                            view.findViewById<View>(R.id.scheduleOptionsViewPager) as? ViewPager2,
                            view.findViewById<View>(R.id.scheduleOptionsScheduleButton) as? EbkButton,
                            view.findViewById<View>(R.id.scheduleOptionsCancelButton) as? EbkButton
                        )
                    }
                }
                return BindingManager()
            }
        }
    }
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_schedule_options,
            container,
            false
        )
        // Must follow the assignment above, because contentBinding simply returns binding.
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingManager.run {
            // Lets binding expressions observe LiveData for as long as the view lives.
            contentBinding?.lifecycleOwner = viewLifecycleOwner

            // The observer renders whatever the view model emits; the callback registered next is
            // what asks for the initial data.
            setupViewModelListener()
            registerInitialCallback()

            // Only the fragment of the visible tab is validated. If it fails validation or is not
            // the expected type, data stays null and the screen stays open.
            scheduleOptionsScheduleButton?.setOnSingleClickListenerWithBlock {
                scheduleOptionsViewPager?.let { viewPager ->
                    var data: ScheduleData? = null
                    when (viewPager.currentItem) {
                        ONE_OFF_TAB_POSITION -> {
                            (viewPager.adapter as? ScheduleOptionsTabsPagerAdapter)
                                ?.getCurrentFragment(viewPager.currentItem)
                                ?.let { fragment ->
                                if (fragment is ScheduleOptionsOneOffFragment) {
                                    if (fragment.validateScreen()) {
                                        data = fragment.getScreenData()
                                    }
                                }
                            }
                        }
                        RECURRENT_TAB_POSITION -> {
                            (viewPager.adapter as? ScheduleOptionsTabsPagerAdapter)
                                ?.getCurrentFragment(viewPager.currentItem)
                                ?.let { fragment ->
                                if (fragment is ScheduleOptionsRecurrentFragment) {
                                    if (fragment.validateScreen()) {
                                        data = fragment.getScreenData()
                                    }
                                }
                            }
                        }
                    }
                    // The caller reads this key from its own saved state. registerInitialCallback
                    // reads the same key, so reopening starts from the last accepted choice.
                    data?.let {
                        val navController = findNavController()
                        navController.previousBackStackEntry?.savedStateHandle?.set(
                            "SCHEDULE_OPTIONS_DATA",
                            data
                        )
                        navController.popBackStack()
                    }
                }
            }

            // Cancel still returns a value, the view model's default, so the caller always
            // receives schedule data.
            scheduleOptionsCancelButton?.setOnSingleClickListenerWithBlock {
                val navController = findNavController()
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "SCHEDULE_OPTIONS_DATA",
                    viewModel.getDefaultScheduleData()
                )
                navController.popBackStack()
            }

            // Posted so it runs after the layout is attached. It is undone in onDestroy rather
            // than onDestroyView.
            scheduleOptionsLayout?.post { coreUiInformation.showBottomNavigation.postValue(false) }
        }
    }

    override fun onDestroyView() {
        // From here until the next onCreateView, contentBinding returns null.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        coreUiInformation.showBottomNavigation.postValue(true)
        super.onDestroy()
    }

    private fun setupViewModelListener() {
        // Content and Error payloads are cast to fixed types, so any other payload type throws
        // ClassCastException. Any other output is ignored.
        viewModel.scheduleOptionsData.observe(viewLifecycleOwner) { data ->
            when (data) {
                is ViewModelOutputUIModel.Content -> updateTabsUi(data.contentData as ScheduleOptionsViewModel.ScheduleOptionsUiData)
                ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Error -> showFullPageAlert(data.errorData as EbkPageAlertData)
                else -> {}
            }
        }
    }

    private fun updateTabsUi(scheduleData: ScheduleOptionsViewModel.ScheduleOptionsUiData) {
        bindingManager.run {
            scheduleOptionsViewPager?.let { viewPager ->
                viewPager.offscreenPageLimit = 2
                viewPager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        hideKeyboard()
                        // Every swipe or tab tap keeps the view model's recurrence type in step
                        // with the visible page.
                        viewModel.setActualRecurrenceType(
                            if (position == ONE_OFF_TAB_POSITION) ScheduleRecurrenceType.OneOff.id
                            else ScheduleRecurrenceType.Recurrent.id
                        )
                    }
                })
                // Pages are child fragments tied to this fragment's lifecycle, not the activity's.
                viewPager.adapter = ScheduleOptionsTabsPagerAdapter(
                    lifecycle, childFragmentManager,
                    scheduleData
                )

                scheduleOptionsTabsLayout?.let {
                    // Each tab gets the same text as its label and its accessibility description.
                    TabLayoutMediator(it, viewPager, { tab, position ->
                        if (position == ONE_OFF_TAB_POSITION) {
                            tab.text = getString(R.string.schedule_transactionOneoffTab)
                            tab.contentDescription =
                                getString(R.string.schedule_transactionOneoffTab)
                        } else {
                            tab.text = getString(R.string.schedule_transactionRecurrentTab)
                            tab.contentDescription =
                                getString(R.string.schedule_transactionRecurrentTab)
                        }
                    }).attach()
                }

                // The page switches without animation. An id matching neither type leaves the
                // pager on its current item, which is 0 for a freshly set adapter.
                when (scheduleData.scheduleData.scheduleRecurrenceTypeId) {
                    ScheduleRecurrenceType.OneOff.id -> {
                        viewPager.setCurrentItem(ONE_OFF_TAB_POSITION, false)
                    }
                    ScheduleRecurrenceType.Recurrent.id -> {
                        viewPager.setCurrentItem(RECURRENT_TAB_POSITION, false)
                    }
                }
                // The type is pushed explicitly from the current item. If setCurrentItem targeted
                // the page already shown, no page change callback may run, and the view model
                // would otherwise not match the visible tab.
                viewModel.setActualRecurrenceType(
                    if (viewPager.currentItem == ONE_OFF_TAB_POSITION) ScheduleRecurrenceType.OneOff.id
                    else ScheduleRecurrenceType.Recurrent.id
                )
            }

            showContent()
        }
    }

    private fun registerInitialCallback() {
        val navController = findNavController()
        // The entry that opened this screen; its saved state handle carries both incoming and
        // outgoing schedule data.
        val navBackStackEntry = navController.previousBackStackEntry
        // A lifecycle already past CREATED replays ON_CREATE to a newly added observer, so this
        // check runs once, right at registration.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                // The view model is asked for initial data only when the key is present.
                if (navBackStackEntry?.savedStateHandle?.contains(
                        "SCHEDULE_OPTIONS_DATA"
                    ) == true
                ) {
                    val getData = navBackStackEntry.savedStateHandle
                        .get<ScheduleData>("SCHEDULE_OPTIONS_DATA")

                    // The value is removed after reading so a later visit does not pick up a stale
                    // value. A stored null is still passed on below.
                    getData?.let {
                        navBackStackEntry.savedStateHandle.remove<ScheduleData>(
                            "SCHEDULE_OPTIONS_DATA"
                        )
                    }

                    viewModel.getInitialData(getData)
                }
            }
        }
        navBackStackEntry?.lifecycle?.addObserver(observer)

        // Removing the observer when the view is destroyed stops the previous entry from holding a
        // callback into this dead view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    private fun hideKeyboard() {
        // Does nothing while the layout has no window token, for example when it is detached.
        bindingManager.scheduleOptionsLayout?.windowToken?.let {
            ComponentsUtils.forceHideKeyboard(requireContext(), it)
        }
    }
}
