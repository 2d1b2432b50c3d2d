/*
 * Maps a pending-processes response into a list of ProductPendingProcessOutput objects plus a
 * total element count, both read through getters. The response-based constructor walks the
 * result's process list once and copies seven values from each entry. The no-argument constructor
 * gives an empty list and a zero total.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.productSubscription.ProductPendingProcess;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.ArrayList;
import java.util.List;

public class ProductPendingProcessesListOutput extends BaseOutput {

    /**
     * Starts empty in both constructors. The getter returns this list itself, so changes made by
     * callers show up here.
     */
    private List<ProductPendingProcessOutput> productPendingProcessList = new ArrayList<>();
    private int totalElements;

    public ProductPendingProcessesListOutput(ResponseProductPendingProcess responseProductPendingProcess){

        List<ProductPendingProcess> pendingProcessList = responseProductPendingProcess.getPendingProcessesResult().getProductPendingProcessList();

        // The pending-processes result and its list must be non-null, since the getter chain and
        // the loop dereference them with no check.
        for(ProductPendingProcess productPendingProcess : pendingProcessList){
            this.productPendingProcessList.add(new ProductPendingProcessOutput(productPendingProcess.getProcessId(),
                    productPendingProcess.getProductId(), productPendingProcess.getCreatedDate(),
                    productPendingProcess.getTaskDefinitionId(), productPendingProcess.getProcessStateId(),
                    productPendingProcess.getName(), productPendingProcess.getProductName()));
        }

        // Read from the response rather than counted, so it may differ from the list size.
        this.totalElements = responseProductPendingProcess.getPendingProcessesResult().getTotalElements();
    }

    public ProductPendingProcessesListOutput(){
        this.totalElements = 0;
    }

    public List<ProductPendingProcessOutput> getProductPendingProcessList() {
        return productPendingProcessList;
    }

    public int getTotalElements() {
        return totalElements;
    }

    @Override
    public String toString() {
        return "ProductPendingProcessesListOutput{" +
                "productPendingProcessList=" + productPendingProcessList +
                ", totalElements=" + totalElements +
                '}';
    }
}
