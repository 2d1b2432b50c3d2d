/*
 * Lists profile image sizes by numeric id and size label, and Gson reads and writes each one as
 * the id string in @SerializedName.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.personalization.profileImage

import com.google.gson.annotations.SerializedName

enum class ProfileImageType(val id: Int, val text: String) {
    @SerializedName("0") Undefined(id = 0, text = "Undefined"),
    @SerializedName("1") Original(id = 1, text = "300x300"),
    @SerializedName("2") Thumbnail32(id = 2, text = "32x32"),
    @SerializedName("3") Thumbnail64(id = 3, text = "64x64");

    /**
     * Returns the id, so Thumbnail64 prints as "3".
     */
    override fun toString(): String {
        return id.toString()
    }

    companion object {
        fun valueOf(id: Int): ProfileImageType {
            for (typ in values()) {
                if (typ.id == id) return typ
            }
            // An id that matches no constant, such as 7, falls back to Undefined instead of
            // throwing.
            return Undefined
        }
    }
}
