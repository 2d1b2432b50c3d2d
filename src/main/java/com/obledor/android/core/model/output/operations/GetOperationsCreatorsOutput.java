/*
 * Carries a list of OperationCreator entries with the base error, status, extended properties and
 * headers. It can be built from the list alone, from a ResponseOperationsCreators, or from every
 * value given directly. Getters, setters and toString expose the list unchanged.
 */
package com.obledor.android.core.model.output.operations;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.OperationCreator;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsCreators;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class GetOperationsCreatorsOutput extends BaseOutput {

    private List<OperationCreator> operationCreatorList;

    /**
     * Only the list is set; the base values stay as the no-arg BaseOutput constructor leaves them.
     */
    public GetOperationsCreatorsOutput(List<OperationCreator> operationCreatorList) {
        this.operationCreatorList = operationCreatorList;
    }

    /**
     * A null response leaves every field at its default, operationCreatorList included. Otherwise
     * getResult() is read twice and must not be null. The base values are filled through inherited
     * setters before the list is taken from the result.
     */
    public GetOperationsCreatorsOutput(ResponseOperationsCreators operationCreators){
        if(operationCreators!=null){
            setBaseError(operationCreators.getError());
            setBaseStatus(operationCreators.getStatus());
            setExtendedProperties(operationCreators.getResult().getExtendedProperties());
            setHeaders(operationCreators.getHeaders());
            this.operationCreatorList = operationCreators.getResult().getOperationCreators();
        }
    }

    public GetOperationsCreatorsOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, List<OperationCreator> operationCreatorList) {
        super(baseError, baseStatus, extendedProperties, headers);
        this.operationCreatorList = operationCreatorList;
    }

    public List<OperationCreator> getOperationCreatorList() {
        return operationCreatorList;
    }

    public void setOperationCreatorList(List<OperationCreator> operationCreatorList) {
        this.operationCreatorList = operationCreatorList;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetOperationsCreatorsOutput{");
        sb.append("operationCreatorList=");
        return sb.append(operationCreatorList).append('}').toString();
    }
}
