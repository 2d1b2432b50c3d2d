/*
 * Holds one scheduled operation as received in JSON, with Gson mapping each serialized key onto a
 * property, and lets it travel between Android components either by Java serialization or as a
 * Parcelable. The secondary constructor and writeToParcel must handle the same fields in the same
 * order, each with a matching read and write kind. CREATOR rebuilds instances from a parcel
 * through that constructor.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.schedule.scheduledOperations

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ScheduledOperationDTO(

		@SerializedName("id")
		var scheduledOperationId: Int,

		@SerializedName("operationType")
		var operationType: Int,

		@SerializedName("periodicity")
		var periodicity: Int?,

		@SerializedName("amount")
		var amount: Double?,

		@SerializedName("transactionType")
		var transactionType: Int,

		@SerializedName("totalRecurrences")
		var totalRecurrences: Int?,

		@SerializedName("nextExecution")
		var nextExecution: String?,

		@SerializedName("beginDate")
		var beginDate: String,

		@SerializedName("endDate")
		var endDate: String?,

		@SerializedName("operationId")
		var operationId: String,

		@SerializedName("currency")
		var currency: String?,

		@SerializedName("accountNumber")
		var accountNumber: String?,

		@SerializedName("ownerUserId")
		var ownerUserId: String,

		@SerializedName("statusId")
		var statusId: Int?,

		@SerializedName("createdBy")
		var createdBy: String?,

		@SerializedName("channelId")
		var channelId: Int,

		@SerializedName("segmentId")
		var segmentId: Int,

		@SerializedName("customerId")
		var customerId: String?,

		@SerializedName("ownerCustomerId")
		var ownerCustomerId: String?,

		@SerializedName("userId")
		var userId: String,

		@SerializedName("contractUserRelationId")
		var contractUserRelationId: String,

		@SerializedName("contractId")
		var contractId: Int,

		@SerializedName("applicationId")
		var applicationId: Int,

		@SerializedName("skipNextRecurrence")
		var skipNextRecurrence: Boolean


) : Serializable, Parcelable {
	/**
	 * Reads fields in exactly the order writeToParcel writes them. Nullable numbers come back
	 * through readValue and a safe cast, so a written null is restored as null. Non-null strings
	 * pass through toString(), so a null read from the parcel becomes the text "null".
	 */
	constructor(parcel: Parcel) : this(
			parcel.readInt(),
			parcel.readInt(),
			parcel.readValue(Int::class.java.classLoader) as? Int,
			parcel.readValue(Double::class.java.classLoader) as? Double,
			parcel.readInt(),
			parcel.readValue(Int::class.java.classLoader) as? Int,
			parcel.readString(),
			parcel.readString().toString(),
			parcel.readString(),
			parcel.readString().toString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString().toString(),
			parcel.readValue(Int::class.java.classLoader) as? Int,
			parcel.readString(),
			parcel.readInt(),
			parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString().toString(),
			parcel.readString().toString(),
			parcel.readInt(),
			parcel.readInt(),
			parcel.readByte() != 0.toByte()) {
	}

	/**
	 * Nullable Int and Double fields go through writeValue, which tags each value with its type so
	 * that null can be written. Non-null Int fields use writeInt.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(scheduledOperationId)
		parcel.writeInt(operationType)
		parcel.writeValue(periodicity)
		parcel.writeValue(amount)
		parcel.writeInt(transactionType)
		parcel.writeValue(totalRecurrences)
		parcel.writeString(nextExecution)
		parcel.writeString(beginDate)
		parcel.writeString(endDate)
		parcel.writeString(operationId)
		parcel.writeString(currency)
		parcel.writeString(accountNumber)
		parcel.writeString(ownerUserId)
		parcel.writeValue(statusId)
		parcel.writeString(createdBy)
		parcel.writeInt(channelId)
		parcel.writeInt(segmentId)
		parcel.writeString(customerId)
		parcel.writeString(ownerCustomerId)
		parcel.writeString(userId)
		parcel.writeString(contractUserRelationId)
		parcel.writeInt(contractId)
		parcel.writeInt(applicationId)
		// Stores the Boolean as one byte, 1 for true and 0 for false; the constructor treats any
		// nonzero byte as true.
		parcel.writeByte(if (skipNextRecurrence) 1 else 0)
	}

	/**
	 * Returning 0 declares no special contents, such as file descriptors, in the parcel.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
	 * when unparceling.
	 */
	companion object CREATOR : Parcelable.Creator<ScheduledOperationDTO> {
		override fun createFromParcel(parcel: Parcel): ScheduledOperationDTO {
			return ScheduledOperationDTO(parcel)
		}

		/**
		 * Returns an array of nulls of the requested size for the framework to fill.
		 */
		override fun newArray(size: Int): Array<ScheduledOperationDTO?> {
			return arrayOfNulls(size)
		}
	}
}
