/*
 * Holds the account behind a widget as read from JSON: its name, number, balance, currency, a
 * removed flag and two percentage values. A Boolean marks whether the value is a percentage, while
 * separate Double fields hold the value for the percentage and the percentage itself. getRemoved
 * turns a missing removed flag into false.
 */
package com.obledor.android.core.model.network.objects.widgets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WidgetAccount implements Serializable {

	@SerializedName("AccountName")
	private String accountName;
	@SerializedName("AccountNumber")
	private String accountNumber;
	@SerializedName("IsPercentage")
	private Boolean isPercentage;
	@SerializedName("ValueForPercentage")
	private Double valueForPercentage;
	@SerializedName("Balance")
	private Double balance;
	@SerializedName("Percentage")
	private Double percentage;
	@SerializedName("Currency")
	private String currency;
	@SerializedName("IsRemoved")
	private Boolean isRemoved;
	
	private static final long serialVersionUID = 633864313004826490L;

	/**
	 * The two setPercentage overloads write different fields: a Double sets percentage, a Boolean
	 * sets isPercentage, and the argument's static type picks which one runs.
	 */
	public void setPercentage(Double percentage) { this.percentage = percentage; }
	public void setPercentage(Boolean percentage) { isPercentage = percentage; }

	/**
	 * Sets every field as passed, nulls included; getRemoved later reads a null removed flag as
	 * false.
	 */
	public WidgetAccount(String accountName, String accountNumber, Boolean isPercentage, Double valueForPercentage, Double balance,
			Double percentage, String currency, Boolean isRemoved) {
		super();
		this.accountName = accountName;
		this.accountNumber = accountNumber;
		this.isPercentage = isPercentage;
		this.valueForPercentage = valueForPercentage;
		this.balance = balance;
		this.percentage = percentage;
		this.currency = currency;
		this.isRemoved = isRemoved;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public Double getBalance() {
		return balance;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * Returns the isPercentage flag, not the Double percentage field.
	 */
	public Boolean getPercentage() {
		return isPercentage;
	}

	/**
	 * Treats null as false so callers can test the result without a null check; for example, an
	 * account whose JSON lacks IsRemoved reports false.
	 */
	public Boolean getRemoved() {
		if(isRemoved==null){
			return false;
		}
		else return isRemoved;
	}

	public Double getValueForPercentage() {
		return valueForPercentage;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setRemoved(Boolean removed) {
		isRemoved = removed;
	}

	public void setValueForPercentage(Double valueForPercentage) {
		this.valueForPercentage = valueForPercentage;
	}

	@Override
	public String toString() {
		// Prints all eight fields, with any null shown as null.
		final StringBuilder sb = new StringBuilder("WidgetAccount{");
		sb.append("accountName='").append(accountName).append('\'');
		sb.append(", accountNumber='").append(accountNumber).append('\'');
		sb.append(", isPercentage=").append(isPercentage);
		sb.append(", valueForPercentage=").append(valueForPercentage);
		sb.append(", balance=").append(balance);
		sb.append(", percentage=").append(percentage);
		sb.append(", currency='").append(currency).append('\'');
		sb.append(", isRemoved=").append(isRemoved);
		sb.append('}');
		return sb.toString();
	}
}
