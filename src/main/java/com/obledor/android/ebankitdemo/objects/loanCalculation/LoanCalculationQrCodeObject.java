/*
 * Holds a loan simulation request as an operation name plus a nested Data block, and Gson writes
 * each field under the JSON key given by its SerializedName annotation. A caller builds the outer
 * object, creates Data through that outer instance, and then attaches it. Gson or Java
 * serialization then writes the pair together, and toString prints the nested Data through Data's
 * own toString.
 */
package com.obledor.android.ebankitdemo.objects.loanCalculation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable payload with an operation name and loan data. SerializedName gives the JSON keys, which
 * differ from the Java field names.
 */
public class LoanCalculationQrCodeObject implements Serializable
{

	/**
	 * Static, so Gson leaves it out when writing this object; the string value is the same as the
	 * field's name.
	 */
	public static String QRCodeLoanSimulationOperation = "QRCodeLoanSimulationOperation";

	@SerializedName("Operation")
	String operation;

	/**
	 * May be null; Gson then omits the Data key by default, and toString prints data=null.
	 */
	@SerializedName("Data")
	Data data;

	public LoanCalculationQrCodeObject(String operation, Data data)
	{
		this.operation = operation;
		this.data = data;
	}

	public Data getData()
	{
		return data;
	}

	public String getOperation()
	{
		return operation;
	}

	public void setData(Data data)
	{
		this.data = data;
	}

	public void setOperation(String operation)
	{
		this.operation = operation;
	}

	@Override
	public String toString()
	{
		return "LoanCalculationQrCodeObject{" +
				"operation='" + operation + '\'' +
				", data=" + data +
				'}';
	}

	/**
	 * Not static, so each Data keeps a hidden reference to an enclosing
	 * LoanCalculationQrCodeObject: it is created as outer.new Data(...), and Java serialization of
	 * a Data also writes that enclosing object.
	 */
	public class Data implements Serializable
	{

		@SerializedName ("PaymentFrequency")
		private String paymentFrequency;

		@SerializedName ("LoanTypeID")
		private String loanTypeId;

		/**
		 * Duration and amount are boxed Integers, so they stay null when unset; the amount holds
		 * whole numbers only, with no decimal part.
		 */
		@SerializedName("Duration")
		private Integer loanDuration;

		@SerializedName("AmountValue")
		private Integer loanAmount;

		@SerializedName("Currency")
		private String currencyId;

		@SerializedName("ProductID")
		private String productId;

		public Data(String paymentFrequency, String loanTypeId, Integer loanDuration, Integer loanAmount, String currencyId, String productId)
		{
			this.paymentFrequency = paymentFrequency;
			this.loanTypeId = loanTypeId;
			this.loanDuration = loanDuration;
			this.loanAmount = loanAmount;
			this.currencyId = currencyId;
			this.productId = productId;
		}

		public String getCurrencyId()
		{
			return currencyId;
		}

		public Integer getLoanAmount()
		{
			return loanAmount;
		}

		public Integer getLoanDuration()
		{
			return loanDuration;
		}

		public String getLoanTypeId()
		{
			return loanTypeId;
		}

		public String getPaymentFrequency()
		{
			return paymentFrequency;
		}

		public String getProductId()
		{
			return productId;
		}

		public void setCurrencyId(String currencyId)
		{
			this.currencyId = currencyId;
		}

		public void setLoanAmount(Integer loanAmount)
		{
			this.loanAmount = loanAmount;
		}

		public void setLoanDuration(Integer loanDuration)
		{
			this.loanDuration = loanDuration;
		}

		public void setLoanTypeId(String loanTypeId)
		{
			this.loanTypeId = loanTypeId;
		}

		public void setPaymentFrequency(String paymentFrequency)
		{
			this.paymentFrequency = paymentFrequency;
		}

		public void setProductId(String productId)
		{
			this.productId = productId;
		}

		@Override
		public String toString()
		{
			return "Data{" +
					"paymentFrequency='" + paymentFrequency + '\'' +
					", loanTypeId='" + loanTypeId + '\'' +
					", loanDuration=" + loanDuration +
					", loanAmount=" + loanAmount +
					", currencyId='" + currencyId + '\'' +
					", productId='" + productId + '\'' +
					'}';
		}

	}
}
