/*
 * Holds a single Boolean operation result, either alone or together with the BaseOutput error,
 * status, extended properties and headers.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class ProductDocumentOutput extends BaseOutput {

	/**
	 * The value is boxed, so it is null when null is passed in, and callers that unbox it to
	 * boolean must check it first.
	 */
	private Boolean operationResult;

	public ProductDocumentOutput(Boolean operationResult) {
		this.operationResult = operationResult;
	}

	public ProductDocumentOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties,
	                             HashMap<String, List<String>> headers, Boolean operationResult) {
		super(error, status, extendedProperties, headers);
		this.operationResult = operationResult;
	}

	public Boolean getOperationResult() {
		return operationResult;
	}

	public void setOperationResult(Boolean operationResult) {
		this.operationResult = operationResult;
	}

	/**
	 * Prints only the result and leaves the inherited fields out.
	 */
	@Override
	public String toString() {
		return "ProductDocumentOutput{" +
				"operationResult=" + operationResult +
				'}';
	}
}
