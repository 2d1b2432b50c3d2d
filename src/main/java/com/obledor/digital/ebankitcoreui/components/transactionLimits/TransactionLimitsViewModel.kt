/*
 * Loads a user's transaction limits through GetTransactionsLimitsUseCase and publishes them as
 * loading, content, empty or error states on one LiveData. The fetch runs only when the user's
 * segment configuration allows it. A successful result is turned into a TransactionLimitsData
 * holding localized texts: one summary line for the available amount or operations, and every
 * individual limit grouped by time unit. The nested sealed classes turn the numeric ids from the
 * limit records into time units, limit types and rule levels. The parcel form writes the grouped
 * map as JSON keyed by time unit id.
 */
package com.obledor.digital.ebankitcoreui.components.transactionLimits

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.transactions.GetTransactionLimitsOutput
import com.obledor.digital.ebankitbase.features.remote.objects.transactions.TransactionLimitsDTO
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.transactions.GetTransactionLimitsServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.transactions.GetTransactionsLimitsUseCase
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.format
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.coreUIConfigurations
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import kotlin.math.max
import kotlinx.coroutines.launch

open class TransactionLimitsViewModel(
    private val transactionsLimitsUseCase: GetTransactionsLimitsUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Every state for the screen is posted here and exposed read-only through
     * transactionLimitsData. postValue lets the coroutine and the caller publish from any thread.
     */
    private val _transactionLimitsData =
        SingleLiveEvent<ViewModelOutputUIModel<TransactionLimitsData, Boolean, Boolean>>()
    val transactionLimitsData: LiveData<ViewModelOutputUIModel<TransactionLimitsData, Boolean, Boolean>> get() = _transactionLimitsData

    /**
     * When the segment configuration hides limits, this posts Empty(true) and never calls the use
     * case. Otherwise it posts Loading first, so observers see a pending state before the result.
     * The call then runs in viewModelScope, which cancels it when the ViewModel is cleared.
     * Success goes to postViewData and Error goes to postError, so subclasses can override either
     * branch.
     */
    open fun getLimits(transactionLimitsInput: GetTransactionLimitsServiceInput) {
        if (isToShowLimitsInfo()) {
            _transactionLimitsData.postValue(ViewModelOutputUIModel.Loading)
            viewModelScope.launch {
                when (val result = transactionsLimitsUseCase.invoke(transactionLimitsInput)) {
                    is UseCaseResult.Success -> postViewData(result.data)
                    is UseCaseResult.Error -> postError()
                }
            }
        } else {
            _transactionLimitsData.postValue(ViewModelOutputUIModel.Empty(true))
        }
    }

    /**
     * A null or empty limits list gives Empty even when the output carries an available amount or
     * operation count.
     */
    protected open fun postViewData(limitsOutput: GetTransactionLimitsOutput) {
        if (limitsOutput.limits.isNullOrEmpty()) {
            _transactionLimitsData.postValue(ViewModelOutputUIModel.Empty(true))
        } else {
            _transactionLimitsData.postValue(ViewModelOutputUIModel.Content(limitsOutput.toData()))
        }
    }

    protected open fun postError() {
        _transactionLimitsData.postValue(ViewModelOutputUIModel.Error(true))
    }

    /**
     * Groups one message per limit under its time unit and returns the groups ordered by unit id.
     * For example, Monthly(4) entries come after Daily(1), and PerOperation(9) comes last. A null
     * list gives an empty map.
     */
    protected fun getLimitsInfoFromList(
        limits: List<TransactionLimitsDTO>?,
        currency: String?
    ): Map<LimitTimeUnit, List<String>> = mutableMapOf<LimitTimeUnit, MutableList<String>>().apply {
        // An existing key with the same id is reused instead of a fresh valueOf result. Two
        // Other(12) instances are distinct objects, so without this lookup each unknown-id limit
        // would open its own bucket.
        limits?.forEach { limit ->
            val key = keys.firstOrNull { it.id == limit.timeUnitId }
                ?: LimitTimeUnit.valueOf(limit.timeUnitId)
            // Appends to the bucket if the time unit already has one; otherwise starts a new list
            // holding this message.
            this[key]?.add(limit.getMessage(currency))
                ?: run {
                    this[key] =
                        arrayListOf(limit.getMessage(currency))
                }
        }
    }.toSortedMap { o1, o2 -> o1.id.compareTo(o2.id) }

    /**
     * Picks one of three texts. With both values it uses the amount-or-operations plural, chosen
     * by the operation count (3 operations selects the form for quantity 3). With only an amount
     * it uses the amount label, and with only a count it uses the operations plural. It returns
     * null when both values are null or there is no viewContext.
     */
    protected fun getAvailableLimitInfo(availableAmount: Double?, availableOperations: Int?, currency: String?): String? {
        return viewContext?.let { context ->
            if (availableAmount != null && availableOperations != null) {
                context.resources?.getQuantityString(
                    R.plurals.transferToMyAccount_amountOrOperationLimitLabel,
                    availableOperations,
                    availableAmount.format(
                        coreModuleDataStore,
                        currency
                    ),
                    availableOperations.toString()
                )
            } else if (availableAmount != null) {
                context.getString(
                    R.string.transferToMyAccount_amountLimitLabel,
                    availableAmount.format(
                        coreModuleDataStore,
                        currency
                    )
                )
            } else {
                availableOperations?.let {
                    context.resources?.getQuantityString(
                        R.plurals.transfertoMyAccount_operationLimitLabel,
                        availableOperations,
                        availableOperations.toString()
                    )
                }
            }
        }
    }

    /**
     * Maps the use-case output into view data. executionDate is formatted as a short date, and
     * both visibility flags and texts are resolved at mapping time.
     */
    protected open fun GetTransactionLimitsOutput.toData(): TransactionLimitsData =
        TransactionLimitsData(
            availableAmount = this.availableAmount,
            availableLimitMessage = getAvailableLimitInfo(
                availableAmount = this.availableAmount,
                availableOperations = this.availableOperations,
                currency = this.currency
            ),
            limitDate = this.executionDate?.convertToDateFormat(
                coreModuleDataStore,
                DateType.Short
            ),
            showMoreInfo = isToShowMoreInfo(),
            allLimits = getLimitsInfoFromList(this.limits, this.currency)
        )

    /**
     * This is true unless the user's segment id has an entry in displayBySegment whose
     * visibleMoreInfoDialog is false. For example, a false flag gives false through not(), then ?:
     * false, then the outer negation. A missing profile, context, configuration, entry or flag
     * falls through to false before the negation, which gives true.
     */
    protected fun isToShowMoreInfo(): Boolean {
        return !(coreModuleDataStore.userInformation.ownerUserProfile?.segmentId?.let { segmentId ->
            viewContext?.coreUIConfigurations?.transactionLimitConfigurationsBySegment?.displayBySegment?.takeIf {
                it.containsKey(
                    segmentId.toString()
                )
            }?.let {
                it[segmentId.toString()]?.visibleMoreInfoDialog?.not()
            } ?: false
        } ?: false)
    }

    /**
     * Follows the same rule as isToShowMoreInfo but reads the entry's visible flag. getLimits
     * calls it before every fetch.
     */
    fun isToShowLimitsInfo(): Boolean {
        return !(coreModuleDataStore.userInformation.ownerUserProfile?.segmentId?.let { segmentId ->
            viewContext?.coreUIConfigurations?.transactionLimitConfigurationsBySegment?.displayBySegment?.takeIf {
                it.containsKey(
                    segmentId.toString()
                )
            }?.let {
                it[segmentId.toString()]?.visible?.not()
            } ?: false
        } ?: false)
    }

    /**
     * Lets the data travel either as a Serializable or as a Parcelable.
     */
    @Suppress("UNCHECKED_CAST")
    open class TransactionLimitsData(
        val availableAmount: Double?,
        val availableLimitMessage: String?,
        val limitDate: String?,
        val showMoreInfo: Boolean = true,
        val allLimits: Map<LimitTimeUnit, List<String>> = mapOf()
    ) : Serializable, Parcelable {

        /**
         * The read order must match writeToParcel exactly: double, string, string, boolean, then
         * the JSON string of the limits map.
         */
        constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            parcel.getBooleanValue(),
            parcel.getLimitsFromParcel()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(availableAmount ?: 0.0)
            parcel.writeString(availableLimitMessage)
            parcel.writeString(limitDate)
            parcel.writeBooleanValue(showMoreInfo)
            // The map is written with integer ids as keys, because the sealed-class keys are
            // rebuilt from their ids on read through LimitTimeUnit.valueOf.
            parcel.writeString(Gson().toJson(allLimits.mapKeys { it.key.id }))
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
         * rebuild Parcelable objects.
         */
        companion object CREATOR : Parcelable.Creator<TransactionLimitsData> {
            override fun createFromParcel(parcel: Parcel): TransactionLimitsData {
                return TransactionLimitsData(parcel)
            }

            override fun newArray(size: Int): Array<TransactionLimitsData?> {
                return arrayOfNulls(size)
            }

            private fun Parcel.getLimitsFromParcel(): Map<LimitTimeUnit, List<String>> {
                // A TypeToken keeps the generic Map<Int, List<String>> type at runtime, so Gson
                // reads the JSON object's string keys back as Int.
                val listType = object : TypeToken<Map<Int, List<String>>>() {}.type
                return Gson().fromJson<Map<Int, List<String>>>(this.readString(), listType)
                    .mapKeys { LimitTimeUnit.valueOf(it.key) }
            }

            // Parcel.writeBoolean/readBoolean only exist from API 29; older versions store a byte
            private fun Parcel.writeBooleanValue(booleanValue: Boolean) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    writeBoolean(booleanValue)
                } else {
                    writeByte((if (booleanValue) 1 else 0).toByte())
                }
            }

            /**
             * Any non-zero byte reads as true, matching the 1 or 0 written on older API levels.
             */
            private fun Parcel.getBooleanValue(): Boolean {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    readBoolean()
                } else {
                    readByte().toInt() != 0
                }
            }
        }

    }

    /**
     * Builds one limit's text from its type and time unit, followed by a space and the extra
     * label. The available value is the limit minus the used value, floored at zero. For example,
     * a limit of 1000 with 1200 used shows 0 of 1000, not -200.
     */
    private fun TransactionLimitsDTO.getMessage(currency: String?): String {
        val limitTimeUnit = LimitTimeUnit.valueOf(this.timeUnitId)
        val limitType = LimitType.valueOf(this.limitTypeId)
        val availableAmount = max(0.0, this.limitValue - this.usedValue)

        return if (limitType is LimitType.Amount) {
            // A per-operation amount limit shows only the limit value, because no usage applies to
            // a single operation.
            if (limitTimeUnit is LimitTimeUnit.PerOperation) {
                "${
                    viewContext?.getString(
                        R.string.transferToMyAccount_amountLimitLabel,
                        limitValue.format(
                            coreModuleDataStore,
                            currency
                        )
                    )
                } ${getExtraLabel(this)}"
            } else {
                "${
                    viewContext?.getString(
                        R.string.transferToMyAccount_limitsModalAllLimitsLabel,
                        availableAmount.format(coreModuleDataStore, currency),
                        limitValue.format(
                            coreModuleDataStore,
                            currency
                        )
                    )
                } ${getExtraLabel(this)}"
            }
        } else {
            // Operation counts are held as doubles, so they are truncated for display; 5.0 shows
            // as 5. limitValue.toInt() selects the plural form.
            if (limitTimeUnit is LimitTimeUnit.PerOperation) {
                "${
                    viewContext?.resources?.getQuantityString(
                        R.plurals.transfertoMyAccount_operationLimitLabel,
                        limitValue.toInt(), limitValue.toLong()
                    )
                } ${getExtraLabel(this)}"
            } else {
                "${
                    viewContext?.resources?.getQuantityString(
                        R.plurals.transferToMyAccount_limitsModalOperationLimit,
                        limitValue.toInt(), availableAmount.toLong(), limitValue.toLong()
                    )
                } ${getExtraLabel(this)}"
            }
        }
    }

    /**
     * Builds the bracketed suffix for a limit. With an internalId it gives "(type)", or an empty
     * string when the type text is blank. Without one it gives "(all accounts label)" or "(all
     * accounts label, type)".
     */
    private fun getExtraLabel(limit: TransactionLimitsDTO): String {
        // This is null without a viewContext. Merged, and Other without a resource, give an empty
        // string, so no type is added.
        val type = viewContext?.let { LimitRuleLevel.valueOf(limit.ruleLevelId).getType(it) }
        val stringBuilder = StringBuilder()

        if (limit.internalId != null) {
            if (!type.isNullOrBlank()) {
                stringBuilder.append("(")
                    .append(type)
                    .append(")")
            }
        } else {
            stringBuilder.append("(")
                .append(viewContext?.getString(R.string.transferToMyAccount_limitsModalAllAccountsLabel))
            if (!type.isNullOrBlank()) {
                stringBuilder.append(", $type")
            }
            stringBuilder.append(")")
        }
        return stringBuilder.toString()
    }

    /**
     * Ids 1 and 2 map to the shared objects, and any other id becomes a new Other(id). The "is"
     * checks in getMessage therefore send unknown types down the operations branch.
     */
    sealed class LimitType(val id: Int) : Serializable {
        open class Other(id: Int) : LimitType(id)
        object Amount : LimitType(1)
        object NumberOfOperations : LimitType(2)

        companion object {
            fun valueOf(id: Int): LimitType {
                return listOf(Amount, NumberOfOperations).firstOrNull { it.id == id } ?: Other(id)
            }
        }
    }

    /**
     * Ids 1 to 9 map to fixed objects, and any other id becomes Other. Other can carry a string
     * resource for its display name.
     */
    sealed class LimitTimeUnit(val id: Int) : Serializable {
        open class Other(id: Int, val nameResourceId: Int? = null) : LimitTimeUnit(id)
        object Daily : LimitTimeUnit(1)
        object Weekly : LimitTimeUnit(2)
        object Biweekly : LimitTimeUnit(3)
        object Monthly : LimitTimeUnit(4)
        object Bimonthly : LimitTimeUnit(5)
        object Quarterly : LimitTimeUnit(6)
        object Semester : LimitTimeUnit(7)
        object Yearly : LimitTimeUnit(8)
        object PerOperation : LimitTimeUnit(9)

        companion object {
            fun valueOf(id: Int): LimitTimeUnit {
                return listOf(
                    Daily, Weekly, Biweekly, Monthly, Bimonthly, Quarterly, Semester, Yearly,
                    PerOperation
                ).firstOrNull { it.id == id } ?: Other(id)
            }
        }

        /**
         * An Other without nameResourceId returns an empty string.
         */
        open fun getName(context: Context): String {
            return when (this) {
                is Daily -> context.getString(R.string.transferToMyAccount_limitsModalDailyLabel)
                is Weekly -> context.getString(R.string.transferToMyAccount_limitsModalWeeklyLabel)
                is Biweekly -> context.getString(R.string.transferToMyAccount_limitsModalBiweeklyLabel)
                is Monthly -> context.getString(R.string.transferToMyAccount_limitsModalMonthlyLabel)
                is Bimonthly -> context.getString(R.string.transferToMyAccount_limitsModalBimonthlyLabel)
                is Quarterly -> context.getString(R.string.transferToMyAccount_limitsModalQuarterlyLabel)
                is Semester -> context.getString(R.string.transferToMyAccount_limitsModalSemesterLabel)
                is Yearly -> context.getString(R.string.transferToMyAccount_limitsModalYearlyLabel)
                is PerOperation -> context.getString(R.string.transferToMyAccount_limitsModalPerOperationLabel)
                is Other -> this.nameResourceId?.let { context.getString(it) }.orEmpty()
            }

        }
    }

    /**
     * valueOf takes a nullable id. A null id matches none of the listed objects, not even Merged
     * with id 0, so it yields Other(0).
     */
    sealed class LimitRuleLevel(val id: Int) : Serializable {
        open class Other(id: Int, val typeResourceId: Int? = null) : LimitRuleLevel(id)
        object Merged : LimitRuleLevel(0)
        object Channel : LimitRuleLevel(6)
        object Global : LimitRuleLevel(7)
        object Contract : LimitRuleLevel(10)
        object PermissionGroup : LimitRuleLevel(11)

        companion object {
            fun valueOf(id: Int?): LimitRuleLevel {
                return listOf(
                    Merged, Channel, Global, Contract, PermissionGroup
                ).firstOrNull { it.id == id } ?: Other(id ?: 0)
            }
        }

        /**
         * Channel and Global share the platform label. Merged, and any Other lacking
         * typeResourceId, resolve to an empty string.
         */
        open fun getType(context: Context): String = when (this) {
            is Channel, is Global -> context.getString(R.string.transferToMyAccount_limitsModalPlatformLabel)
            is Contract -> context.getString(R.string.transferToMyAccount_limitsModalContractLabel)
            is PermissionGroup -> context.getString(R.string.transferToMyAccount_limitsModalPermissionGroupLabel)
            else -> ((this as? Other)?.typeResourceId?.let { context.getString(it) }).orEmpty()
        }
    }
}
