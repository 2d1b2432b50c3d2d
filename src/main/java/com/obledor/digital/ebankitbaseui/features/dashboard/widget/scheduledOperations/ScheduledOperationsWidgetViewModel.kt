/*
 * Loads the first page of scheduled operations and turns it into rows for a dashboard widget.
 * getScheduledOperations posts Loading, calls the use case on singleIOScope, and its completion
 * handler posts one Content, Empty or Error state plus the server's total count.
 * processScheduledOperationsData builds each row with getTransactionTypeName and
 * getAmountFormatted. All three read settings from coreModuleDataStore and strings from
 * viewContext. The open members let subclasses change the request handling, the alerts and the row
 * mapping.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.scheduledOperations

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.ListScheduledOperationsOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.SchedulePeriodicity
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.ScheduledOperation
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.schedule.scheduledOperations.ListScheduledOperationsInput
import com.obledor.digital.ebankitbase.features.useCases.schedule.ListScheduledOperationsUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import java.io.Serializable
import java.text.DecimalFormat
import kotlinx.coroutines.launch

open class ScheduledOperationsWidgetViewModel(
	private val listScheduledOperationsUseCase: ListScheduledOperationsUseCase,
	navigationUiInformation: NavigationUiInformation,
	coreConfigurations: CoreConfigurations,
	coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {
	
	/**
	 * Each observer gets each value once as an event: first Loading, then one final state per
	 * successful or failed call.
	 */
	protected val _scheduledOperationsWidgetOutput =
		SingleLiveEvent<ViewModelOutputUIModel<ScheduledOperationsWidgetData, EbkPageAlertData, EbkPageAlertData>>()
	val scheduledOperationsWidgetOutput: LiveData<ViewModelOutputUIModel<ScheduledOperationsWidgetData, EbkPageAlertData, EbkPageAlertData>> =
		_scheduledOperationsWidgetOutput
	
	/**
	 * Posted only on success with non-null contents and totalResults. It is the total the server
	 * reports, so it can exceed the five rows shown.
	 */
	protected val _scheduledOperationsCount =
		SingleLiveEvent<Int>()
	val scheduledOperationsCount: SingleLiveEvent<Int> =
		_scheduledOperationsCount
	
	open fun getScheduledOperations() {
		_scheduledOperationsWidgetOutput.postValue(ViewModelOutputUIModel.Loading)

		// Declared outside the coroutine so the completion handler can read it. It stays null if
		// the job is cancelled or throws before the assignment.
		var result: UseCaseResult<ListScheduledOperationsOutput, UseCaseError<Any>>? = null

		singleIOScope.launch {
			val input =
				ListScheduledOperationsInput(
					pageSize = SCHEDULED_OPERATIONS_PAGE_SIZE,
					orderBy =	SCHEDULED_OPERATIONS_ORDER_BY,
					orderDescending = SCHEDULED_OPERATIONS_ORDER_DESCENDING
				)

			result = listScheduledOperationsUseCase.invoke(input)
		}.invokeOnCompletion {
			when (val r = result) {
				is UseCaseResult.Success -> { val data = r.data
					// A null contents list is treated as an error, while an empty list ends up as
					// Empty.
					data.contents?.let { accounts ->
						val scheduledOperationsWidgetData = processScheduledOperationsData(accounts)

						data.totalResults?.let {
							_scheduledOperationsCount.postValue(it)
						}

						// The row list can be empty even when contents is not, because
						// processScheduledOperationsData skips every item while viewContext is
						// null.
						if(scheduledOperationsWidgetData.scheduledOperations.isNullOrEmpty()) {
							_scheduledOperationsWidgetOutput.postValue(
								ViewModelOutputUIModel.Empty(createEmptyListAlert())
							)
						} else {
							_scheduledOperationsWidgetOutput.postValue(
								ViewModelOutputUIModel.Content(scheduledOperationsWidgetData)
							)
						}
					} ?: run {
						_scheduledOperationsWidgetOutput.postValue(
							ViewModelOutputUIModel.Error(createErrorAlert())
						)
					}
				}

				is UseCaseResult.Error -> { val useCaseError = r.error
					_scheduledOperationsWidgetOutput.postValue(
						ViewModelOutputUIModel.Error(createErrorAlert())
					)
				}
				// With no result, nothing is posted after Loading, so observers keep the Loading
				// state.
				null -> Unit
			}
		}
	}
	
	open fun createEmptyListAlert(): EbkPageAlertData {
		// Each text is null when viewContext is null. Title and message reuse the same string for
		// their accessibility text.
		val alert = EbkPageAlertData(
			EbkPageAlertType.EmptyState,
			true,
			R.drawable.ic_warning_empty_large,
			titleText = viewContext?.getString(R.string.dashboardWidget_noScheduledOperationsEmptyTitle),
			titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_noScheduledOperationsEmptyTitle),
			messageText = viewContext?.getString(R.string.dashboardWidget_noScheduledOperationsEmptyMessage),
			messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_noScheduledOperationsEmptyMessage)
		)
		
		return alert
	}
	
	open fun createErrorAlert(): EbkPageAlertData {
		// The error alert has no title and shows the general error message.
		val alert = EbkPageAlertData(
			EbkPageAlertType.Error,
			true,
			R.drawable.ic_warning_error,
			titleText = null,
			messageText = viewContext?.getString(R.string.general_errorMessage),
			messageAccessibilityText = viewContext?.getString(R.string.general_errorMessage),
		)
		
		return alert
	}
	
	/**
	 * Keeps the input order. It adds nothing while viewContext is null, and each item is read
	 * again from viewContext.
	 */
	protected open fun processScheduledOperationsData(result: List<ScheduledOperation>): ScheduledOperationsWidgetData {
		val scheduledOperations =
			ArrayList<ScheduledOperationData>()
		
		result.forEach { operation ->
			viewContext?.let { viewContext ->
				val icon =
					TransactionUtils
						.getTransactionIcon(coreModuleDataStore, operation.transactionType)
						.resourceFromKey(viewContext, ResourceType.DRAWABLE)
				
				val id = operation.operationId
				
				val type = getTransactionTypeName(operation.transactionType)
				
				// Raw values used only in the accessibility description
				val amountValue = operation.amount ?: 0.0
				val currency = operation.currency ?: ""
				
				// A missing nextExecution shows the no-date placeholder instead of a formatted
				// short date.
				val date =
					operation.nextExecution?.let {
						it.convertToDateFormat(coreModuleDataStore, DateType.Short)
					} ?: viewContext.getString(R.string.activity_scheduleListNoDatePlaceholder)
				
				// Formats the shown amount. A null amount shows "-", while the accessibility text
				// above falls back to 0.0.
				val amount = getAmountFormatted(
					operation.currency,
					operation.amount
				)

				// The skipped wording applies only to recurring operations with skipNextRecurrence
				// set. A SingleExecution with the flag set still gets the normal item text. The
				// amount is passed as Double.toString, so 12.5 reads as "12.5".
				val accessibility =
				if(operation.periodicity != SchedulePeriodicity.SingleExecution && operation.skipNextRecurrence)
					viewContext.getString(
						R.string.accessibilityDashboardWidget_scheduledOperationsSkipped,
						type,
						amountValue.toString(),
						currency,
						date
					)
				else
					viewContext.getString(
						R.string.accessibilityDashboardWidget_scheduledOperationItem,
						type,
						amountValue.toString(),
						currency,
						date
					)
				
				// Same condition as the accessibility choice, so the skip tag and the skipped
				// wording always appear together; null means no tag.
				val auxText =
					if (operation.periodicity != SchedulePeriodicity.SingleExecution && operation.skipNextRecurrence) {
						viewContext.getString(R.string.activity_scheduleSkipTag)
					} else {
						null
					}
				
				scheduledOperations.add(
					ScheduledOperationData(
						icon,
						id,
						type,
						date,
						amount,
						accessibility,
						auxText
					)
				)
			}
		}
		
		return ScheduledOperationsWidgetData(scheduledOperations)
	}
	
	/**
	 * Uses the currency's pattern when currency is non-null, otherwise the generic number pattern.
	 * A null amount or a null format both give "-". For example, amount null with currency "EUR"
	 * still returns "-".
	 */
	protected fun getAmountFormatted(currency: String?, amount: Double?): String {
		var amountFormatted = "-"
		
		val decimalFormat: DecimalFormat? =
			currency?.let { AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(it, false) }
				?: NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()
		
		amount?.let {
			amountFormatted = decimalFormat?.format(amount) ?: "-"
		}
		
		return amountFormatted
	}
	
	/**
	 * Looks up the transaction settings by id and resolves its nameResourceKey to a string
	 * resource. It returns "-" when viewContext, the settings entry or the key is missing.
	 */
	protected fun getTransactionTypeName(contactTransactionId: Int): String {
		var contactTransactionBinding = "-"
		
		viewContext?.let { viewContext ->
			val contactTransaction = coreModuleDataStore.transactionsSettingsStorage
				.getTransactionById(id = contactTransactionId)
			
			contactTransaction?.nameResourceKey?.let {
				viewContext.getString(
					it.resourceFromKey(viewContext, ResourceType.STRING)
				)
			}?.let { name ->
				
				contactTransactionBinding = name
			}
		}
		
		return contactTransactionBinding
	}
	
	/**
	 * Serializable holder for the rows the widget shows; the list is mutable through a var.
	 */
	open class ScheduledOperationsWidgetData(
		var scheduledOperations: List<ScheduledOperationData>
	): Serializable
	
	/**
	 * The request asks for five rows, ordered ascending by nextExecution, so the earliest upcoming
	 * executions come first.
	 */
	companion object {
		const val SCHEDULED_OPERATIONS_PAGE_SIZE = 5
		const val SCHEDULED_OPERATIONS_ORDER_BY = "nextExecution"
		const val SCHEDULED_OPERATIONS_ORDER_DESCENDING = false
	}
}
