/*
 * Describes a pending subscription process returned in JSON. It carries the process and product
 * ids, the creation date, a task definition id, a process state id, a name and the product name.
 * Gson fills it, and it is read-only afterwards.
 */
package com.obledor.android.core.model.network.objects.productSubscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductPendingProcess implements Serializable {

    /**
     * ProcessId is a Double while the other ids are Integer. Converting it straight to text gives
     * forms like 12.0, so any string built from it needs formatting.
     */
    @SerializedName("ProcessId")
    private Double processId;

    @SerializedName("ProductId")
    private Integer productId;

    /**
     * Kept as the raw JSON string; no date parsing or format check happens here.
     */
    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("TaskDefinitionId")
    private Integer taskDefinitionId;

    @SerializedName("ProcessStateId")
    private Integer processStateId;

    @SerializedName("Name")
    private String name;

    @SerializedName("ProductName")
    private String productName;

    public ProductPendingProcess() {
    }

    public Double getProcessId() {
        return processId;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getTaskDefinitionId() {
        return taskDefinitionId;
    }

    public Integer getProcessStateId() {
        return processStateId;
    }

    public String getName() {
        return name;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public String toString() {
        return "ProductPendingProcess{" +
                "processId=" + processId +
                ", productId=" + productId +
                ", createdDate=" + createdDate +
                ", taskDefinitionId=" + taskDefinitionId +
                ", processStateId=" + processStateId +
                ", name=" + name +
                ", productName=" + productName +
                '}';
    }

}
