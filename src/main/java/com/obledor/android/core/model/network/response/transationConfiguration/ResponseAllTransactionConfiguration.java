/*
 * Models the server reply that carries transaction configuration items. Gson maps the JSON key
 * "Result" onto the inner Result object, whose "Items" array becomes a list of
 * TransactionConfigurationItem. The error, messages, success flag, meta info and image path are
 * passed up to ResponseObject. Result is a non-static inner class, so building one in code needs
 * an enclosing instance, as in response.new Result(props, items).
 */
package com.obledor.android.core.model.network.response.transationConfiguration;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseAllTransactionConfiguration extends ResponseObject implements Serializable {

	/**
	 * Fixed stream identifier, so serialized copies stay readable after a rebuild as long as this
	 * value is unchanged.
	 */
	private static final long serialVersionUID = 2781259414627051038L;

	@SerializedName("Result")
	private Result result;

	public ResponseAllTransactionConfiguration(ErrorObj error, List<ApiMessages> apiMessages, Boolean isSuccess, MetaInfoObj metaInfo, String userImagePath, Result result) {
		super(error, apiMessages, isSuccess, metaInfo, userImagePath);
		this.result = result;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	/**
	 * Prints only the result; fields kept by ResponseObject are left out of the text.
	 */
	@Override
	public String toString() {
		return "ResponseAllTransactionConfiguration{" +
				"result=" + result +
				'}';
	}

	public class Result extends ResponseResultObject {

		/**
		 * The constructor replaces this empty list with its argument, so passing null leaves items
		 * null.
		 */
		@SerializedName("Items")
		private List<TransactionConfigurationItem> items = new ArrayList<>();

		public Result(List<ExtendedPropertie> extendedProperties, List<TransactionConfigurationItem> items) {
			super(extendedProperties);
			this.items = items;
		}

		public List<TransactionConfigurationItem> getItems() {
			return items;
		}

		public void setItems(List<TransactionConfigurationItem> items) {
			this.items = items;
		}

		@Override
		public String toString() {
			return "Result{" +
					"items=" + items +
					'}';
		}
	}
}
