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
    private Object customerId;

    @SerializedName("LastAccessDate")
    private Object lastAccessDate;

    @SerializedName("Name")
    private String name;

    @SerializedName("SourceId")
    private Integer sourceId;

    @SerializedName("UserRelationTypeId")
    private Integer userRelationTypeId;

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

    public Object getCustomerId() {
        return customerId;
    }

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

}
