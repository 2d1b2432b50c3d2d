/*
 * Holds a credential's type id and status id as Gson reads them from AccessCodeTypeId and
 * AccessCodeStatusId. The nested enum names the status ids.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessCodeTypes implements Serializable {

    /**
     * The AccessCodeStatusId values: the credential can be used, is not activated yet, or is
     * locked.
     */
    public enum AccessCodeStatusIdType {
        /**
         * Compare by id: Active.getTypeId() == 1 matches a getAccessCodeStatusId() of 1. Check for
         * null before unboxing, since a missing key leaves the Integer null.
         */
        Active(1),
        NotActive(2),
        Locked(3);

        private final int typeId;

        AccessCodeStatusIdType(int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId() {
            return typeId;
        }
    }

    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;

    @SerializedName("AccessCodeStatusId")
    private Integer accessCodeStatusId;

    public AccessCodeTypes() {
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public Integer getAccessCodeStatusId() {
        return accessCodeStatusId;
    }

    @Override
    public String toString() {
        return "AccessCodeTypes{" +
                "accessCodeTypeId=" + accessCodeTypeId +
                ", accessCodeStatusId=" + accessCodeStatusId +
                '}';
    }

}
