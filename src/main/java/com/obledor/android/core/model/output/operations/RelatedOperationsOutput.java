/*
 * Holds one batch of operations with a row total, alongside the base error, status, extended
 * properties and headers. The response constructor takes both from a ResponseGetOperations result,
 * while the other constructor takes them directly. The field named total is exposed as
 * getTotalRows and setTotalRows and is labelled totalRows in toString.
 */
package com.obledor.android.core.model.output.operations;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class RelatedOperationsOutput extends BaseOutput {

    private List<Operation> operationList;
    /**
     * Boxed, so it can be null when none is supplied. Nothing here checks that it agrees with the
     * size of operationList.
     */
    private Integer total;

    public RelatedOperationsOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, Integer total, List<Operation> operationList) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.total = total;
        this.operationList = operationList;
    }

    /**
     * The response and its result must be non-null, since getResult() is dereferenced in the super
     * call and twice more below.
     */
    public RelatedOperationsOutput(ResponseGetOperations responseGetOperations) {
        super(responseGetOperations.getError(), responseGetOperations.getStatus(),
                responseGetOperations.getResult().getExtendedProperties(), responseGetOperations.getHeaders());
        // Copies the result's totalRows into total, so both getTotalRows and the toString label
        // read from this field.
        total = responseGetOperations.getResult().getTotalRows();
        operationList = responseGetOperations.getResult().getOperationList();
    }

    public List<Operation> getOperationList() {
        return operationList;
    }

    public Integer getTotalRows() {
        return total;
    }

    public void setOperationList(List<Operation> operationList) {
        this.operationList = operationList;
    }

    public void setTotalRows(Integer total) {
        this.total = total;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("RelatedOperationsOutput{");
        sb.append("totalRows=").append(total);
        sb.append(", operationList=");
        return sb.append(operationList).append('}').toString();
    }
}
