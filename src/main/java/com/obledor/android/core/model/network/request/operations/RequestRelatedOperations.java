/*
 * Asks for the operations related to one operation, one page at a time. The constructor sets the
 * page size and page number and gives the extended properties to the base.
 */
package com.obledor.android.core.model.network.request.operations;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestRelatedOperations extends RequestObject implements Serializable {

    @SerializedName("OperationId")
    private String operationId;

    @SerializedName("PageSize")
    private Integer pageSize;

    @SerializedName("PageNumber")
    private Integer pageNumber;

    public RequestRelatedOperations() {
    }

    /**
     * pageSize comes before pageNumber. Both are Integer, so passing them the other way round
     * compiles and asks for a different page.
     */
    public RequestRelatedOperations(List<ExtendedPropertie> extendedProperties, String operationId, Integer pageSize, Integer pageNumber) {
        super(extendedProperties);
        this.operationId = operationId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    @Override
    public String toString() {
        return "RequestRelatedOperations{" +
                "operationId=" + operationId +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                '}';
    }

}
