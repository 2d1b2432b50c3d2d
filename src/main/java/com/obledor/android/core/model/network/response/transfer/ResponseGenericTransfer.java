/*
 * Models the server reply to a transfer. Gson fills the inner ResponseGenericTransferResult from
 * the JSON object under "Result", taking the first holder's name, the operation number and the
 * cost. The shared error, messages, success flag, meta info and image path go to ResponseObject.
 * The result class is a non-static inner class, so creating it in code needs an existing outer
 * instance, for example transfer.new ResponseGenericTransferResult(name, number, cost, props), and
 * it keeps a reference to that instance.
 */
package com.obledor.android.core.model.network.response.transfer;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGenericTransfer extends ResponseObject implements Serializable {

	/**
	 * Fixed stream identifiers here and in the inner class keep serialized copies readable across
	 * builds while the values stay unchanged.
	 */
	private static final long serialVersionUID = 7640121187065604171L;

	@SerializedName("Result")
	private ResponseGenericTransferResult result;

	public ResponseGenericTransfer(ErrorObj error, List<ApiMessages> apiMessages, Boolean isSuccess, MetaInfoObj metaInfo,
								   String userImagePath, ResponseGenericTransferResult result) {
		super(error, apiMessages, isSuccess, metaInfo, userImagePath);
		this.result = result;
	}

	public ResponseGenericTransferResult getResult() {
		return result;
	}

	public void setResult(ResponseGenericTransferResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ResponseGenericTransfer{" +
				"Result=" + result +
				'}';
	}

	public class ResponseGenericTransferResult extends ResponseResultObject implements Serializable {

		private static final long serialVersionUID = 652588452213238245L;

		@SerializedName("AccountFirstHolderName")
		private String accountFirstHolderName;

		@SerializedName("OperationNumber")
		private String operationNumber;

		/**
		 * Cost arrives and is kept as text; no number parsing or currency handling happens here.
		 */
		@SerializedName("Cost")
		private String cost;

		/**
		 * Arguments come in a different order from the other result classes: the extended
		 * properties are last here and are handed to ResponseResultObject.
		 */
		public ResponseGenericTransferResult(String accountFirstHolderName, String operationNumber, String cost, List<ExtendedPropertie> extendedPropertieList) {
			super(extendedPropertieList);
			this.accountFirstHolderName = accountFirstHolderName;
			this.operationNumber = operationNumber;
			this.cost = cost;
		}

		public String getAccountFirstHolderName() {
			return accountFirstHolderName;
		}

		public String getCost() {
			return cost;
		}

		public String getOperationNumber() {
			return operationNumber;
		}

		public void setAccountFirstHolderName(String accountFirstHolderName) {
			this.accountFirstHolderName = accountFirstHolderName;
		}

		public void setCost(String cost) {
			this.cost = cost;
		}

		public void setOperationNumber(String operationNumber) {
			this.operationNumber = operationNumber;
		}

		@Override
		public String toString() {
			return "ResponseGenericTransferResult{" +
					"accountFirstHolderName='" + accountFirstHolderName + '\'' +
					", operationNumber='" + operationNumber + '\'' +
					", cost='" + cost + '\'' +
					'}';
		}
	}
}
