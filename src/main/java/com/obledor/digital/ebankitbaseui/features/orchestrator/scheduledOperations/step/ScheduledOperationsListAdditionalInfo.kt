/*
 * Carries the extra data a scheduled-operations list step receives: the schedule permission flag,
 * the operations, filters, product and transaction-type lookups, personalization, groups, and the
 * frequency and recurrence option lists. Gson fills it from JSON keys. The parcel constructor and
 * writeToParcel move it between Android components, and they must read and write the same fields
 * in the same order.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products.PersonalizationProduct
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.transactionTypes.TransactionTypeDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.AvailableGroups
import com.google.gson.annotations.SerializedName

/**
 * personalizationList, scheduleFrequencyTypes and scheduleRecurrenceTypes are non-null and have no
 * default, so every direct constructor call must supply them.
 */
data class ScheduledOperationsListAdditionalInfo(
    @SerializedName("Allow_Schedule")
    var allowSchedule: Boolean = false,
    @SerializedName("Scheduled_Operations")
    var scheduledOperations: ScheduledOperationsObject?,
    @SerializedName("Filters")
    var filters: Filters?,
    @SerializedName("Available_Products")
    var products: List<ProductDTO>? = null,
    @SerializedName("Transactions_Descriptions")
    var transactionTypeList: List<TransactionTypeDTO>? = null,
    @SerializedName("Personalization_List")
    var personalizationList: List<PersonalizationProduct>,
    @SerializedName("Available_Groups")
    var availableGroups: List<AvailableGroups>?,
    @SerializedName("Selected_Group_Id")
    var selectedGroupId: Int?,
    @SerializedName("Schedule_Frequency_Types")
    var scheduleFrequencyTypes: List<FrequencyTypes>,
    @SerializedName("Schedule_Recurrence_Types")
    var scheduleRecurrenceTypes: List<RecurrenceTypes>,
) : BaseAdditionalInfo() {
    /**
     * Mirrors writeToParcel field by field. If createTypedArrayList returns null, each of the
     * three non-null lists falls back to an empty mutable list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(ScheduledOperationsObject::class.java.classLoader),
        parcel.readSerializable() as? Filters,
        parcel.createTypedArrayList(ProductDTO.CREATOR),
        parcel.createTypedArrayList(TransactionTypeDTO.CREATOR),
        parcel.createTypedArrayList(PersonalizationProduct.CREATOR) ?: mutableListOf(),
        parcel.createTypedArrayList(AvailableGroups.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(FrequencyTypes.CREATOR) ?: mutableListOf(),
        parcel.createTypedArrayList(RecurrenceTypes.CREATOR) ?: mutableListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as a byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        parcel.writeByte(if (allowSchedule) 1 else 0)
        parcel.writeParcelable(scheduledOperations, flags)
        // Filters travels as a Serializable, and the reader casts it with as?, so any other type
        // reads back as null.
        parcel.writeSerializable(filters)
        parcel.writeTypedList(products)
        parcel.writeTypedList(transactionTypeList)
        parcel.writeTypedList(personalizationList)
        parcel.writeTypedList(availableGroups)
        // writeValue keeps the nullable Int apart from null: null reads back as null and 7 as 7,
        // which writeInt could not do.
        parcel.writeValue(selectedGroupId)
        parcel.writeTypedList(scheduleFrequencyTypes)
        parcel.writeTypedList(scheduleRecurrenceTypes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScheduledOperationsListAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): ScheduledOperationsListAdditionalInfo {
            return ScheduledOperationsListAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<ScheduledOperationsListAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }


}
