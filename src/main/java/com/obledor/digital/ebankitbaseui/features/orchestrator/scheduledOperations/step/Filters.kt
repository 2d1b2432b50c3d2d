/*
 * Holds the criteria of a scheduled operations search, from account and type selections to amount
 * range, dates and paging. The same object can travel as Gson JSON, Java serialization or an
 * Android parcel. A parcel holds no field names, so the parcel constructor and writeToParcel must
 * handle the fields in exactly the same order. Nullable numbers go through writeValue and
 * readValue so that null survives, lists travel as arrays, and dates travel as serializable
 * objects.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.joda.time.DateTime

/**
 * Each SerializedName fixes the JSON key Gson uses, and each JvmName pair pins the Java getter and
 * setter names.
 */
data class Filters(
    @SerializedName("accountIds")
    @set:JvmName("setAccountIds")
    @get:JvmName("getAccountIds")
    var accountIds: List<String>,

    @SerializedName("transactionTypeIds")
    @set:JvmName("setTransactionTypeIds")
    @get:JvmName("getTransactionTypeIds")
    var transactionTypeIds: List<Int>,

    @SerializedName("scheduleTypeId")
    @set:JvmName("setScheduleTypeId")
    @get:JvmName("getScheduleTypeId")
    var scheduleTypeId: Int?,

    @SerializedName("statusIds")
    @set:JvmName("setStatusIds")
    @get:JvmName("getStatusIds")
    var statusIds: List<Int>,

    @SerializedName("amountFrom")
    @set:JvmName("setAmountFrom")
    @get:JvmName("getAmountFrom")
    var amountFrom: Double?,

    @SerializedName("amountTo")
    @set:JvmName("setAmountTo")
    @get:JvmName("getAmountTo")
    var amountTo: Double?,

    @SerializedName("groupId")
    @set:JvmName("setGroupId")
    @get:JvmName("getGroupId")
    var groupId: Int?,

    @SerializedName("pageNumber")
    @set:JvmName("setPageNumber")
    @get:JvmName("getPageNumber")
    var pageNumber: Int,

    @SerializedName("pageSize")
    @set:JvmName("setPageSize")
    @get:JvmName("getPageSize")
    var pageSize: Int,

    @SerializedName("beginDate")
    @set:JvmName("setBeginDate")
    @get:JvmName("getBeginDate")
    var beginDate: DateTime?,

    @SerializedName("endDate")
    @set:JvmName("setEndDate")
    @get:JvmName("getEndDate")
    var endDate: DateTime?
) : Serializable, Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them; swapping two reads, such as the page
     * number and page size ints, would silently assign the wrong values.
     */
    constructor(parcel: Parcel) : this(
        readAccountIds(parcel),
        readIntList(parcel),
        readInteger(parcel),
        readIntList(parcel),
        readDouble(parcel),
        readDouble(parcel),
        readInteger(parcel),
        parcel.readInt(),
        parcel.readInt(),
        readDateTime(parcel),
        readDateTime(parcel)
    )

    /**
     * The companion acts as the Parcelable CREATOR that rebuilds Filters from a parcel; its
     * helpers are the read side of writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<Filters> {
        private fun readAccountIds(parcel: Parcel): List<String> {
            // A null list from the parcel becomes an empty list, so the non-null property still
            // gets a value.
            val accountIds: List<String>? = parcel.createStringArrayList()
            return accountIds ?: ArrayList()
        }

        private fun readIntList(parcel: Parcel): List<Int> {
            val intArray = parcel.createIntArray()
            // Int arrays become lists; a missing array yields an empty list.
            return intArray?.toList() ?: ArrayList()
        }

        private fun readInteger(parcel: Parcel): Int? {
            val value = parcel.readValue(Int::class.java.classLoader)
            // The safe cast turns a written null, or any non-Int value, into null.
            return value as? Int
        }

        private fun readDouble(parcel: Parcel): Double? {
            val value = parcel.readValue(Double::class.java.classLoader)
            return value as? Double
        }

        // DateTime travels as a Java serializable; a null value, or an object of another type,
        // reads back as null.
        private fun readDateTime(parcel: Parcel) = parcel.readSerializable() as? DateTime

        override fun createFromParcel(parcel: Parcel) = Filters(parcel)

        override fun newArray(size: Int): Array<Filters?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeStringList(accountIds)
            // Int lists are written as primitive int arrays to match createIntArray in
            // readIntList, so [2, 5] round-trips as [2, 5].
            writeIntArray(transactionTypeIds.toIntArray())
            // writeValue tags the value with its type, so a null schedule type reads back as null
            // through readInteger.
            writeValue(scheduleTypeId)
            writeIntArray(statusIds.toIntArray())
            writeValue(amountFrom)
            writeValue(amountTo)
            writeValue(groupId)
            // Page number and size are non-null, so they use plain writeInt and must be read with
            // readInt.
            writeInt(pageNumber)
            writeInt(pageSize)
            writeSerializable(beginDate)
            writeSerializable(endDate)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0
}
