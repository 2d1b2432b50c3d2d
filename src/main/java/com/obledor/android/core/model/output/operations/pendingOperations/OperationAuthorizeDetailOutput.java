/*
 * Turns an operation-authorization-detail response into an output holding three parts of its
 * result: the list of authorizations, the operation detail, and the list of combinations. The
 * error, status, extended properties and headers go to BaseOutput.
 */
package com.obledor.android.core.model.output.operations.pendingOperations;

import com.obledor.android.core.model.network.objects.operations.Authorization;
import com.obledor.android.core.model.network.objects.operations.Combination;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.response.operations.operationAuthorizeDetail.ResponseOperationAuthorizeDetail;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class OperationAuthorizeDetailOutput extends BaseOutput implements Serializable {

    private List<Authorization> authorizations;

    private OperationDetail operationDetail;

    private List<Combination> combinations;

    public OperationAuthorizeDetailOutput() {
    }

    /**
     * response must be non-null, since every base argument is read from it. The three fields are
     * copied from one result object, so they describe the same operation. A null result leaves all
     * three null and sends null extended properties to the base.
     */
    public OperationAuthorizeDetailOutput(ResponseOperationAuthorizeDetail response) {
        super(response.getError(), response.getStatus(), response.getResult() != null ? response.getResult().getExtendedProperties() : null, response.getHeaders());
        if (response.getResult() != null) {
            authorizations = response.getResult().getAuthorizations();
            operationDetail = response.getResult().getOperationDetail();
            combinations = response.getResult().getCombinations();
        }
    }

    public List<Authorization> getAuthorizations() {
        return authorizations;
    }

    public OperationDetail getOperationDetail() {
        return operationDetail;
    }

    public List<Combination> getCombinations() {
        return combinations;
    }

    /**
     * Prints all three parts, each through its own toString, and none of the BaseOutput fields.
     */
    @Override
    public String toString() {
        return "OperationAuthorizeDetailOutput{" +
                "authorizations=" + authorizations +
                ", operationDetail=" + operationDetail +
                ", combinations=" + combinations +
                '}';
    }

}
