/*
 * A user profile as read by Gson: ids, name, image, contract number, last access date, source and
 * relation type ids, and segment. Only the image can be changed afterwards. The nested
 * CustomerSource enum names the SourceId values.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable {

    @SerializedName("CustomerDataId")
    private String customerDataId;

    @SerializedName("Image")
    private String image;

    @SerializedName("ContractNumber")
    private Integer contractNumber;

    @SerializedName("CustomerId")
    private String customerId;

    /**
     * Typed Object, so Gson keeps the JSON form that arrives: with default settings a string stays
     * a String and a number becomes a Double.
     */
    @SerializedName("LastAccessDate")
    private Object lastAccessDate;

    @SerializedName("Name")
    private String name;

    @SerializedName("SourceId")
    private Integer sourceId;

    @SerializedName("UserRelationTypeId")
    private Integer userRelationTypeId;

    /**
     * The customer segment of the profile, which the surveys are chosen by.
     */
    @SerializedName("SegmentId")
    private String segmentId;

    public UserProfile() {
    }

    public String getCustomerDataId() {
        return customerDataId;
    }

    public String getImage() {
        return image;
    }

    public Integer getContractNumber() {
        return contractNumber;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * The only setter, so the image is the one field that can differ from what was read.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public Object getLastAccessDate() {
        return lastAccessDate;
    }

    public String getName() {
        return name;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public Integer getUserRelationTypeId() {
        return userRelationTypeId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    @Override
    public String toString() {
        return "UserProfile{" +
                "customerDataId=" + customerDataId +
                ", image=" + image +
                ", contractNumber=" + contractNumber +
                ", customerId=" + customerId +
                ", lastAccessDate=" + lastAccessDate +
                ", name=" + name +
                ", sourceId=" + sourceId +
                ", userRelationTypeId=" + userRelationTypeId +
                '}';
    }

    /**
     * Where a profile's customer comes from (SourceId): a virtual entity is a profile that is not
     * a customer of its own (a corporate group's entity).
     */
    public enum CustomerSource {
        /**
         * Compare with getSourceId(): a profile whose getSourceId() is 2 matches VIRTUAL_ENTITY.
         * getSourceId() returns a nullable Integer, and comparing a null with == against an int
         * throws, so check for null first.
         */
        CUSTOMER(1),
        VIRTUAL_ENTITY(2);

        private final int sourceId;

        CustomerSource(int sourceId) {
            this.sourceId = sourceId;
        }

        public int getSourceId() {
            return sourceId;
        }
    }

}
