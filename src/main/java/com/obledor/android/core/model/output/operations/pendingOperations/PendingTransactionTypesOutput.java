/*
 * Carries a list of transaction types together with the error, status, extended properties and
 * headers held by BaseOutput, either passed in directly or taken from a ResponseTransactionTypes.
 */
package com.obledor.android.core.model.output.operations.pendingOperations;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.operations.TransactionType;
import com.obledor.android.core.model.network.response.operations.ResponseTransactionTypes;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PendingTransactionTypesOutput extends BaseOutput implements Serializable {

	private List<TransactionType> pendingTransactionTypes;

	public PendingTransactionTypesOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties,
	                                     HashMap<String, List<String>> headers, List<TransactionType> pendingTransactionTypes) {
		super(error, status, extendedProperties, headers);
		this.pendingTransactionTypes = pendingTransactionTypes;
	}

	/**
	 * Passes the response's error, status, result extended properties and headers straight to the
	 * BaseOutput constructor and keeps the result's transaction type list as given; the response
	 * and its result must both be non-null, since each is dereferenced with no check.
	 */
	public PendingTransactionTypesOutput(ResponseTransactionTypes responseTransactionTypes) {
		super(responseTransactionTypes.getError(), responseTransactionTypes.getStatus(), responseTransactionTypes.getResult().getExtendedProperties(), responseTransactionTypes.getHeaders());
		this.pendingTransactionTypes = responseTransactionTypes.getResult().getTransactionTypes();
	}

	public List<TransactionType> getPendingTransactionTypes() {
		return pendingTransactionTypes;
	}

	public void setPendingTransactionTypes(List<TransactionType> pendingTransactionTypes) {
		this.pendingTransactionTypes = pendingTransactionTypes;
	}

	@Override
	public String toString() {
		return "PendingTransactionTypesOutput{" +
				"pendingTransactionTypes=" + pendingTransactionTypes +
				'}';
	}
}
