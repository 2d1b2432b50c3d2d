/*
 * Shows a two-tab schedule picker, one-off and recurrent, reached through Navigation; it reads its
 * starting schedule from the previous back stack entry's SavedStateHandle under
 * "SCHEDULE_OPTIONS_DATA" and writes the chosen schedule back under the same key before popping.
 * onViewCreated must run registerInitialCallback before updateTabsUi, because the lifecycle
 * observer fills scheduleOptionsUiData, which the tab setup needs. Views are reached through
 * BindingManager, which looks them up by id from the binding root, so every view reference is
 * nullable. The bottom navigation is hidden once the view is laid out and shown again in
 * onDestroy.
 */
package com.obledor.digital.marketplacebaseui.schedule

import android.content.res.ColorStateList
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

import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleDataCL
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.databinding.FragmentClScheduleOptionsBinding
import com.obledor.digital.marketplacebaseui.schedule.adapter.CLScheduleOptionsTabsPagerAdapter
import com.obledor.digital.marketplacebaseui.utils.MarketplaceScheduleFields
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.io.Serializable

open class CLScheduleOptionsFragment :
	BaseFragment<CLScheduleOptionsViewModel>(CLScheduleOptionsViewModel::class) {

	companion object {
		/**
		 * Pager positions; they also decide the tab labels and which recurrence type is sent to
		 * the view model.
		 */
		const val ONE_OFF_TAB_POSITION = 0
		const val RECURRENT_TAB_POSITION = 1
	}

	/**
	 * Nulled in onDestroyView so the fragment holds no views once its view is gone.
	 */
	private var binding: FragmentClScheduleOptionsBinding? = null

	/**
	 * Set in onCreateView; reading it earlier throws because it is lateinit.
	 */
	lateinit var bindingManager: BindingManager

	/**
	 * Stays null when the previous entry held no schedule data, which makes updateTabsUi close the
	 * screen.
	 */
	private var scheduleOptionsUiData: CLScheduleOptionsViewModel.ScheduleOptionsUiData? = null

	override var applicationPageId: String? = "1034"

	override val contentBinding: ViewDataBinding? get() = binding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) = with(
		DataBindingUtil.inflate<FragmentClScheduleOptionsBinding>(
			inflater, R.layout.fragment_cl_schedule_options, container, false
		)
	) {
		// Assigned before super.onCreateView so that contentBinding already returns it during the
		// base class setup.
		binding = this
		bindingManager = BindingManager.bind(binding)
		// As the last expression of with, this call's result is the view returned to the
		// framework.
		super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindingManager.apply {
			contentBinding?.lifecycleOwner = viewLifecycleOwner

			// Must come first: ON_CREATE is replayed when the observer is added, so
			// scheduleOptionsUiData is ready before updateTabsUi reads it.
			registerInitialCallback()

			updateTabsUi()

			scheduleOptionsScheduleButton?.setOnSingleClickListenerWithBlock {
				scheduleOptionsViewPager?.apply {
					val currentFragment =
						(adapter as? CLScheduleOptionsTabsPagerAdapter)?.getCurrentFragment(
							currentItem
						)

					// A page that fails validateScreen yields null, so nothing is returned and the
					// screen stays open.
					val scheduleData: ScheduleDataCL? = when (currentItem) {
						ONE_OFF_TAB_POSITION -> (currentFragment as? CLScheduleOptionsOneOffFragment)?.let {
							if (it.validateScreen()) {
								it.getScreenData()
							} else {
								null
							}
						}
						RECURRENT_TAB_POSITION -> (currentFragment as? CLScheduleOptionsRecurrentFragment)?.let {
							if (it.validateScreen()) {
								(it.getScreenData())
							} else {
								null
							}
						}
						else -> null
					}

					scheduleData?.let { data ->
						findNavController().apply {
							// The result goes to the screen below on the stack under the same key
							// it used to pass the starting data.
							previousBackStackEntry?.savedStateHandle?.set(
								"SCHEDULE_OPTIONS_DATA",
								data
							)
							popBackStack()
						}
					}
				}
			}

			scheduleOptionsCancelButton?.setOnSingleClickListenerWithBlock {
				findNavController().apply {
					// Cancelling still hands back data, the view model's default schedule, rather
					// than leaving the key unset.
					previousBackStackEntry?.savedStateHandle?.set(
						"SCHEDULE_OPTIONS_DATA",
						viewModel.getDefaultScheduleData()
					)
					popBackStack()
				}
			}

			// Posting defers the change until the layout has been attached and measured.
			scheduleOptionsLayout?.post {
				// remove the navigation bar
				coreUiInformation.showBottomNavigation.postValue(false)
			}
		}
	}

	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}

	override fun onDestroy() {
		// Restored here rather than in onDestroyView, so the bar stays hidden while only the view
		// is recreated.
		coreUiInformation.showBottomNavigation.postValue(true)
		super.onDestroy()
	}

	private fun updateTabsUi() {
		bindingManager.scheduleOptionsViewPager?.apply {
			// With two pages and a limit of 2, both tab fragments stay alive, so switching tabs
			// keeps their input.
			offscreenPageLimit = 2

			registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
				override fun onPageSelected(position: Int) {
					super.onPageSelected(position)
					// Every page change closes the keyboard and keeps the view model's recurrence
					// type in step with the visible tab.
					hideKeyboard()
					if (position == ONE_OFF_TAB_POSITION) {
						viewModel.setActualRecurrenceType(ScheduleRecurrenceType.OneOff.id)
					} else {
						viewModel.setActualRecurrenceType(ScheduleRecurrenceType.Recurrent.id)
					}
				}
			})
			// registerInitialCallback has already run; without schedule data the screen is closed.
			val uiData = scheduleOptionsUiData ?: run {
				findNavController().popBackStack()
				return
			}
			// The adapter receives the pager's lifecycle, the child fragment manager and the
			// schedule data.
			this.adapter = CLScheduleOptionsTabsPagerAdapter(
				lifecycle, childFragmentManager, uiData
			)

			bindingManager.scheduleOptionsTabsLayout?.let { tabsLayout ->
				TabLayoutMediator(
					tabsLayout, this
				) { tab, position ->

					if (position == ONE_OFF_TAB_POSITION) {
						tab.text = getString(R.string.schedule_transactionOneoffTab)
						tab.contentDescription = getString(R.string.schedule_transactionOneoffTab)
					} else {
						tab.text = getString(R.string.schedule_transactionRecurrentTab)
						tab.contentDescription = getString(R.string.schedule_transactionRecurrentTab)
					}
				}.attach()
			}

			// Selected state first, then the empty array, which matches any state as the fallback.
			val states = arrayOf(
				intArrayOf(android.R.attr.state_selected), intArrayOf()
			)

			// Both entries use colorOnSurface, so selected and unselected tab text share one
			// color; yellow is used only if the attribute does not resolve.
			val colorsResId = intArrayOf(
				MaterialColors.getColor(
					this.context,
					com.obledor.digital.ebankitbaseui.R.attr.colorOnSurface,
					android.graphics.Color.YELLOW
				),
				MaterialColors.getColor(
					this.context,
					com.obledor.digital.ebankitbaseui.R.attr.colorOnSurface,
					android.graphics.Color.YELLOW
				)
			)
			val colorStateList = ColorStateList(states, colorsResId)
			bindingManager.scheduleOptionsTabsLayout?.tabTextColors = colorStateList

			// Other scheduleType values leave the pager on its first page, the one-off tab.
			when (scheduleOptionsUiData!!.scheduleDataCL.scheduleType) {
				ScheduleRecurrenceType.OneOff.id -> {
					setCurrentItem(ONE_OFF_TAB_POSITION, false)
				}
				ScheduleRecurrenceType.Recurrent.id -> {
					setCurrentItem(RECURRENT_TAB_POSITION, false)
				}
			}
		}

		showContent()
	}

	private fun registerInitialCallback() {
		// Captured once here; the observer and the cleanup below both use this same entry.
		val previousBackStackEntry = findNavController().previousBackStackEntry

		val observer = LifecycleEventObserver { _, event ->
			if (event == Lifecycle.Event.ON_CREATE) {
				val isSavedStateHandleContainsScheduleData =
					previousBackStackEntry?.savedStateHandle?.contains(
						"SCHEDULE_OPTIONS_DATA"
					) ?: false

				// get the schedule data saved by the previous screen
				if (isSavedStateHandleContainsScheduleData) {
					// The key can be present yet map to null or another type, so a null check
					// follows.
					val scheduleData = previousBackStackEntry?.savedStateHandle?.get<ScheduleDataCL>(
						"SCHEDULE_OPTIONS_DATA"
					)
					if (scheduleData != null) {
						val savedStateHandle = previousBackStackEntry?.savedStateHandle

						// the data is kept only when coming from a favourite that is being reused
						if (previousBackStackEntry == null || savedStateHandle == null || savedStateHandle.contains(
								MarketplaceScheduleFields.IS_FROM_FAV.fieldName
							)
						) {
							if (savedStateHandle != null && !savedStateHandle.contains(MarketplaceScheduleFields.IS_FROM_REUSE.fieldName)) {
								savedStateHandle.remove<ScheduleDataCL>(
									"SCHEDULE_OPTIONS_DATA"
								)
							}
						} else {
							savedStateHandle.remove<ScheduleDataCL>(
								"SCHEDULE_OPTIONS_DATA"
							)
						}
					}
					// Called even when scheduleData is null, so the view model is always
					// initialised.
					viewModel.getInitialData(scheduleData)

					// create the data needed for the ui
					scheduleOptionsUiData =
						scheduleData?.let {
							// Pairs the schedule with the short date format from the core data
							// store, for the tab pages to use.
							CLScheduleOptionsViewModel.ScheduleOptionsUiData(
								it, getDateFormatFromDateType(viewModel.coreModuleDataStore,
									DateType.Short, DateDisplayType.Date
								)
							)
						}
				}
			}
		}

		// Lifecycle registries bring a new observer up to their current state, so an entry already
		// created delivers ON_CREATE straight away.
		previousBackStackEntry?.lifecycle?.addObserver(observer)

		// Removes the observer when this view is destroyed, because the previous entry can outlive
		// it.
		viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
			if (event == Lifecycle.Event.ON_DESTROY) {
				previousBackStackEntry?.lifecycle?.removeObserver(observer)
			}
		})
	}

	private fun hideKeyboard() {
		// Without a window token, for example when the view is detached, nothing is hidden.
		bindingManager.scheduleOptionsLayout?.windowToken?.also {
			ComponentsUtils.forceHideKeyboard(requireContext(), it)
		}
	}

	/**
	 * Holds direct references to the screen's views so that a subclass or a different layout can
	 * supply them; any view that is missing is simply null.
	 */
	class BindingManager(
		val scheduleOptionsLayout: LinearLayout? = null,
		val scheduleOptionsTabsLayout: TabLayout? = null,
		val scheduleOptionsViewPager: ViewPager2? = null,
		val scheduleOptionsScheduleButton: EbkButton? = null,
		val scheduleOptionsCancelButton: EbkButton? = null,
	) : Serializable {
		companion object {
			/**
			 * A null binding, or an id whose view has another type, gives a null field rather than
			 * an exception.
			 */
			fun bind(binding: ViewDataBinding?): BindingManager = BindingManager(
				binding?.root?.findViewById<View>(R.id.scheduleOptionsLayout) as? LinearLayout,
				binding?.root?.findViewById<View>(R.id.scheduleOptionsTabsLayout) as? TabLayout,
				binding?.root?.findViewById<View>(R.id.scheduleOptionsViewPager) as? ViewPager2,
				binding?.root?.findViewById<View>(R.id.scheduleOptionsScheduleButton) as? EbkButton,
				binding?.root?.findViewById<View>(R.id.scheduleOptionsCancelButton) as? EbkButton,
			)
		}
	}
}
