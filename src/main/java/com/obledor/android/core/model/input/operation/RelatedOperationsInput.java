/*
 * Carries the request parameters for listing the operations related to one operation, page by
 * page: the operation id, page size and page number, on top of the base id, extended properties
 * and client parameters. Its single constructor always goes through the three-argument superclass
 * constructor.
 */
package com.obledor.android.core.model.input.operation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class RelatedOperationsInput extends BaseInput {

    private String operationId;
    /**
     * Boxed, so either paging value may be null; no range is checked here.
     */
    private Integer pageSize;
    private Integer pageNumber;

    public RelatedOperationsInput(Integer id, List<ExtendedPropertie> extendedProperties, HashMap<String, String> clientParams, String operationId, Integer pageSize, Integer pageNumber) {
        super(id, extendedProperties, clientParams);
        this.operationId = operationId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    public String getOperationId() {
        return operationId;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Prints only the three fields of this class, not those held by the superclass.
     */
    @Override
    public String toString() {
        return "RelatedOperationsInput{" +
                "operationId='" + operationId + '\'' +
                ", pageSize=" + pageSize +
                ", pageNumber=" + pageNumber +
                '}';
    }
}
