/*
 * Carries one contract user decoded by Gson through the SerializedName keys, and lets the same
 * object travel either as a Java Serializable or as an Android Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * through that constructor. The nested access codes and their delivery types are only
 * Serializable, so they cross a parcel together as one serialized ArrayList.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One user of the contract as the user-access page (3082) sends it: who the user is, the relation to
 * the contract and its state, and the access codes with their delivery types.
 */
data class ContractUserDTO(

    @SerializedName("UserId")
    val userId: String?,

    @SerializedName("CustomerName")
    val customerName: String?,

    @SerializedName("Alias")
    val alias: String?,

    @SerializedName("LastAccessDate")
    val lastAccessDate: String?,

    @SerializedName("UserTypeId")
    val userTypeId: Int?,

    @SerializedName("UserRelationTypeId")
    val userRelationTypeId: Int?,

    @SerializedName("UserRelationStatusId")
    val userRelationStatusId: Int?,

    @SerializedName("AccessCodes")
    val accessCodes: List<AccessCodeDTO>?

) : Serializable, Parcelable {

    /**
     * Only Serializable, because the whole access-code list goes into the parcel through
     * writeSerializable. The deliveryTypes and description defaults apply only when the
     * constructor is called from Kotlin without those arguments.
     */
    data class AccessCodeDTO(
        @SerializedName("Id")
        val id: String?,
        @SerializedName("AccessCodeTypeId")
        val accessCodeTypeId: Int?,
        @SerializedName("StatusId")
        val statusId: Int?,
        @SerializedName("DeliveryTypes")
        val deliveryTypes: List<DeliveryTypeDTO> = emptyList(),
        @SerializedName("Description")
        val description: String? = null
    ) : Serializable

    data class DeliveryTypeDTO(
        @SerializedName("Id")
        val id: Int?,
        @SerializedName("Description")
        val description: String?
    ) : Serializable

    /**
     * Reads back what writeToParcel wrote, field for field: changing the order or count on one
     * side without the other shifts every later value. The nullable Ints come through readValue,
     * so a null that was written stays null instead of turning into 0.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readSerializable() as? ArrayList<AccessCodeDTO>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(customerName)
        parcel.writeString(alias)
        parcel.writeString(lastAccessDate)
        parcel.writeValue(userTypeId)
        parcel.writeValue(userRelationTypeId)
        parcel.writeValue(userRelationStatusId)
        // writeSerializable needs a Serializable, which the List type does not promise, so the
        // list is copied into an ArrayList first; a null list is written as null and reads back as
        // null through the as? cast.
        parcel.writeSerializable(accessCodes?.let { ArrayList(it) })
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this companion up as the class's CREATOR when it rebuilds objects from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<ContractUserDTO> {
        override fun createFromParcel(parcel: Parcel): ContractUserDTO {
            return ContractUserDTO(parcel)
        }

        override fun newArray(size: Int): Array<ContractUserDTO?> {
            return arrayOfNulls(size)
        }
    }
}
