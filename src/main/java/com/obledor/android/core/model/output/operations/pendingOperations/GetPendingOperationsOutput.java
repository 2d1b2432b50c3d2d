/*
 * Holds the result of a pending-operations query: the operations returned and a total row count,
 * alongside the error, status, extended properties and headers kept by BaseOutput. It is filled
 * either field by field through the first constructor or from a ResponseGetOperations. In the
 * second case the operation list, the total and the extended properties all come from the
 * response's result object.
 */
package com.obledor.android.core.model.output.operations.pendingOperations;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetPendingOperationsOutput extends BaseOutput implements Serializable {

	private List<Operation> operationList;
	private Integer totalRows;

	public GetPendingOperationsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties,
	                                  HashMap<String, List<String>> headers, List<Operation> operationList, Integer totalRows) {
		super(error, status, extendedProperties, headers);
		this.operationList = operationList;
		this.totalRows = totalRows;
	}

	/**
	 * A null response leaves every field unset, so both getters return null; a non-null response
	 * must carry a non-null result, because its extended properties and lists are read from it
	 * without a check.
	 */
	public GetPendingOperationsOutput(ResponseGetOperations output) {
		if (output != null) {
			setBaseError(output.getError());
			setBaseStatus(output.getStatus());
			setExtendedProperties(output.getResult().getExtendedProperties());
			setHeaders(output.getHeaders());
			ResponseGetOperations.ResponseOperationsResult tempOutput = output.getResult();
			this.operationList = tempOutput.getOperationList();
			this.totalRows = tempOutput.getTotalRows();
		}
	}

	public List<Operation> getOperationList() {
		return operationList;
	}

	public Integer getTotalRows() {
		return totalRows;
	}

	public void setOperationList(List<Operation> operationList) {
		this.operationList = operationList;
	}

	public void setTotalRows(Integer totalRows) {
		this.totalRows = totalRows;
	}

	@Override
	public String toString() {
		return "GetPendingOperationsOutput{" +
				"operationList=" + operationList +
				", totalRows=" + totalRows +
				'}';
	}
}
