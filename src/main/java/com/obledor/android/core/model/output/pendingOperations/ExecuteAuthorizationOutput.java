/*
 * Holds the outcome of executing an authorization: a success flag, a message and a list of generic
 * items, on top of the data BaseTransactionOutput keeps. The Gson SerializedName annotations map
 * these fields to the capitalised JSON keys whenever Gson reads or writes this class.
 */
package com.obledor.android.core.model.output.pendingOperations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.List;

public class ExecuteAuthorizationOutput extends BaseTransactionOutput {

	@SerializedName("Success")
	private Boolean success;

	@SerializedName("Message")
	private String message;

	@SerializedName("Items")
	private List<GenericItem> items;

	/**
	 * Only the parent copies data from the generic response, so success, message and items stay
	 * null.
	 */
	public ExecuteAuthorizationOutput(ResponseObject responseObject) {
		super(responseObject);
	}

	/**
	 * The response's result must be non-null, because it is read four times without a check.
	 */
	public ExecuteAuthorizationOutput(ResponseExecuteAuthorization responseExecuteAuthorization) {
		super(responseExecuteAuthorization);
		setExtendedProperties(responseExecuteAuthorization.getResult().getExtendedProperties());
		this.success = responseExecuteAuthorization.getResult().getSuccess();
		this.message = responseExecuteAuthorization.getResult().getMessage();
		this.items = responseExecuteAuthorization.getResult().getItems();
	}

	public List<GenericItem> getItems() {
		return items;
	}

	public String getMessage() {
		return message;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setItems(List<GenericItem> items) {
		this.items = items;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}
}
