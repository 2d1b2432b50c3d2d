/*
 * Serializable holder for one pending product process: its ids, creation date string, task
 * definition, process state, name and product name. Every value is set once in the constructor,
 * and only productName can change afterwards, through its setter.
 */
package com.obledor.android.core.model.output.productSubscription;

import java.io.Serializable;

public class ProductPendingProcessOutput implements Serializable {

    /**
     * Boxed Double, unlike the int ids, so it can hold null.
     */
    private Double processId;
    private int productId;
    private String createdDate;
    private int taskDefinitionId;
    private int processStateId;
    private String name;
    private String productName;

    /**
     * The arguments follow the field order above. The int parameters cannot be null, so a caller
     * passing boxed Integer values has them unboxed at this call.
     */
    public ProductPendingProcessOutput(Double processId, int productId, String createdDate, int taskDefinitionId, int processStateId, String name, String productName){
        this.processId = processId;
        this.productId = productId;
        this.createdDate = createdDate;
        this.taskDefinitionId = taskDefinitionId;
        this.processStateId = processStateId;
        this.name = name;
        this.productName = productName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getName() {
        return name;
    }

    public Double getProcessId() {
        return processId;
    }

    public int getProcessStateId() {
        return processStateId;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getTaskDefinitionId() {
        return taskDefinitionId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * String fields are wrapped in single quotes, so an empty value and a null value look
     * different in the printed text.
     */
    @Override
    public String toString() {
        return "ProductPendingProcessOutput{" +
                "processId=" + processId +
                ", productId=" + productId +
                ", createdDate='" + createdDate + '\'' +
                ", taskDefinitionId=" + taskDefinitionId +
                ", processStateId=" + processStateId +
                ", name='" + name + '\'' +
                ", productName='" + productName + '\'' +
                '}';
    }
}
