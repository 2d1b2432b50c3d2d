/*
 * Turns contract limit data into Serializable data classes and into rows for a swipe and
 * drag-and-drop list, for an orchestrator step view model. getTransactionLimits sends the DTO
 * through mapToTransactionLimitsScreenData, which makes one flat row per transaction.
 * convertTransactionToListItem then formats each row with getAmountFormatted and
 * setupSpannableLabel. All text and icon lookups depend on the inherited viewContext: when it is
 * null, labels come out empty, and accessibility texts, the updated tag and the icon come out
 * null. Separately, mapToContractLimitsData copies the whole DTO tree into the Serializable
 * classes below.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListStateAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.io.Serializable
import java.text.DecimalFormat

abstract class ContractGeneralViewModel<T : BaseBody, U : BaseAdditionalInfo>(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<T, U>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    companion object {
        /**
         * These two ids are compared with LimitDTO.timeUnitId, not limitTypeId, when daily and
         * per-operation limits are picked out of a group.
         */
        const val DAILY_LIMIT_TYPE_ID = 1
        const val PER_OPERATION_LIMIT_TYPE_ID = 9
    }

    /**
     * Serializable copy of ContractLimitsDTO built by mapToContractLimitsData; each nested class
     * below copies one DTO level, and nullable DTO flags become plain false.
     */
    data class ContractLimitsData(
        val limitGroup: List<LimitGroupData>,
        val limitsUpdated: Boolean
    ) : Serializable

    data class LimitGroupData(
        val id: Int,
        val isNew: Boolean,
        val isUpdated: Boolean,
        val limits: List<LimitData>,
        val transactions: List<TransactionData>
    ) : Serializable

    data class LimitData(
        val consumptionTypeId: Int,
        val currency: String?,
        val id: Int,
        val limitTypeId: Int,
        val order: Int,
        val timeUnitId: Int,
        val value: Double
    ) : Serializable

    data class TransactionData(
        val categories: List<CategoryData>,
        val id: Int,
        val name: String?
    ) : Serializable

    data class CategoryData(
        val category: String?,
        val categoryId: Int
    ) : Serializable

    /**
     * One list row: a transaction paired with its group's daily and per-operation limits.
     * isUpdated is nullable, and only true marks the row as updated.
     */
    data class TransactionLimitsScreenData(
        var limitGroupId: Int,
        var isUpdated: Boolean? = false,
        var transactionId: Int,
        var transactionName: String?,
        var dailyLimitId: Int,
        var dailyLimit: Double,
        var dailyLimitCurrency: String? = null,
        var limitPerOperationId: Int,
        var limitPerOperation: Double,
        var limitPerOperationCurrency: String? = null
    ) : Serializable

    /**
     * Both limit lines go through the same steps: format the amount, build a styled label, and
     * pick an accessibility text. The updated tag shows when either the updated argument or the
     * row's own flag is true.
     */
    open fun convertTransactionToListItem(
        transactionLimit: TransactionLimitsScreenData,
        updated: Boolean = false
    ): EbkBaseSwipeDragNDropListItem<EbkGenericListStateAdapterContentData> {
        // viewContext may be null. The accessibility texts are then null, and the labels are
        // empty.
        val context = viewContext
        // A null currency falls back to the generic number format, and a zero amount becomes "-".
        val dailyLimitFormatted =
            getAmountFormatted(transactionLimit.dailyLimitCurrency, transactionLimit.dailyLimit)
        val perOperationLimitFormatted =
            getAmountFormatted(
                transactionLimit.limitPerOperationCurrency,
                transactionLimit.limitPerOperation
            )
        val header = TextLabel(
            value = transactionLimit.transactionName,
            textStyle = R.style.EbkCallout2
        )
        // The item id is the limit group id, so all transactions from one group share the same
        // itemId.
        return EbkBaseSwipeDragNDropListItem(
            itemId = transactionLimit.limitGroupId.toString(),
            itemContentData = EbkGenericListStateAdapterContentData(
                middleLabel = TextLabel(
                    spannableString = setupSpannableLabel(
                        R.string.omnichannelContract_dailyLimit,
                        dailyLimitFormatted
                    ),
                    contentDescription =
                    when {
                        // getAmountFormatted returns "-" for a zero or missing amount, and that
                        // case gets the "no daily limit" accessibility text instead of the
                        // formatted one.
                        dailyLimitFormatted.contains(
                            "-"
                        ) -> context?.getString(R.string.accessibilityOmnichannelContract_noDailyLimit)

                        else -> context?.getString(
                            R.string.omnichannelContract_dailyLimit,
                            dailyLimitFormatted
                        )
                    }
                ),
                topLabel = header,
                bottomLabel = TextLabel(
                    spannableString = setupSpannableLabel(
                        R.string.omnichannelContract_limitPerOperation,
                        perOperationLimitFormatted
                    ),
                    contentDescription =
                    when {
                        // The same "-" test as the daily line, here choosing the "no limit per
                        // operation" text.
                        perOperationLimitFormatted.contains(
                            "-"
                        ) -> context?.getString(R.string.accessibilityOmnichannelContract_noLimitPerOperation)

                        else -> context?.getString(
                            R.string.omnichannelContract_limitPerOperation,
                            perOperationLimitFormatted
                        )
                    }
                ),
                tagStateValue =
                if ((updated || transactionLimit.isUpdated == true) && context != null)
                    context.getString(R.string.omnichannelContract_updatedTag)
                else null
            ),
            listIcon = ListIcon(
                resourceId = context?.let {
                    // The drawable is resolved by key from getTransactionIcon; with no context the
                    // resource id stays null.
                    getTransactionIcon(transactionLimit.transactionId).resourceFromKey(
                        it,
                        ResourceType.DRAWABLE
                    )
                }
            ),
            tag = transactionLimit)
    }

    /**
     * Example: amount 0.0 or null gives "-"; amount 250.0 with a currency uses that currency's
     * amount pattern, and without one the plain number pattern.
     */
    protected open fun getAmountFormatted(
        currency: String?,
        amount: Double?
    ): String {
        // When currency is null, or the let block yields null, the elvis switches to the
        // currency-less number format.
        val decimalFormat: DecimalFormat? = currency?.let {
            AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(it, false)
        } ?: NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()
        // A zero amount is shown as "-" (no limit)
        return amount?.let {
            // If the format is null, format(it) is null too, so the outer elvis still returns "-".
            if (it == 0.0) "-" else decimalFormat?.format(it)
        } ?: "-"
    }

    /**
     * Styles the text before the value with the label appearance and the value itself with the
     * value appearance. With no context it returns an empty string.
     */
    protected open fun setupSpannableLabel(resourceId: Int, limitValue: String): SpannableString {
        val context = viewContext ?: return SpannableString("")
        return SpannableString(context?.getString(resourceId, limitValue)).apply {
            // The first occurrence of the value text locates both spans. For a text like "Limit
            // 500" with value "500", indexValue is 6.
            val indexValue = indexOf(limitValue)
            // The end is indexValue - 1, so the character just before the value gets no label
            // style. In the example this span covers "Limit" (indices 0 to 4).
            setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.ContractSettingsLimitsLabel
                ), 0, indexValue - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Covers exactly the value text: indices 6 to 9 in the example.
            setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.ContractSettingsLimitsValue
                ),
                indexValue,
                indexValue + limitValue.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Flattens groups × transactions. Limits belong to the group, so every transaction in a group
     * gets the same two limits. Example: a group with three transactions and both limits present
     * yields three rows with equal limit values.
     */
    protected open fun ContractLimitsDTO.mapToTransactionLimitsScreenData(): List<TransactionLimitsScreenData> {
        val transactionLimits = mutableListOf<TransactionLimitsScreenData>()
        limitGroup.forEach { limitGroup ->
            val limits = limitGroup.limits
            // The lookups run once per transaction but give the same result each time. When
            // several limits match, firstOrNull keeps the first.
            limitGroup.transactions.forEach { transaction ->
                val dailyLimit = limits.firstOrNull { it.timeUnitId == DAILY_LIMIT_TYPE_ID }
                val perOperationLimit =
                    limits.firstOrNull { it.timeUnitId == PER_OPERATION_LIMIT_TYPE_ID }
                // A group lacking either the daily or the per-operation limit adds no rows for any
                // of its transactions.
                if (dailyLimit != null && perOperationLimit != null) {
                    transactionLimits.add(
                        TransactionLimitsScreenData(
                            limitGroupId = limitGroup.id,
                            isUpdated = limitGroup.isUpdated,
                            transactionId = transaction.id,
                            transactionName = transaction.name,
                            dailyLimitId = dailyLimit.id,
                            dailyLimit = dailyLimit.value,
                            dailyLimitCurrency = dailyLimit.currency,
                            limitPerOperationId = perOperationLimit.id,
                            limitPerOperation = perOperationLimit.value,
                            limitPerOperationCurrency = perOperationLimit.currency,
                        )
                    )
                }
            }
        }
        return transactionLimits
    }

    /**
     * Returns an empty list when contractLimits is null. Otherwise there is one list item per
     * mapped row, in group then transaction order.
     */
    protected open fun getTransactionLimits(contractLimits: ContractLimitsDTO?) =
        mutableListOf<EbkBaseSwipeDragNDropListItem<EbkGenericListStateAdapterContentData>>()
            .apply {
                // convertTransactionToListItem runs with its default updated = false, so only each
                // row's isUpdated flag decides the tag.
                contractLimits?.mapToTransactionLimitsScreenData()?.toList()?.forEach { transaction ->
                    add(convertTransactionToListItem(transaction))
                }
            }

    /**
     * A null limitsUpdated becomes false.
     */
    protected open fun ContractLimitsDTO.mapToContractLimitsData() = ContractLimitsData(
        limitGroup = limitGroup.map { it.mapToLimitGroupData() },
        limitsUpdated = limitsUpdated == true
    )

    /**
     * Null isNew and isUpdated become false. Limits and transactions are mapped in their original
     * order.
     */
    protected open fun LimitGroupDTO.mapToLimitGroupData() = LimitGroupData(
        id = id,
        isNew = isNew == true,
        isUpdated = isUpdated == true,
        limits = limits.map { it.mapToLimitData() },
        transactions = transactions.map { it.mapToTransactionData() }
    )

    /**
     * A straight field-by-field copy; timeUnitId is kept here, which the row mapping above depends
     * on.
     */
    protected open fun LimitDTO.mapToLimitData() = LimitData(
        consumptionTypeId = consumptionTypeId,
        currency = currency,
        id = id,
        limitTypeId = limitTypeId,
        order = order,
        timeUnitId = timeUnitId,
        value = value
    )

    /**
     * Categories are mapped one by one in order; a null name stays null.
     */
    protected open fun TransactionDTO.mapToTransactionData() = TransactionData(
        categories = categories.map { it.mapToCategoryData() },
        id = id,
        name = name
    )

    /**
     * A straight copy of both fields; a null category stays null.
     */
    protected open fun CategoryDTO.mapToCategoryData() = CategoryData(
        category = category,
        categoryId = categoryId
    )
}
